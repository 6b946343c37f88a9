/*
 * Generated ButterKnife binding for SubjectOrderSubmitFragment. The constructor looks up each view
 * the fragment needs, and throws if one is missing or has the wrong type, then routes taps on
 * tv_buy to the fragment's onClick through a debouncing listener. unbind clears those fields and
 * removes the listener, so the fragment no longer holds the views.
 */
package rzx.kaixuetang.ui.subject.buy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class SubjectOrderSubmitFragment_ViewBinding<T extends SubjectOrderSubmitFragment> extends ABaseFragment_ViewBinding<T> {
  /**
   * Keeps the buy view so unbind can detach its listener.
   */
  private View view2131821134;

  @UiThread
  public SubjectOrderSubmitFragment_ViewBinding(final T target, View source) {
    super(target, source);

    // The string argument names the field in the exception message when the lookup fails.
    target.accountName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'accountName'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mobile'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", RelativeLayout.class);
    target.coursesListView = Utils.findRequiredViewAsType(source, R.id.lv_all_item_course, "field 'coursesListView'", ListView.class);
    target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
    target.actualPay = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'actualPay'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
    view2131821134 = view;
    // DebouncingOnClickListener drops repeat taps until it re-enables on the next main-thread
    // post, which limits double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.accountName = null;
    target.mobile = null;
    target.rootView = null;
    target.coursesListView = null;
    target.tvCourseCount = null;
    target.actualPay = null;

    // Removing the listener drops the button's reference to the fragment.
    view2131821134.setOnClickListener(null);
    view2131821134 = null;
  }
}
