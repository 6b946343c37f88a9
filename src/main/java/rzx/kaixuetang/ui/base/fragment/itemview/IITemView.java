/*
 * Per-item view contract: bind a convert view, fill it with one item's data at a position, and
 * reset the position and size.
 */
package rzx.kaixuetang.ui.base.fragment.itemview;

import android.view.View;

import java.io.Serializable;

public interface IITemView<T extends Serializable> {

	int itemSize();

	int itemPosition();

	void reset(int pos, int size);

	void onBindView(View convertView);

	void onBindData(View convertView, T data, int position);

	View getConvertView();

}
