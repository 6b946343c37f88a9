package rzx.kaixuetang.ui.base.fragment.itemview;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;

import org.solvador.android.network.task.TaskException;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.base.fragment.APagingFragment;
import rzx.kaixuetang.ui.base.fragment.adapter.ARecycleViewItemView;

/**
 * The last row of a paged list; its text tells whether a page loads, another can be had, none is
 * left or loading failed.
 */
public class AFooterItemView<T extends Serializable> extends ARecycleViewItemView<T> implements OnFooterViewListener {

	private final TextView mText;

	/**
	 * itemView is the TextView of R.layout.comm_ui_footer.
	 */
	public AFooterItemView(Activity context, View itemView) {
		super(context, itemView);
		mText = (TextView) itemView;
	}

	@Override
	public void onBindData(View convertView, T data, int position) {
	}

	@Override
	public void onTaskStateChanged(AFooterItemView<?> footerItemView, ABaseFragment.ABaseTaskState result,
			TaskException exception, APagingFragment.RefreshMode mode) {
		switch (result) {
		case prepare:
			setFooterViewToRefreshing();
			break;
		case failed:
			mText.setText(R.string.comm_footer_failed);
			break;
		case finished:
			mText.setText(R.string.comm_footer_end);
			break;
		default:
			mText.setText(R.string.comm_footer_more);
			break;
		}
	}

	@Override
	public void setFooterViewToRefreshing() {
		mText.setText(R.string.comm_footer_loading);
	}

}
