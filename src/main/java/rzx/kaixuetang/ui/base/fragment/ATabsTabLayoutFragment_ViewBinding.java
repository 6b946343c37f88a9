/*
 * Builds on ATabsFragment_ViewBinding, so the parent's views are bound first and mTabLayout comes
 * from R.id.tabLayout after them. unbind runs the parent's unbind first, then sets the tab layout
 * field back to null.
 */
package rzx.kaixuetang.ui.base.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;

/**
 * Binds the tab layout on top of the views that ATabsFragment_ViewBinding binds.
 */
public class ATabsTabLayoutFragment_ViewBinding<T extends ATabsTabLayoutFragment> extends ATabsFragment_ViewBinding<T> {
  @UiThread
  public ATabsTabLayoutFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mTabLayout = null;
  }
}
