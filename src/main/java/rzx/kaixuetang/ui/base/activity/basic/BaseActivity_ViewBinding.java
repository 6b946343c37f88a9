/*
 * This is the ButterKnife binding for BaseActivity, used by the ButterKnife.bind call in
 * setContentView. The constructor fills mToolbar from the bound view, and unbind clears it.
 */
package rzx.kaixuetang.ui.base.activity.basic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Optional: mToolbar stays null when the layout has no R.id.toolbar.
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field drops the activity's reference to the toolbar view.
    target.mToolbar = null;
  }
}
