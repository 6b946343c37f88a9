/*
 * Connects the order-submit fragment to its layout. The constructor looks up seven required views
 * in the source view, stores them in the target fragment's fields, and sends taps on the buy
 * button to the fragment's onClick. unbind() undoes this by clearing those fields and detaching
 * the click listener.
 */
package rzx.kaixuetang.ui.course.info.buy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class CourseOrderSubmitFragment_ViewBinding<T extends CourseOrderSubmitFragment> extends ABaseFragment_ViewBinding<T> {
  /**
   * Holds the buy button so unbind() can remove its click listener; it is null after unbinding.
   */
  private View view2131820929;

  @UiThread
  public CourseOrderSubmitFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.accountName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'accountName'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mobile'", TextView.class);
    target.mCourseIcon = Utils.findRequiredViewAsType(source, R.id.course_icon, "field 'mCourseIcon'", SimpleDraweeView.class);
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mCourseTitle'", TextView.class);
    target.mCourseDes = Utils.findRequiredViewAsType(source, R.id.course_des, "field 'mCourseDes'", TextView.class);
    target.mCoursePrice = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'mCoursePrice'", TextView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'mTotalPrice'", TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.course_buy, "method 'onClick'");
    view2131820929 = view;
    // The debouncing listener filters out taps that arrive in quick succession, so a burst of taps
    // on buy is not all passed on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the fields below can still be cleared on the same fragment.
    T target = this.target;
    super.unbind();

    target.accountName = null;
    target.mobile = null;
    target.mCourseIcon = null;
    target.mCourseTitle = null;
    target.mCourseDes = null;
    target.mCoursePrice = null;
    target.mTotalPrice = null;

    view2131820929.setOnClickListener(null);
    view2131820929 = null;
  }
}
