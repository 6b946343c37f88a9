/*
 * Binds five views of TrainConfirmPayFragment on top of the base fragment binding, and routes taps
 * on the pay button to the fragment's onClick. unbind nulls those fields and removes the click
 * listener from the kept pay view.
 */
package rzx.kaixuetang.ui.train.buy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class TrainConfirmPayFragment_ViewBinding<T extends TrainConfirmPayFragment> extends ABaseFragment_ViewBinding<T> {
  /**
   * Keeps the pay view so unbind can remove its click listener.
   */
  private View view2131821138;

  @UiThread
  public TrainConfirmPayFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.orderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderName'", TextView.class);
    target.orderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'orderType'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'toPay' and method 'onClick'");
    target.toPay = Utils.castView(view, R.id.tv_to_pay, "field 'toPay'", TextView.class);
    view2131821138 = view;
    // Butter Knife's debouncing listener counts a burst of taps, delivered before it re-enables
    // itself on the main thread, as one click. This limits duplicate MobilePayTask starts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actualPay = Utils.findRequiredViewAsType(source, R.id.tv_actualpay, "field 'actualPay'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), and the field clears below use that local copy.
    T target = this.target;

    super.unbind();

    target.orderName = null;
    target.orderType = null;
    target.orderPrice = null;
    target.toPay = null;
    target.actualPay = null;

    // Removing the listener means the view no longer holds a reference to the fragment through the
    // anonymous class.
    view2131821138.setOnClickListener(null);
    view2131821138 = null;
  }
}
