/*
 * Butter Knife-style view binding for CourseWorkTabFragment. The constructor looks up the required
 * views lv_work and pb_load_work and casts them into the fragment's listView and pbLoadWork
 * fields, after the parent binding runs. unbind clears those two fields after the parent's unbind.
 */
package rzx.kaixuetang.ui.course.detail.work;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class CourseWorkTabFragment_ViewBinding<T extends CourseWorkTabFragment> extends ABaseFragment_ViewBinding<T> {
  @UiThread
  public CourseWorkTabFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_work, "field 'listView'", ListView.class);
    target.pbLoadWork = Utils.findRequiredViewAsType(source, R.id.pb_load_work, "field 'pbLoadWork'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the fields can still be cleared on
    // the fragment afterwards.
    T target = this.target;

    super.unbind();

    target.listView = null;
    target.pbLoadWork = null;
  }
}
