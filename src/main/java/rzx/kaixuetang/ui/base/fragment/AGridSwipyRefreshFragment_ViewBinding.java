/*
 * Binds the SwipyRefreshLayout with id swipyRefreshLayout to the fragment's swipyRefreshLayout
 * field once the parent grid binding has run, and clears that field after the parent's unbind.
 */
package rzx.kaixuetang.ui.base.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.widget.swipyrefresh.SwipyRefreshLayout;

public class AGridSwipyRefreshFragment_ViewBinding<T extends AGridSwipyRefreshFragment> extends AGridFragment_ViewBinding<T> {
  @UiThread
  public AGridSwipyRefreshFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.swipyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipyRefreshLayout, "field 'swipyRefreshLayout'", SwipyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first, so the field can still be cleared after
    // super.unbind() returns.
    T target = this.target;

    super.unbind();

    target.swipyRefreshLayout = null;
  }
}
