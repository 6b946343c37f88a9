/*
 * Wires RegisterInputPasswdFragment to its layout. The constructor looks up both password fields
 * and the finish button in the source view, failing if any is missing or of the wrong type, and
 * routes button clicks to target.onClick through a debouncing listener. unbind clears the fields
 * and removes the listener so the fragment and button stop referencing each other.
 */
package rzx.kaixuetang.ui.login.register;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class RegisterInputPasswdFragment_ViewBinding<T extends RegisterInputPasswdFragment> extends ABaseFragment_ViewBinding<T> {
  /**
   * Holds the finish button so unbind can remove the listener from that same view.
   */
  private View view2131820966;

  @UiThread
  public RegisterInputPasswdFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.mPassWordCheckEditTest = Utils.findRequiredViewAsType(source, R.id.passWordCheck, "field 'mPassWordCheckEditTest'", EditText.class);
    target.mPassWordEditText = Utils.findRequiredViewAsType(source, R.id.passWord, "field 'mPassWordEditText'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    view2131820966 = view;
    // The debouncing listener ignores a click that arrives while a previous one is still being
    // debounced, which limits double submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() so it stays usable for clearing fields
    // afterwards.
    T target = this.target;
    super.unbind();

    target.mPassWordCheckEditTest = null;
    target.mPassWordEditText = null;

    view2131820966.setOnClickListener(null);
    view2131820966 = null;
  }
}
