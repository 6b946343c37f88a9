/*
 * Wires the icon and name fields of OrgListItemView to views found by id in the row, and clears
 * them again on unbind.
 */
package rzx.kaixuetang.ui.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;

public class OrgListItemView_ViewBinding<T extends OrgListItemView> implements Unbinder {
  protected T target;

  @UiThread
  public OrgListItemView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, and the
    // error message names the field.
    target.mSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.item_org_icon, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.item_org_name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSimpleDraweeView = null;
    target.mName = null;

    this.target = null;
  }
}
