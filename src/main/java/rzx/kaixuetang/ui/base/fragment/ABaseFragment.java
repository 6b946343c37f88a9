package rzx.kaixuetang.ui.base.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.ui.base.widget.MToast;

/**
 * The view comes from inflateContentView and is bound with ButterKnife; then layoutInit runs, and
 * requestData once the activity is created, again for each new view.
 */
public abstract class ABaseFragment extends Fragment {

	public enum ABaseTaskState {
		prepare, success, failed, canceled,
		/**
		 * A paging task succeeded with the last page.
		 */
		finished
	}

	/**
	 * Optional state views of the layout (R.id.layoutLoading, layoutEmpty, layoutLoadFailed),
	 * null when the layout lacks them.
	 */
	View layoutLoading;
	View layoutEmpty;
	View layoutLoadFailed;

	private View rootView;

	private boolean contentEmpty = true;

	private final Handler handler = new Handler(Looper.getMainLooper());

	public abstract int inflateContentView();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(inflateContentView(), container, false);
		ButterKnife.bind(this, rootView);
		if (layoutLoadFailed != null) {
			layoutLoadFailed.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestData();
				}
			});
		}
		layoutInit(inflater, savedInstanceState);
		return rootView;
	}

	/**
	 * Runs right after binding; getContentView() already returns the view.
	 */
	protected void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		requestData();
	}

	public void requestData() {
	}

	/**
	 * True when the back click is consumed here; the host BaseActivity asks its fragments.
	 */
	public boolean onBackClick() {
		return false;
	}

	public View getContentView() {
		return rootView;
	}

	public View findViewById(int id) {
		return rootView.findViewById(id);
	}

	public void setContentEmpty(boolean empty) {
		contentEmpty = empty;
		setStateView(empty ? layoutEmpty : null);
	}

	public boolean isContentEmpty() {
		return contentEmpty;
	}

	/**
	 * Shows the given state view and hides the other two; null hides all three.
	 */
	private void setStateView(View visible) {
		for (View view : new View[] { layoutLoading, layoutEmpty, layoutLoadFailed }) {
			if (view != null) {
				view.setVisibility(view == visible ? View.VISIBLE : View.GONE);
			}
		}
	}

	protected void showMessage(String message) {
		if (getActivity() != null) {
			MToast.showMessage(getActivity(), message);
		}
	}

	/**
	 * Runs on the main thread after the delay, unless the fragment has left its activity by then.
	 */
	public void runUIRunnable(final Runnable runnable, long delayMillis) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (getActivity() != null) {
					runnable.run();
				}
			}
		}, delayMillis);
	}

	/**
	 * A task whose outcome shows in the state views: loading while the content is empty, empty for
	 * a null result, failed when it fails over empty content. The id only names the task; tasks
	 * with the same id run side by side.
	 */
	public abstract class ABaseTask<Params, Progress, Result> extends WorkTask<Params, Progress, Result> {

		public ABaseTask(String taskId) {
		}

		@Override
		protected void onPrepare() {
			super.onPrepare();
			if (isContentEmpty()) {
				setStateView(layoutLoading);
			}
		}

		@Override
		protected void onSuccess(Result result) {
			super.onSuccess(result);
			setContentEmpty(result == null);
		}

		@Override
		protected void onFailure(TaskException exception) {
			super.onFailure(exception);
			setStateView(isContentEmpty() ? layoutLoadFailed : null);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			setStateView(null);
		}

	}

}
