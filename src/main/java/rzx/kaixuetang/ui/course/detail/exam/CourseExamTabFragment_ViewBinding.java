/*
 * Binds the exam tab fragment's list view and loading progress bar from the inflated layout, on
 * top of the base fragment bindings, and clears them again on unbind.
 */
package rzx.kaixuetang.ui.course.detail.exam;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class CourseExamTabFragment_ViewBinding<T extends CourseExamTabFragment> extends ABaseFragment_ViewBinding<T> {
  @UiThread
  public CourseExamTabFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup fails with an error naming the field if the view id is absent from the layout.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_exam, "field 'listView'", ListView.class);
    target.pbLoadExam = Utils.findRequiredViewAsType(source, R.id.pb_load_exam, "field 'pbLoadExam'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.listView = null;
    target.pbLoadExam = null;
  }
}
