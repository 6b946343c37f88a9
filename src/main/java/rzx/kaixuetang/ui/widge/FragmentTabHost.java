/*
 * Adds nothing except the constructor taking a Context and an AttributeSet, which is the one
 * layout inflation calls.
 */
package rzx.kaixuetang.ui.widge;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页底部导航的 TabHost：即支持库的 FragmentTabHost，布局里以本类名声明
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
