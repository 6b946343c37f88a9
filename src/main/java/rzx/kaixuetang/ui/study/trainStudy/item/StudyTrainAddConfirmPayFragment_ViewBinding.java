/*
 * Binds StudyTrainAddConfirmPayFragment's five text views by their layout ids and routes clicks on
 * tv_to_pay to the fragment's onClick. unbind nulls the fields and removes that click listener.
 */
package rzx.kaixuetang.ui.study.trainStudy.item;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class StudyTrainAddConfirmPayFragment_ViewBinding<T extends StudyTrainAddConfirmPayFragment> extends ABaseFragment_ViewBinding<T> {
  /**
   * Holds the pay button so unbind can detach its listener after the target's fields have been
   * cleared.
   */
  private View toPayView;

  @UiThread
  public StudyTrainAddConfirmPayFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.orderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderName'", TextView.class);
    target.orderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'orderType'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    View view;
    // The view is looked up once and then cast, so the same object both fills the toPay field and
    // receives the click listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'toPay' and method 'onClick'");
    target.toPay = Utils.castView(view, R.id.tv_to_pay, "field 'toPay'", TextView.class);
    toPayView = view;
    // Butter Knife's debouncing listener drops further clicks until the main thread has handled
    // the current one, so a fast double tap reaches onClick only once.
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
    T target = this.target;

    super.unbind();

    target.orderName = null;
    target.orderType = null;
    target.orderPrice = null;
    target.toPay = null;
    target.actualPay = null;

    // Removing the listener means the view no longer holds a reference to the fragment through the
    // captured target.
    toPayView.setOnClickListener(null);
    toPayView = null;
  }
}
