/*
 * Binds RegisterUserCheckFragment's organisation text and its check and skip buttons from the
 * source view, failing if any is missing or not the expected type. Each of the three views gets a
 * debouncing listener that passes the clicked view to the single target.onClick(View), which
 * switches on the view's id. unbind nulls the three fields and detaches each listener, using the
 * view references kept in the private fields.
 */
package rzx.kaixuetang.ui.login.register;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class RegisterUserCheckFragment_ViewBinding<T extends RegisterUserCheckFragment> extends ABaseFragment_ViewBinding<T> {
  /**
   * Each of these fields keeps one clickable view so unbind can detach its listener.
   */
  private View view2131821105;

  private View view2131821106;

  private View view2131820743;

  @UiThread
  public RegisterUserCheckFragment_ViewBinding(final T target, View source) {
    super(target, source);

    // Found once as a plain View for the listener, then cast to TextView for the field, so one
    // lookup serves both.
    View view = Utils.findRequiredView(source, R.id.tv_inOrganiza, "field 'tv_inOrganiza' and method 'onClick'");
    target.tv_inOrganiza = Utils.castView(view, R.id.tv_inOrganiza, "field 'tv_inOrganiza'", TextView.class);
    view2131821105 = view;
    // Forwards the clicked view itself, which lets the fragment's switch on getId choose the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'btn_check' and method 'onClick'");
    target.btn_check = Utils.castView(view, R.id.btn_check, "field 'btn_check'", Button.class);
    view2131821106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btn_skip' and method 'onClick'");
    target.btn_skip = Utils.castView(view, R.id.btn_skip, "field 'btn_skip'", Button.class);
    view2131820743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so the fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.tv_inOrganiza = null;
    target.btn_check = null;
    target.btn_skip = null;

    // Detaching the listeners stops the views from keeping the fragment reachable after unbinding.
    view2131821105.setOnClickListener(null);
    view2131821105 = null;
    view2131821106.setOnClickListener(null);
    view2131821106 = null;
    view2131820743.setOnClickListener(null);
    view2131820743 = null;
  }
}
