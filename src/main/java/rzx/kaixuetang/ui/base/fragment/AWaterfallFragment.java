/*
 * Gives APagingFragment a PLAMultiColumnListView as its view. getRefreshView, getAdapter and the
 * item view creator are left for subclasses to supply.
 */
package rzx.kaixuetang.ui.base.fragment;

import java.io.Serializable;

import rzx.kaixuetang.ui.base.widget.pla.PLAMultiColumnListView;

/**
 * Pages into a multi-column list (R.id.plaMultiColumnList).
 */
public abstract class AWaterfallFragment<T extends Serializable, Ts extends Serializable, Header extends Serializable>
		extends APagingFragment<T, Ts, Header, PLAMultiColumnListView> {

	PLAMultiColumnListView mPlaMultiColumnList;

}
