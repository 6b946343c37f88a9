/*
 * Binds StudyingFragment's recyclerView field to the view with id recycleview after the base
 * binding has run, and clears it again on unbind; findRequiredViewAsType throws if that view is
 * missing or is not a RecyclerView.
 */
package rzx.kaixuetang.ui.study.courseStudy;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ARecycleViewSwipeRefreshFragment_ViewBinding;

public class StudyingFragment_ViewBinding<T extends StudyingFragment> extends ARecycleViewSwipeRefreshFragment_ViewBinding<T> {
  @UiThread
  public StudyingFragment_ViewBinding(T target, View source) {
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
