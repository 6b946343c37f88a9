/*
 * Makes optional window changes, then builds one flag set and applies it to the decor view in a
 * single call.
 */
package rzx.kaixuetang.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusUtils {

    /**
     * 设置状态栏（Android 5.0 起）。
     *
     * @param useThemeColor true 保留主题的状态栏颜色；false 状态栏透明，页面内容从屏幕顶端画起，
     *                      布局需自己给状态栏留出位置
     * @param lightIcons    true 状态栏图标与文字为浅色；false 为深色（Android 6.0 起），用于浅色页面
     */
    public static void setStatusBar(Activity activity, boolean useThemeColor, boolean lightIcons) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // LAYOUT_STABLE keeps the reported insets steady; the final call replaces every earlier
        // system UI flag on the decor view with this set.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (!useThemeColor) {
            // The translucent flag would overlay the bar with a scrim, and
            // DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (!lightIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This flag does not exist before Android 6.0, so there the icons stay light even when
            // lightIcons is false.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
