/*
 * Adds pull to refresh to the grid. A pull calls requestData in refresh mode, which replaces the
 * items with the first page. Every paging task state other than prepare stops the spinner, so
 * success, the last page, failure and cancel all end it.
 */
package rzx.kaixuetang.ui.base.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;

import java.io.Serializable;

import org.solvador.android.network.task.TaskException;

import rzx.kaixuetang.ui.base.widget.swipyrefresh.SwipyRefreshLayout;

/**
 * The grid in a SwipyRefreshLayout (R.id.swipyRefreshLayout): a pull refreshes it, and the spinner
 * stops when the task ends.
 */
public abstract class AGridSwipyRefreshFragment<T extends Serializable, Ts extends Serializable, Header extends Serializable>
		extends AGridFragment<T, Ts, Header> {

	SwipyRefreshLayout swipyRefreshLayout;

	@Override
	protected void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
		super.layoutInit(inflater, savedInstanceState);
		swipyRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				requestData(RefreshMode.refresh);
			}
		});
	}

	@Override
	void onPagingTaskStateChanged(ABaseTaskState state, TaskException exception, RefreshMode mode) {
		super.onPagingTaskStateChanged(state, exception, mode);
		// prepare is left alone, since the layout already shows its spinner when pulled.
		if (state != ABaseTaskState.prepare) {
			swipyRefreshLayout.setRefreshing(false);
		}
	}

}
