/*
 * Shows the paged items in a RecyclerView with a vertical linear layout manager. layoutInit stores
 * the item creator and the optional header creator, builds the footer, then sets the adapter and a
 * scroll listener. RecycleViewAdapter maps each adapter position to a header row, an item from
 * getAdapterItems or the footer. onPagingTaskStateChanged passes each paging task state on to the
 * footer, which changes its text. Footer clicks and reaching the end of the list both call
 * loadMore, which does nothing while a page loads or after the last page.
 */
package rzx.kaixuetang.ui.base.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.List;

import org.solvador.android.network.task.TaskException;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.adapter.ARecycleViewItemView;
import rzx.kaixuetang.ui.base.fragment.itemview.AFooterItemView;
import rzx.kaixuetang.ui.base.fragment.itemview.AHeaderItemViewCreator;
import rzx.kaixuetang.ui.base.fragment.itemview.IItemViewCreator;

/**
 * Pages into a vertical RecyclerView (R.id.recycleview): header rows first, then the items, then
 * the footer, which shows the load state and asks for the next page when clicked. Scrolling to
 * the end asks for it too.
 */
public abstract class ARecycleViewFragment<T extends Serializable, Ts extends Serializable, Header extends Serializable>
		extends APagingFragment<T, Ts, Header, RecyclerView> {

	/**
	 * Header rows take their view types from getHeaders, so those types must differ from 0 and -1,
	 * or onCreateViewHolder builds an item or returns the footer instead.
	 */
	private static final int ITEM_VIEW_TYPE = 0;
	private static final int FOOTER_VIEW_TYPE = -1;

	RecyclerView mRecycleView;

	private final RecycleViewAdapter mAdapter = new RecycleViewAdapter();

	private IItemViewCreator<T> mItemViewCreator;

	private AHeaderItemViewCreator<?> mHeaderItemViewCreator;

	private AFooterItemView<?> mFooterItemView;

	@Override
	protected void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
		super.layoutInit(inflater, savedInstanceState);

		mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mItemViewCreator = configItemViewCreator();
		// Both are cleared before the config calls, so when the view is made again it does not
		// keep the header or footer of the previous layoutInit.
		mHeaderItemViewCreator = null;
		mFooterItemView = null;
		AHeaderItemViewCreator<Header> headerItemViewCreator = configHeaderViewCreator();
		if (headerItemViewCreator != null) {
			addHeaderViewToRefreshView(headerItemViewCreator);
		}
		// The footer is inflated with the list as parent but not attached, so its layout params
		// suit the RecyclerView. AFooterItemView casts this root view to TextView.
		View footerView = inflater.inflate(R.layout.comm_ui_footer, mRecycleView, false);
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		// This one holder serves the single footer position.
		addFooterViewToRefreshView(new AFooterItemView<T>(getActivity(), footerView));

		mRecycleView.setAdapter(mAdapter);
		mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// canScrollVertically(1) is false once the list can move no further down, which is
				// also true of a list too short to scroll.
				if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
					loadMore();
				}
			}
		});
	}

	protected AHeaderItemViewCreator<Header> configHeaderViewCreator() {
		return null;
	}

	/**
	 * layoutInit calls this before setAdapter, so the first row count already includes the
	 * headers. A later call shows nothing until the adapter is notified.
	 */
	protected void addHeaderViewToRefreshView(AHeaderItemViewCreator<?> headerItemViewCreator) {
		mHeaderItemViewCreator = headerItemViewCreator;
	}

	/**
	 * Overriding this without calling super leaves the list without footer.
	 */
	protected void addFooterViewToRefreshView(AFooterItemView<?> footerItemView) {
		mFooterItemView = footerItemView;
	}

	@Override
	void onPagingTaskStateChanged(ABaseTaskState state, TaskException exception, RefreshMode mode) {
		super.onPagingTaskStateChanged(state, exception, mode);
		if (mFooterItemView != null) {
			// The footer passes itself as the first argument.
			mFooterItemView.onTaskStateChanged(mFooterItemView, state, exception, mode);
		}
	}

	@Override
	public RecyclerView getRefreshView() {
		return mRecycleView;
	}

	@Override
	public IPagingAdapter<T> getAdapter() {
		return mAdapter;
	}

	private int headerCount() {
		// Each entry of getHeaders is one header row, and element 1 of an entry is that row's view
		// type.
		return mHeaderItemViewCreator == null ? 0 : mHeaderItemViewCreator.getHeaders().length;
	}

	class RecycleViewAdapter extends RecyclerView.Adapter<ARecycleViewItemView> implements IPagingAdapter<T> {

		@Override
		public List<T> getDatas() {
			return getAdapterItems();
		}

		/**
		 * The footer shows once there are items.
		 */
		@Override
		public int getItemCount() {
			int count = headerCount() + getAdapterItems().size();
			// With 2 headers, 10 items and a footer there are 13 rows. With no items there are
			// only the 2 header rows.
			return mFooterItemView != null && !getAdapterItems().isEmpty() ? count + 1 : count;
		}

		@Override
		public int getItemViewType(int position) {
			if (position < headerCount()) {
				return mHeaderItemViewCreator.getHeaders()[position][1];
			}
			// With 2 headers and 10 items, positions 2 to 11 are items and position 12 is the
			// footer.
			return position < headerCount() + getAdapterItems().size() ? ITEM_VIEW_TYPE : FOOTER_VIEW_TYPE;
		}

		@Override
		public ARecycleViewItemView onCreateViewHolder(ViewGroup parent, int viewType) {
			if (viewType == FOOTER_VIEW_TYPE) {
				// The footer holder made in layoutInit is returned instead of a new one.
				return mFooterItemView;
			}
			// Any type other than the item and footer types is a header type, so header rows come
			// from the header creator.
			IItemViewCreator creator = viewType == ITEM_VIEW_TYPE ? mItemViewCreator : mHeaderItemViewCreator;
			View contentView = creator.newContentView(LayoutInflater.from(parent.getContext()), parent, viewType);
			// The creator's item view must be an ARecycleViewItemView, or this cast throws.
			final ARecycleViewItemView itemView = (ARecycleViewItemView) creator.newItemView(contentView, viewType);
			itemView.onBindView(contentView);
			if (viewType == ITEM_VIEW_TYPE) {
				contentView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Subtracting the headers gives the index into getAdapterItems; with 2
						// headers, row 5 is item 3. A holder no longer in the adapter has position
						// -1, which becomes negative here and is skipped.
						int position = itemView.getAdapterPosition() - headerCount();
						if (position >= 0) {
							onItemClick(null, v, position, position);
						}
					}
				});
			}
			return itemView;
		}

		@Override
		public void onBindViewHolder(ARecycleViewItemView holder, int position) {
			// The footer binds no data; onTaskStateChanged sets its text instead.
			if (holder == mFooterItemView) {
				return;
			}
			int headers = headerCount();
			if (position < headers) {
				// Header rows get their index among the headers, the header count and null data.
				holder.reset(position, headers);
				holder.onBindData(holder.getConvertView(), null, position);
				return;
			}
			int dataPosition = position - headers;
			// For item rows, position 5 with 2 headers binds item 3, and the size is that of the
			// whole item list.
			holder.reset(dataPosition, getAdapterItems().size());
			holder.onBindData(holder.getConvertView(), getAdapterItems().get(dataPosition), dataPosition);
		}

	}

}
