/*
 * Connects the forgot-password fragment to its layout: the constructor finds the two password
 * EditTexts and the finish button by id in the source view, stores the fields on the target and
 * sends button clicks to target.onClick(). unbind() reverses this by clearing the fields and
 * detaching the listener, so it must only run after the constructor.
 */
package rzx.kaixuetang.ui.login.forget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class ForgetInputPasswdFragment_ViewBinding<T extends ForgetInputPasswdFragment> extends ABaseFragment_ViewBinding<T> {
  /**
   * Kept only so unbind() can remove the click listener it installed.
   */
  private View btnFinishView;

  @UiThread
  public ForgetInputPasswdFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.mPassWordCheckEditTest = Utils.findRequiredViewAsType(source, R.id.passWordCheck, "field 'mPassWordCheckEditTest'", EditText.class);
    target.mPassWordEditText = Utils.findRequiredViewAsType(source, R.id.passWord, "field 'mPassWordEditText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    btnFinishView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap calls onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mPassWordCheckEditTest = null;
    target.mPassWordEditText = null;

    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
