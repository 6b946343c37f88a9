/*
 * Row holder for ARecycleViewFragment. The ViewHolder's itemView serves as the convert view, and
 * reset records the position and count the adapter passes before each onBindData. For item rows
 * these are the index into the data list and its size; for header rows they are the header index
 * and the header count.
 */
package rzx.kaixuetang.ui.base.fragment.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import java.io.Serializable;

import rzx.kaixuetang.ui.base.fragment.itemview.IITemView;

/**
 * A row of ARecycleViewFragment's list; its views are bound once, in onBindView.
 */
public abstract class ARecycleViewItemView<T extends Serializable> extends RecyclerView.ViewHolder implements IITemView<T> {

	private int size;

	private int position;

	public ARecycleViewItemView(Activity context, View itemView) {
		super(itemView);
	}

	@Override
	public void onBindView(View convertView) {
		ButterKnife.bind(this, convertView);
	}

	@Override
	public int itemSize() {
		return size;
	}

	@Override
	public int itemPosition() {
		return position;
	}

	@Override
	public void reset(int pos, int size) {
		this.position = pos;
		this.size = size;
	}

	@Override
	public View getConvertView() {
		return itemView;
	}

}
