/*
 * Only the XML constructor is present, so the view is built by layout inflation.
 */
package rzx.kaixuetang.ui.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 铺满父布局给出的全部空间的 VideoView（不按视频宽高比缩小）
 */
public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the offered size for EXACTLY and AT_MOST and returns 0 for
        // UNSPECIFIED, so an AT_MOST offer of 1080 by 600 yields 1080 by 600.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
