package rzx.kaixuetang.ui.base.widget.pla;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of AWaterfallFragment, shown as a plain one-column ListView.
 */
public class PLAMultiColumnListView extends ListView {

	public PLAMultiColumnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
