/*
 * Replaces the library's themed divider with a solid shape of the caller's color.
 */
package rzx.kaixuetang.ui.widge;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/**
 * 列表分割线：支持库的 DividerItemDecoration，线为 1px、颜色由调用者给出
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    /**
     * @param orientation 1 为竖直列表（行间横线），0 为水平列表
     * @param color       分割线颜色值
     */
    public DividerItemDecoration(Context context, int orientation, int color) {
        super(context, orientation);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(color);
        // The base decoration uses the drawable's intrinsic height for vertical lists and its
        // intrinsic width for horizontal ones, so a 1 by 1 size makes the line one pixel thick.
        divider.setSize(1, 1);
        setDrawable(divider);
    }
}
