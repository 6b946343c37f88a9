/*
 * Connects RegisterFragment to its layout: the constructor finds the phone and code fields, the
 * fetch-code text, the agreement radio button and link, and the next button by id. The three
 * clickable views all get debouncing listeners that call target.onClick(view), which tells them
 * apart by id. unbind() clears every field it set and detaches each of the three listeners.
 */
package rzx.kaixuetang.ui.login.register;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class RegisterFragment_ViewBinding<T extends RegisterFragment> extends ABaseFragment_ViewBinding<T> {
  /**
   * Each of these three views is kept only so unbind() can detach its click listener; the next
   * button has no field on the target.
   */
  private View fetchCodeView;

  private View userAgreementView;

  private View btnNextView;

  @UiThread
  public RegisterFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'mPhoneNum'", EditText.class);
    target.mPassWord = Utils.findRequiredViewAsType(source, R.id.passWord, "field 'mPassWord'", EditText.class);
    View view;
    // A single lookup feeds both the mFetchCode field and the click binding, and is then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.fetchCode, "field 'mFetchCode' and method 'onClick'");
    target.mFetchCode = Utils.castView(view, R.id.fetchCode, "field 'mFetchCode'", TextView.class);
    fetchCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only bound as a field; its checked state is read when "next" is pressed.
    target.mRadioBtn = Utils.findRequiredViewAsType(source, R.id.radioBtn, "field 'mRadioBtn'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'mUserAgreement' and method 'onClick'");
    target.mUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'mUserAgreement'", TextView.class);
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next button only has a click binding, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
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
    target.mRadioBtn = null;
    target.mUserAgreement = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the fragment.
    fetchCodeView.setOnClickListener(null);
    fetchCodeView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
