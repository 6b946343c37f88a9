/*
 * ButterKnife binding that adds the tab fragment's view pager to the base fragment binding and
 * clears it on unbind.
 */
package org.solvador.android.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import org.solvador.android.R;

public class ATabsFragment_ViewBinding<T extends ATabsFragment> extends ABaseFragment_ViewBinding<T> {
  @UiThread
  public ATabsFragment_ViewBinding(T target, View source) {
    super(target, source);

    // An optional lookup, so a layout without this id leaves mViewPager null and code using it
    // must allow for that.
    target.mViewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.mViewPager = null;
  }
}
