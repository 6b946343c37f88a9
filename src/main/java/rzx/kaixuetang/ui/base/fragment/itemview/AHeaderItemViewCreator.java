/*
 * Picks a header layout by view type from a table that a subclass supplies, then inflates it, and
 * leaves newItemView to subclasses.
 */
package rzx.kaixuetang.ui.base.fragment.itemview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

/**
 * 多头条目布局的创建者
 * 
 */
public abstract class AHeaderItemViewCreator<T extends Serializable> implements IItemViewCreator<T> {

	@Override
	public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
		// Each row is {layoutRes, viewType}, and the first row whose viewType matches wins. For
		// example, with rows {A, 1} and {B, 2}, viewType 2 inflates B without attaching it to
		// parent. No match returns null.
		for (int[] headerLayoutRes : getHeaders()) {
			if (viewType == headerLayoutRes[1]) {
				View contentView = inflater.inflate(headerLayoutRes[0], parent, false);
				return contentView;
			}
		}

		return null;
	}

	public abstract int[][] getHeaders();

}
