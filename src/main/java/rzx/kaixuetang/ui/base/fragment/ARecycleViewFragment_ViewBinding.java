/*
 * Fills mRecycleView of an ARecycleViewFragment from R.id.recycleview after the base bindings.
 * unbind runs the base unbind before it sets the list back to null, so the fragment no longer
 * holds the list once its view goes away.
 */
package rzx.kaixuetang.ui.base.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;

/**
 * Binds the list on top of the views that ABaseFragment_ViewBinding binds.
 */
public class ARecycleViewFragment_ViewBinding<T extends ARecycleViewFragment> extends ABaseFragment_ViewBinding<T> {
  @UiThread
  public ARecycleViewFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mRecycleView = null;
  }
}
