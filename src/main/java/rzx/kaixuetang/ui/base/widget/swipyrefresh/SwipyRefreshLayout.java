package rzx.kaixuetang.ui.base.widget.swipyrefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull to refresh from the top, handed on to the support library's SwipeRefreshLayout.
 */
public class SwipyRefreshLayout extends SwipeRefreshLayout {

	public SwipyRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
