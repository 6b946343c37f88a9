/*
 * Binds MyOrderConfirmFragment's annotated fields to views looked up by id in the source view, and
 * routes clicks on tv_to_buy to the fragment's onClick. The constructor does all lookups and wires
 * the listener at once. unbind clears each field and detaches the click listener, so the fragment
 * keeps no references to the old view hierarchy. unbind must come after the constructor, since it
 * uses the view saved there.
 */
package rzx.kaixuetang.ui.pc.myOrders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class MyOrderConfirmFragment_ViewBinding<T extends MyOrderConfirmFragment> extends ABaseFragment_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View tvToBuyView;

  @UiThread
  public MyOrderConfirmFragment_ViewBinding(final T target, View source) {
    super(target, source);

    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.orderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'orderId'", TextView.class);
    target.courseTtile = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTtile'", TextView.class);
    target.courseIcon = Utils.findRequiredViewAsType(source, R.id.course_icon, "field 'courseIcon'", SimpleDraweeView.class);
    target.courseTeachers = Utils.findRequiredViewAsType(source, R.id.course_teachers, "field 'courseTeachers'", TextView.class);
    target.coursePrice = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'coursePrice'", TextView.class);
    target.courseStudyCount = Utils.findRequiredViewAsType(source, R.id.course_study_count, "field 'courseStudyCount'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'orderPrice'", TextView.class);
    target.alipayLayout = Utils.findRequiredViewAsType(source, R.id.layout_alipay, "field 'alipayLayout'", RelativeLayout.class);
    target.alipayBtn = Utils.findRequiredViewAsType(source, R.id.btn_alipay, "field 'alipayBtn'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_to_buy, "method 'onClick'");
    tvToBuyView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself from a posted
    // runnable. A fast double tap therefore starts only one order-info request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind() runs and is used for the clearing
    // below.
    T target = this.target;
    super.unbind();

    target.orderId = null;
    target.courseTtile = null;
    target.courseIcon = null;
    target.courseTeachers = null;
    target.coursePrice = null;
    target.courseStudyCount = null;
    target.orderPrice = null;
    target.alipayLayout = null;
    target.alipayBtn = null;

    // Removing the listener stops the button from keeping a reference to the fragment through the
    // anonymous listener.
    tvToBuyView.setOnClickListener(null);
    tvToBuyView = null;
  }
}
