/*
 * Only the XML constructor exists, so the view must be inflated from a layout.
 */
package rzx.kaixuetang.ui.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 放在 ScrollView 中的 ExpandableListView：高度按全部条目测量，自己不再滚动
 */
public class CustomExpandableListView extends ExpandableListView {

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2, which is 536870911, fits inside the 30 bits a MeasureSpec keeps
        // for size, and with AT_MOST it lets wrap_content cover every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
