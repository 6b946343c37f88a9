/*
 * Binds the fragment's avatar SimpleDraweeView and name TextView by id after the base fragment
 * bindings, and sets both fields to null on unbind.
 */
package rzx.kaixuetang.ui.pc.muSetting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class MyPersonInfoFragment_ViewBinding<T extends MyPersonInfoFragment> extends ABaseFragment_ViewBinding<T> {
  @UiThread
  public MyPersonInfoFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied before super.unbind so both fields are cleared on the same fragment.
    T target = this.target;
    super.unbind();

    target.icon = null;
    target.name = null;
  }
}
