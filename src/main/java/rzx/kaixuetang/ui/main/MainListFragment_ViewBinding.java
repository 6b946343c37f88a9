/*
 * Extends the base recycler fragment binding with the toolbar field. The parent binds its views
 * first, and then the toolbar is looked up by id.
 */
package rzx.kaixuetang.ui.main;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import org.solvador.android.ui.widget.AsToolbar;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ARecycleViewFragment_ViewBinding;

public class MainListFragment_ViewBinding<T extends MainListFragment> extends ARecycleViewFragment_ViewBinding<T> {
  @UiThread
  public MainListFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", AsToolbar.class);
  }

  @Override
  public void unbind() {
    // target is read before super.unbind so that the toolbar field can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.mToolbar = null;
  }
}
