/*
 * Connects CourseDetailDesTabFragment's annotated fields and click handler to its inflated layout.
 * The constructor looks up each required view by id in source, casts it to the field's type, and
 * attaches debouncing listeners on the certification and comment views that forward to
 * target.onClick. unbind reverses this by nulling the fragment's view fields and detaching both
 * listeners. It dereferences the stored views, so it must run after the constructor and only once.
 */
package rzx.kaixuetang.ui.course.detail.des;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class CourseDetailDesTabFragment_ViewBinding<T extends CourseDetailDesTabFragment>
        extends ABaseFragment_ViewBinding<T> {
    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View tvCourseAuthView;
    private View courseConmmentView;

    @UiThread
    public CourseDetailDesTabFragment_ViewBinding(final T target, View source) {
        super(target, source);

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
        target.mTeacherTitle = Utils.findRequiredViewAsType(source, R.id.teacher_title, "field 'mTeacherTitle'", TextView.class);
        target.mCourseDes = Utils.findRequiredView(source, R.id.course_des, "field 'mCourseDes'");
        target.mCourseKnowledge = Utils.findRequiredView(source, R.id.course_knowledge, "field 'mCourseKnowledge'");
        target.mCourseFaq = Utils.findRequiredView(source, R.id.course_faq, "field 'mCourseFaq'");
        View view;
        // One lookup serves both the field and the click binding; the description string names
        // both for the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_course_auth, "field 'tvToAuth' and method 'onClick'");
        target.tvToAuth = Utils.castView(view, R.id.tv_course_auth, "field 'tvToAuth'", TextView.class);
        tvCourseAuthView = view;
        // Debouncing means a rapid second tap is ignored, so a double tap does not start two
        // tasks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_teachers, "field 'recyclerView'", RecyclerView.class);

        // The comment entry has no field; it is bound only for clicks.
        view = Utils.findRequiredView(source, R.id.course_conmment, "method 'onClick'");
        courseConmmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is captured in a local first because its fields are cleared through it after
        // super.unbind runs.
        T target = this.target;

        super.unbind();

        target.mTitle = null;
        target.mTime = null;
        target.mPrice = null;
        target.mTeacherTitle = null;
        target.mCourseDes = null;
        target.mCourseKnowledge = null;
        target.mCourseFaq = null;

        target.tvToAuth = null;
        target.recyclerView = null;

        // Removing the listeners drops their references to the fragment.
        tvCourseAuthView.setOnClickListener(null);
        tvCourseAuthView = null;

        courseConmmentView.setOnClickListener(null);
        courseConmmentView = null;
        
    }
}
