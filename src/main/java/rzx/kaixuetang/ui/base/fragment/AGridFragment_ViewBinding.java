/*
 * Fills the grid field of an AGridFragment after the base bindings and sets it back to null after
 * the base unbind. findRequiredViewAsType throws if R.id.gridview is missing from the view.
 */
package rzx.kaixuetang.ui.base.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;

/**
 * Binds the grid on top of the views that ABaseFragment_ViewBinding binds.
 */
public class AGridFragment_ViewBinding<T extends AGridFragment> extends ABaseFragment_ViewBinding<T> {
  @UiThread
  public AGridFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mGridView = null;
  }
}
