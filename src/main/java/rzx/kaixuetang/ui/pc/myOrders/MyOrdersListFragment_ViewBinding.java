/*
 * Adds a required ViewPager binding for MyOrdersListFragment on top of the tab-layout fragment
 * bindings, and nulls it once the base has unbound.
 */
package rzx.kaixuetang.ui.pc.myOrders;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ATabsTabLayoutFragment_ViewBinding;

public class MyOrdersListFragment_ViewBinding<T extends MyOrdersListFragment> extends ATabsTabLayoutFragment_ViewBinding<T> {
  @UiThread
  public MyOrdersListFragment_ViewBinding(T target, View source) {
    super(target, source);

    // The same pager the base binds optionally; here it is required.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The base unbinds first; the pager is cleared through the local target captured just before
    // it.
    super.unbind();

    target.viewPager = null;
  }
}
