/*
 * Connects CourseFinalExamTabFragment's four view fields to views in its inflated layout by id and
 * sets them back to null on unbind, so the fragment must not touch them after unbind.
 */
package rzx.kaixuetang.ui.course.detail.finalExam;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class CourseFinalExamTabFragment_ViewBinding<T extends CourseFinalExamTabFragment> extends ABaseFragment_ViewBinding<T> {
  @UiThread
  public CourseFinalExamTabFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Butter Knife's findRequiredViewAsType fails with an error naming the field when the id is
    // absent or the view has another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_exam, "field 'listView'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_final_exam, "field 'progressBar'", ProgressBar.class);
    target.tvNoPassTip = Utils.findRequiredViewAsType(source, R.id.no_pass_tip, "field 'tvNoPassTip'", TextView.class);
    target.noCourseExamTip = Utils.findRequiredViewAsType(source, R.id.tv_no_course_exam_tip, "field 'noCourseExamTip'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), which may clear the stored reference.
    T target = this.target;

    super.unbind();

    target.listView = null;
    target.progressBar = null;
    target.tvNoPassTip = null;
    target.noCourseExamTip = null;
  }
}
