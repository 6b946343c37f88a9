/*
 * ButterKnife binding for MainActivity that extends the base activity binding. It looks up the tab
 * content frame, the tab widget and the custom tab host by id and assigns them to the activity's
 * fields. unbind runs the parent unbind and then nulls all three fields.
 */
package rzx.kaixuetang;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabWidget;

import butterknife.internal.Utils;

import rzx.kaixuetang.ui.base.activity.basic.BaseActivity_ViewBinding;
import rzx.kaixuetang.ui.widge.FragmentTabHost;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    super(target, source);

    // All three lookups are required, so a layout missing any of these ids makes binding throw. In
    // that case onCreate never reaches tab setup.
    target.tabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", TabWidget.class);
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.navigation_section, "field 'tabHost'", FragmentTabHost.class);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.tabcontent = null;
    target.tabs = null;
    target.tabHost = null;
  }
}
