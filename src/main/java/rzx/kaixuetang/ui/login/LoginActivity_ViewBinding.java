/*
 * Binds LoginActivity's views: the constructor finds each required view in the source hierarchy
 * and stores it in the target's fields. It routes clicks on the forget-password text and the login
 * button to target.onClick through debouncing listeners. unbind reverses this by clearing the
 * target fields and detaching both listeners; it dereferences the two saved views, so it must only
 * run after the constructor has completed.
 */
package rzx.kaixuetang.ui.login;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Click-bound views, kept only so unbind can remove their listeners.
   */
  private View view2131820733;

  private View view2131820732;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.loginUsername = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'loginUsername'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    // This view is both a field and a click source, so it is found once, then cast to TextView and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.login_forget_password, "field 'loginForgetPwd' and method 'onClick'");
    target.loginForgetPwd = Utils.castView(view, R.id.login_forget_password, "field 'loginForgetPwd'", TextView.class);
    view2131820733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.isRememberPassWord, "field 'switchCompat'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    view2131820732 = view;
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

    target.loginUsername = null;
    target.loginPassword = null;
    target.loginForgetPwd = null;
    target.switchCompat = null;

    view2131820733.setOnClickListener(null);
    view2131820733 = null;
    view2131820732.setOnClickListener(null);
    view2131820732 = null;
  }
}
