/*
 * Binds the course tab fragment's list and empty-text fields to their views by id, failing if
 * either is absent. unbind clears both fields after the base binding is released.
 */
package rzx.kaixuetang.ui.subject;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class SubjectCourseTabFragment_ViewBinding<T extends SubjectCourseTabFragment> extends ABaseFragment_ViewBinding<T> {
  @UiThread
  public SubjectCourseTabFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'emptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base binding is released first. The local target copy lets the fields still be cleared
    // afterwards.
    super.unbind();

    target.recyclerView = null;
    target.emptyText = null;
  }
}
