/*
 * Finds the two RecyclerViews of a TrainListFragment by id in the given view and assigns them to
 * its fields, after the superclass constructor has done its own binding. unbind() undoes this by
 * setting both fields to null once the superclass has unbound.
 */
package rzx.kaixuetang.ui.train;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ARecycleViewSwipeRefreshFragment_ViewBinding;

public class TrainListFragment_ViewBinding<T extends TrainListFragment> extends ARecycleViewSwipeRefreshFragment_ViewBinding<T> {
  @UiThread
  public TrainListFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.classify_recycleview = Utils.findRequiredViewAsType(source, R.id.classify_recycleview, "field 'classify_recycleview'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.classify_recycleview = null;
    target.recyclerView = null;
  }
}
