/*
 * Holds a grid cell's root view and the position and list size that AGridFragment's adapter sets
 * through reset before each onBindData. Subclasses write onBindData, while onBindView binds their
 * annotated fields to the cell's views.
 */
package rzx.kaixuetang.ui.base.fragment.adapter;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;

import java.io.Serializable;

import rzx.kaixuetang.ui.base.fragment.itemview.IITemView;

/**
 * A cell of AGridFragment's grid; its views are bound once, in onBindView.
 */
public abstract class ABasicItemView<T extends Serializable> implements IITemView<T> {

	private final View convertView;

	private int size;

	private int position;

	public ABasicItemView(Activity context, View convertView) {
		this.convertView = convertView;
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
		// After reset(3, 10), itemPosition returns 3 and itemSize returns 10.
		this.position = pos;
		this.size = size;
	}

	@Override
	public View getConvertView() {
		return convertView;
	}

}
