/*
 * Binds the fragment's one ExpandableListView after the base binding, and clears it after the base
 * unbind.
 */
package rzx.kaixuetang.ui.course.detail.index;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class CourseDetailIndexTabFragment_ViewBinding<T extends CourseDetailIndexTabFragment> extends ABaseFragment_ViewBinding<T> {
  @UiThread
  public CourseDetailIndexTabFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Throws if source has no expandableListView id or if the view there is not an
    // ExpandableListView.
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'mExpandableListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    // Held before super.unbind() for the clearing below.
    T target = this.target;

    super.unbind();

    target.mExpandableListView = null;
  }
}
