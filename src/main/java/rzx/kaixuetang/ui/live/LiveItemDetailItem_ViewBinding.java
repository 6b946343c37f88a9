/*
 * Binds the course_title TextView of a live item into its mTitle field through ButterKnife, and
 * clears that field again on unbind.
 */
package rzx.kaixuetang.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;

public class LiveItemDetailItem_ViewBinding<T extends LiveItemDetailItem> implements Unbinder {
  protected T target;

  @UiThread
  public LiveItemDetailItem_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;

    this.target = null;
  }
}
