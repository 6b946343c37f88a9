/*
 * Widens the gap around each tab of a TabLayout: it converts the dp margins to pixels with the
 * screen density and writes them into each tab view's LinearLayout layout params.
 */
package rzx.kaixuetang.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

public class TabLayoutUtil {

    /**
     * 给每个标签左右各留出边距（dp），下方的指示线随标签一起变窄。须在标签都加好之后调用。
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        float density = tabs.getResources().getDisplayMetrics().density;
        // Rounds dp times density to whole pixels, e.g. 8 dp at density 1.5 gives 12 px.
        int left = Math.round(leftDip * density);
        int right = Math.round(rightDip * density);
        // TabLayout 的唯一子 View 是放各标签的横向 LinearLayout
        LinearLayout tabStrip = (LinearLayout) tabs.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            params.leftMargin = left;
            params.rightMargin = right;
            tabView.setLayoutParams(params);
        }
    }
}
