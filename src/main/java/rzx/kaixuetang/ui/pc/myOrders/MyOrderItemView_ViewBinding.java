/*
 * Uses ButterKnife to find the list row's nine views by id in the row layout and assign them to
 * MyOrderItemView's bound fields, keeping the row so that unbind can clear them.
 */
package rzx.kaixuetang.ui.pc.myOrders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;

public class MyOrderItemView_ViewBinding<T extends MyOrderItemView> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderItemView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is not of the
    // requested class, so the layout must contain all nine ids.
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.course_order_time, "field 'orderTime'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.course_icon, "field 'icon'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'title'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.course_teacher, "field 'teacher'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'price'", TextView.class);
    target.numCount = Utils.findRequiredViewAsType(source, R.id.course_numcount, "field 'numCount'", TextView.class);
    target.toPay = Utils.findRequiredViewAsType(source, R.id.course_topay, "field 'toPay'", TextView.class);
    target.payDetail = Utils.findRequiredViewAsType(source, R.id.course_detail, "field 'payDetail'", TextView.class);
    target.cancelOrder = Utils.findRequiredViewAsType(source, R.id.course_cancel, "field 'cancelOrder'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation, as the CallSuper mark requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error: the first call clears target, so the second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderTime = null;
    target.icon = null;
    target.title = null;
    target.teacher = null;
    target.price = null;
    target.numCount = null;
    target.toPay = null;
    target.payDetail = null;
    target.cancelOrder = null;

    this.target = null;
  }
}
