/*
 * Binds the title and time TextViews of a favourite list row into a FavListItemView and clears
 * them on unbind; it has no base binding, so it holds the target itself.
 */
package rzx.kaixuetang.ui.pc.myFav;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;

public class FavListItemView_ViewBinding<T extends FavListItemView> implements Unbinder {
  protected T target;

  @UiThread
  public FavListItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.time = null;

    this.target = null;
  }
}
