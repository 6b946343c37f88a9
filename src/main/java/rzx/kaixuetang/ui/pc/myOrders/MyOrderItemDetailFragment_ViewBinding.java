/*
 * Uses ButterKnife to find the detail fragment's views by id in the inflated layout and assign
 * them to its bound fields, and clears those fields again on unbind. The base class binding runs
 * first both when binding and when unbinding.
 */
package rzx.kaixuetang.ui.pc.myOrders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class MyOrderItemDetailFragment_ViewBinding<T extends MyOrderItemDetailFragment> extends ABaseFragment_ViewBinding<T> {
  @UiThread
  public MyOrderItemDetailFragment_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view is not of the given class.
    target.orderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'orderId'", TextView.class);
    target.courseTtile = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTtile'", TextView.class);
    target.courseIcon = Utils.findRequiredViewAsType(source, R.id.course_icon, "field 'courseIcon'", SimpleDraweeView.class);
    target.courseTeachers = Utils.findRequiredViewAsType(source, R.id.course_teachers, "field 'courseTeachers'", TextView.class);
    target.coursePrice = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'coursePrice'", TextView.class);
    target.courseStudyCount = Utils.findRequiredViewAsType(source, R.id.course_study_count, "field 'courseStudyCount'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'orderPrice'", TextView.class);
    target.alipayLayout = Utils.findRequiredViewAsType(source, R.id.layout_alipay, "field 'alipayLayout'", RelativeLayout.class);
    target.alipayBtn = Utils.findRequiredViewAsType(source, R.id.btn_alipay, "field 'alipayBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Target is read into a local before super.unbind(), so the field clears below still reach the
    // fragment whatever the base unbind does to its own reference.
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
  }
}
