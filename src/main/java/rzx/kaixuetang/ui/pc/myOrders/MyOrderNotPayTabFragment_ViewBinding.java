/*
 * Binds the fragment's RecyclerView: the constructor runs the parent binding, then finds
 * R.id.recycleview in the source view and stores it on the fragment; unbind clears that field
 * after the parent unbinds.
 */
package rzx.kaixuetang.ui.pc.myOrders;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ARecycleViewSwipeRefreshFragment_ViewBinding;

public class MyOrderNotPayTabFragment_ViewBinding<T extends MyOrderNotPayTabFragment> extends ARecycleViewSwipeRefreshFragment_ViewBinding<T> {

  @UiThread
  public MyOrderNotPayTabFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Throws if the layout lacks this id or the view found is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.recyclerView = null;
  }
}
