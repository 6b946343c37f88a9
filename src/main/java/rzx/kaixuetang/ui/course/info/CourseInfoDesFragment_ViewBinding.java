/*
 * Binds the course description fragment's eleven views from its root view into its fields. unbind
 * sets all of them to null and then drops the target.
 */
package rzx.kaixuetang.ui.course.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;

public class CourseInfoDesFragment_ViewBinding<T extends CourseInfoDesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseInfoDesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // mTitle is found by searching the whole root view, whereas the fragment looks up the
    // sections' title ids only inside each section container.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mStudingCount = Utils.findRequiredViewAsType(source, R.id.studing_count, "field 'mStudingCount'", TextView.class);
    target.mTeacherTitle = Utils.findRequiredViewAsType(source, R.id.teacher_title, "field 'mTeacherTitle'", TextView.class);
    // The three section containers are bound as plain View since the fragment only calls
    // findViewById on them; like every lookup here, a missing id throws.
    target.mCourseDes = Utils.findRequiredView(source, R.id.course_des, "field 'mCourseDes'");
    target.mCourseKnowledge = Utils.findRequiredView(source, R.id.course_knowledge, "field 'mCourseKnowledge'");
    target.mCourseFaq = Utils.findRequiredView(source, R.id.course_faq, "field 'mCourseFaq'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_teachers, "field 'recyclerView'", RecyclerView.class);
    target.periods = Utils.findRequiredViewAsType(source, R.id.periods, "field 'periods'", TextView.class);
    target.courseType = Utils.findRequiredViewAsType(source, R.id.courseType, "field 'courseType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mTime = null;
    target.mPrice = null;
    target.mStudingCount = null;
    target.mTeacherTitle = null;
    target.mCourseDes = null;
    target.mCourseKnowledge = null;
    target.mCourseFaq = null;
    target.recyclerView = null;
    target.periods = null;
    target.courseType = null;

    this.target = null;
  }
}
