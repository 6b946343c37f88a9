/*
 * Callback for a footer item view that receives a task state, any TaskException and the paging
 * refresh mode, and that can switch the footer to refreshing.
 */
package rzx.kaixuetang.ui.base.fragment.itemview;

import org.solvador.android.network.task.TaskException;

import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.base.fragment.APagingFragment;

public interface OnFooterViewListener {

	void onTaskStateChanged(AFooterItemView<?> footerItemView, ABaseFragment.ABaseTaskState result,
			TaskException exception, APagingFragment.RefreshMode mode);

	void setFooterViewToRefreshing();

}
