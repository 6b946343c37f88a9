/*
 * Builds on the list binding, so the constructor fills mRecycleView first and then
 * swipeRefreshLayout. unbind undoes the parent bindings before it clears the layout field.
 * findRequiredViewAsType throws if R.id.swipeRefreshLayout is missing from the view.
 */
package rzx.kaixuetang.ui.base.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;

/**
 * Binds the swipe refresh layout on top of the views that the list binding binds.
 */
public class ARecycleViewSwipeRefreshFragment_ViewBinding<T extends ARecycleViewSwipeRefreshFragment> extends ARecycleViewFragment_ViewBinding<T> {
  @UiThread
  public ARecycleViewSwipeRefreshFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.swipeRefreshLayout = null;
  }
}
