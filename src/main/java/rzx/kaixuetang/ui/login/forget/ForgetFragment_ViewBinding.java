/*
 * Wires ForgetFragment's phone, code and fetch views into its fields and sends clicks on the fetch
 * text and the next button to target.onClick, which tells them apart by view id. unbind nulls the
 * three fields and removes both listeners; it relies on the constructor having stored the two
 * click views.
 */
package rzx.kaixuetang.ui.login.forget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class ForgetFragment_ViewBinding<T extends ForgetFragment> extends ABaseFragment_ViewBinding<T> {
  /**
   * Click-bound views, kept so unbind can detach their listeners.
   */
  private View view2131820963;

  private View view2131820919;

  @UiThread
  public ForgetFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'mPhoneNum'", EditText.class);
    target.mPassWord = Utils.findRequiredViewAsType(source, R.id.passWord, "field 'mPassWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fetchCode, "field 'mFetchCode' and method 'onClick'");
    target.mFetchCode = Utils.castView(view, R.id.fetchCode, "field 'mFetchCode'", TextView.class);
    view2131820963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next button has no field on the target; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view2131820919 = view;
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

    target.mPhoneNum = null;
    target.mPassWord = null;
    target.mFetchCode = null;

    view2131820963.setOnClickListener(null);
    view2131820963 = null;
    view2131820919.setOnClickListener(null);
    view2131820919 = null;
  }
}
