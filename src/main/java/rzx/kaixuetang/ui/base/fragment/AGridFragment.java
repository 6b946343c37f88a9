/*
 * Shows the paged items of APagingFragment in a GridView. layoutInit stores the item view creator,
 * sets the adapter and item clicks, and adds a scroll listener that calls loadMore once the grid
 * comes to rest with its last cell in view. GridAdapter reads straight from getAdapterItems, so
 * the grid follows that list whenever APagingTask calls notifyDataSetChanged. layoutInit must run
 * before the grid asks for views, because getView builds cells with the creator stored there.
 */
package rzx.kaixuetang.ui.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.io.Serializable;
import java.util.List;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.itemview.IITemView;
import rzx.kaixuetang.ui.base.fragment.itemview.IItemViewCreator;

/**
 * Pages into a GridView (R.id.gridview); scrolling to its end asks for the next page.
 */
public abstract class AGridFragment<T extends Serializable, Ts extends Serializable, Header extends Serializable>
		extends APagingFragment<T, Ts, Header, GridView> {

	/**
	 * Set by AGridFragment_ViewBinding from R.id.gridview and set back to null on unbind.
	 */
	GridView mGridView;

	private final GridAdapter mAdapter = new GridAdapter();

	private IItemViewCreator<T> mItemViewCreator;

	@Override
	protected void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
		super.layoutInit(inflater, savedInstanceState);
		mItemViewCreator = configItemViewCreator();
		mGridView.setAdapter(mAdapter);
		// The grid has no header cells, so the position handed to onItemClick is the index into
		// getAdapterItems.
		mGridView.setOnItemClickListener(this);
		mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// With 20 cells, this fires when cell 19 is visible and scrolling stops. loadMore
				// then drops the call while a page is loading or after the last page.
				if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
					loadMore();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	@Override
	public GridView getRefreshView() {
		return mGridView;
	}

	@Override
	public IPagingAdapter<T> getAdapter() {
		return mAdapter;
	}

	class GridAdapter extends BaseAdapter implements IPagingAdapter<T> {

		@Override
		public List<T> getDatas() {
			return getAdapterItems();
		}

		@Override
		public int getCount() {
			return getAdapterItems().size();
		}

		@Override
		public Object getItem(int position) {
			return getAdapterItems().get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids follow the position, not the item, so they change when items are replaced.
			return position;
		}

		/**
		 * The item view is kept under the key R.id.gridview, since the plain tag belongs to the
		 * item views.
		 */
		@Override
		@SuppressWarnings("unchecked")
		public View getView(int position, View convertView, ViewGroup parent) {
			IITemView<T> itemView;
			if (convertView == null) {
				// Every cell uses view type 0, because the grid has a single cell type.
				convertView = mItemViewCreator.newContentView(LayoutInflater.from(parent.getContext()), parent, 0);
				itemView = mItemViewCreator.newItemView(convertView, 0);
				// Subviews are bound only when a cell is first made; a reused cell keeps the
				// fields bound then.
				itemView.onBindView(convertView);
				convertView.setTag(R.id.gridview, itemView);
			} else {
				itemView = (IITemView<T>) convertView.getTag(R.id.gridview);
			}
			// The position and total are set before onBindData, so the item view can read them,
			// for example position 3 of 10.
			itemView.reset(position, getCount());
			itemView.onBindData(convertView, getAdapterItems().get(position), position);
			return convertView;
		}

	}

}
