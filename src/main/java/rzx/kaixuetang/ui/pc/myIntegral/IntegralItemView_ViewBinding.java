/*
 * Binds a points row's three TextViews, title, event time and score, into an IntegralItemView,
 * holding the target itself with no base binding, and nulls them all on unbind.
 */
package rzx.kaixuetang.ui.pc.myIntegral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;

public class IntegralItemView_ViewBinding<T extends IntegralItemView> implements Unbinder {
  protected T target;

  @UiThread
  public IntegralItemView_ViewBinding(T target, View source) {
    this.target = target;

    // Each view is required: a missing id or a wrong type throws IllegalStateException here.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.eventTime = Utils.findRequiredViewAsType(source, R.id.tv_event_time, "field 'eventTime'", TextView.class);
    target.integralScore = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'integralScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.eventTime = null;
    target.integralScore = null;

    // Clearing the reference last arms the guard above, so a second unbind throws.
    this.target = null;
  }
}
