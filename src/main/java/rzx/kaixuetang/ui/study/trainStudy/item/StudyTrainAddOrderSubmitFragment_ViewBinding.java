/*
 * Connects the order-submit fragment's view fields to views in its layout, and routes clicks on
 * the buy button to the fragment's onClick. The constructor fills every field by id. ButterKnife's
 * required lookups fail with the quoted field description if an id is absent. unbind clears those
 * fields and detaches the click listener, so the fragment no longer holds the views after
 * teardown.
 */
package rzx.kaixuetang.ui.study.trainStudy.item;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class StudyTrainAddOrderSubmitFragment_ViewBinding<T extends StudyTrainAddOrderSubmitFragment> extends ABaseFragment_ViewBinding<T> {
  /**
   * Kept because no target field holds the buy button, and unbind needs it to remove the listener.
   */
  private View buyView;

  @UiThread
  public StudyTrainAddOrderSubmitFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.accountName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'accountName'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mobile'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tip'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_train_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
    target.actualPay = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'actualPay'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
    buyView = view;
    // The debouncing listener passes each accepted click to target.onClick and lets ButterKnife's
    // debouncing drop rapid repeat clicks.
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

    // The base binding is unbound before this class clears its own fields. The local copy of
    // target keeps the fragment reachable after that call.
    super.unbind();

    target.accountName = null;
    target.mobile = null;
    target.tip = null;
    target.recyclerView = null;
    target.tvCourseCount = null;
    target.actualPay = null;
    target.rootView = null;

    buyView.setOnClickListener(null);
    buyView = null;
  }
}
