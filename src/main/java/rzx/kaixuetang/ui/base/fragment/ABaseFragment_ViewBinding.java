/*
 * ButterKnife.bind(this, rootView) in ABaseFragment.onCreateView builds this binding, filling the
 * three state-view fields that setStateView toggles; unbind sets them back to null.
 */
package rzx.kaixuetang.ui.base.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;

/**
 * Binds the optional state views; a layout without them leaves the fields null.
 */
public class ABaseFragment_ViewBinding<T extends ABaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ABaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is by id within source, the fragment's inflated root, not the whole activity.
    target.layoutLoading = Utils.findOptionalViewAsType(source, R.id.layoutLoading, "field 'layoutLoading'", View.class);
    target.layoutEmpty = Utils.findOptionalViewAsType(source, R.id.layoutEmpty, "field 'layoutEmpty'", View.class);
    target.layoutLoadFailed = Utils.findOptionalViewAsType(source, R.id.layoutLoadFailed, "field 'layoutLoadFailed'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, setStateView skips the null fields, so a late task callback changes no
    // visibility.
    target.layoutLoading = null;
    target.layoutEmpty = null;
    target.layoutLoadFailed = null;
  }
}
