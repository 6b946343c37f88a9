/*
 * Puts the recycler list inside the swipe refresh layout of comm_ui_recycleview_swiperefresh. A
 * pull asks for the first page again in refresh mode, which replaces the items. Every paging task
 * state except prepare stops the spinner, whether the task succeeds, fails or is cancelled.
 */
package rzx.kaixuetang.ui.base.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;

import java.io.Serializable;

import org.solvador.android.network.task.TaskException;

import rzx.kaixuetang.R;

/**
 * The list in a SwipeRefreshLayout (R.id.swipeRefreshLayout): a pull refreshes it, and the spinner
 * stops when the task ends.
 */
public abstract class ARecycleViewSwipeRefreshFragment<T extends Serializable, Ts extends Serializable, Header extends Serializable>
		extends ARecycleViewFragment<T, Ts, Header> {

	/**
	 * Set by ARecycleViewSwipeRefreshFragment_ViewBinding from R.id.swipeRefreshLayout.
	 */
	SwipeRefreshLayout swipeRefreshLayout;

	@Override
	public int inflateContentView() {
		return R.layout.comm_ui_recycleview_swiperefresh;
	}

	@Override
	protected void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
		super.layoutInit(inflater, savedInstanceState);
		swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				requestData(RefreshMode.refresh);
			}
		});
	}

	@Override
	void onPagingTaskStateChanged(ABaseTaskState state, TaskException exception, RefreshMode mode) {
		super.onPagingTaskStateChanged(state, exception, mode);
		// prepare is skipped, because the pull itself has already started the spinner.
		if (state != ABaseTaskState.prepare) {
			swipeRefreshLayout.setRefreshing(false);
		}
	}

}
