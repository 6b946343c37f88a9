/*
 * Binds the optional viewPager view to mViewPager after the base fragment binding, and sets it
 * back to null after the base unbind.
 */
package rzx.kaixuetang.ui.base.fragment;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;

public class ATabsFragment_ViewBinding<T extends ATabsFragment> extends ABaseFragment_ViewBinding<T> {
    @UiThread
    public ATabsFragment_ViewBinding(T target, View source) {
        super(target, source);

        // This is an optional lookup, so mViewPager stays null when the layout has no viewPager
        // view, and readers must check for null.
        target.mViewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.mViewPager = null;
    }
}
