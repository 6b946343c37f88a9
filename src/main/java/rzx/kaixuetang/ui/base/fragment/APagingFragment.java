package rzx.kaixuetang.ui.base.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.solvador.android.network.task.TaskException;

import rzx.kaixuetang.common.support.paging.IPaging;
import rzx.kaixuetang.ui.base.fragment.itemview.IItemViewCreator;

/**
 * A list loaded page by page: reset and refresh ask for the first page and replace the items,
 * update asks the paging for the next page and appends them. A page shorter than the paging's
 * page size is the last one.
 */
public abstract class APagingFragment<T extends Serializable, Ts extends Serializable, Header extends Serializable, V extends ViewGroup>
		extends ABaseFragment implements AdapterView.OnItemClickListener {

	public enum RefreshMode {
		/**
		 * 首次加载
		 */
		reset,
		/**
		 * 下拉刷新
		 */
		refresh,
		/**
		 * 加载下一页
		 */
		update
	}

	public interface IPagingAdapter<T> {

		List<T> getDatas();

		void notifyDataSetChanged();

	}

	private final ArrayList<T> adapterItems = new ArrayList<>();

	private IPaging<T, Ts> paging;

	private boolean loading;

	private boolean canLoadMore;

	public abstract IItemViewCreator<T> configItemViewCreator();

	public abstract V getRefreshView();

	public abstract IPagingAdapter<T> getAdapter();

	public abstract void requestData(RefreshMode mode);

	/**
	 * Null means one page only, without load more.
	 */
	protected IPaging<T, Ts> newPaging() {
		return null;
	}

	@Override
	public void requestData() {
		requestData(RefreshMode.reset);
	}

	public ArrayList<T> getAdapterItems() {
		return adapterItems;
	}

	/**
	 * position indexes getAdapterItems(); view is the clicked row's view.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	/**
	 * Asks for the next page, unless a page is loading or the last page is in.
	 */
	void loadMore() {
		if (!loading && canLoadMore) {
			requestData(RefreshMode.update);
		}
	}

	/**
	 * Lets the refresh view follow the paging tasks; finished stands for a success with the last
	 * page.
	 */
	void onPagingTaskStateChanged(ABaseTaskState state, TaskException exception, RefreshMode mode) {
	}

	public abstract class APagingTask<Params, Progress, Result extends Ts> extends ABaseTask<Params, Progress, Result> {

		private final RefreshMode mode;

		private final String previousPage;

		private final String nextPage;

		/**
		 * The pages are read here, on the main thread; reset and refresh send none, which the
		 * server takes as the first page.
		 */
		public APagingTask(RefreshMode mode) {
			super("APagingTask");
			this.mode = mode;
			if (paging == null) {
				paging = newPaging();
			}
			boolean next = mode == RefreshMode.update && paging != null;
			previousPage = next ? paging.getPreviousPage() : null;
			nextPage = next ? paging.getNextPage() : null;
		}

		@Override
		public final Result workInBackground(Params... params) throws TaskException {
			return workInBackground(mode, previousPage, nextPage, params);
		}

		protected abstract Result workInBackground(RefreshMode mode, String previousPage, String nextPage, Params... params)
				throws TaskException;

		/**
		 * Runs on the main thread; null stands for no items.
		 */
		protected abstract List<T> parseResult(Result result);

		@Override
		protected void onPrepare() {
			super.onPrepare();
			loading = true;
			onPagingTaskStateChanged(ABaseTaskState.prepare, null, mode);
		}

		@Override
		protected void onSuccess(Result result) {
			super.onSuccess(result);
			loading = false;
			boolean more = handleResult(mode, result == null ? null : parseResult(result));
			if (paging != null && result != null) {
				paging.processData(result, mode);
			}
			canLoadMore = paging != null && more;
			onPagingTaskStateChanged(canLoadMore ? ABaseTaskState.success : ABaseTaskState.finished, null, mode);
		}

		@Override
		protected void onFailure(TaskException exception) {
			super.onFailure(exception);
			loading = false;
			onPagingTaskStateChanged(ABaseTaskState.failed, exception, mode);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			loading = false;
			onPagingTaskStateChanged(ABaseTaskState.canceled, null, mode);
		}

		/**
		 * Replaces the items (reset, refresh) or appends them (update); true when the page was full,
		 * so another may follow.
		 */
		protected boolean handleResult(RefreshMode mode, List<T> datas) {
			if (mode != RefreshMode.update) {
				adapterItems.clear();
			}
			if (datas != null) {
				adapterItems.addAll(datas);
			}
			getAdapter().notifyDataSetChanged();
			setContentEmpty(adapterItems.isEmpty());
			return datas != null && paging != null && datas.size() >= paging.getPageOffset();
		}

	}

}
