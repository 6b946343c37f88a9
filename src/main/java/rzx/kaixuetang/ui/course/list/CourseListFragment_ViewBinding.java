/*
 * Binds the course list fragment's RecyclerView field after the parent binding has set up its own
 * views, and clears that field on unbind after the parent's unbind has run. The lookup fails if
 * the layout has no view with that id.
 */
package rzx.kaixuetang.ui.course.list;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ARecycleViewSwipeRefreshFragment_ViewBinding;

public class CourseListFragment_ViewBinding<T extends CourseListFragment> extends ARecycleViewSwipeRefreshFragment_ViewBinding<T> {
  @UiThread
  public CourseListFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.recyclerView = null;
  }
}
