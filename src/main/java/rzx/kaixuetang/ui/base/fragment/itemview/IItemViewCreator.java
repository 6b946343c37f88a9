/*
 * Item factory where newContentView builds the view for a view type and newItemView wraps that
 * view as an IITemView.
 */
package rzx.kaixuetang.ui.base.fragment.itemview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

public interface IItemViewCreator<T extends Serializable> {

	View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType);

	IITemView<T> newItemView(View contentView, int viewType);

}
