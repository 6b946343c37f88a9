/*
 * Binds a course detail fragment's views and click handlers to its layout, then releases them. The
 * constructor lets the parent binding run first, then looks up each required view by id and stores
 * it in a target field cast to the expected type. A lookup fails with the quoted description if a
 * view is missing or has the wrong type. Three views (btn_doc, btn_pic_text and iv_back) send
 * their clicks to the target's one onClick method. They are also kept in fields so unbind can
 * detach their listeners. unbind must be called after construction.
 */
package rzx.kaixuetang.ui.course.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ATabsTabLayoutFragment_ViewBinding;

public class CourseDetailFragment_ViewBinding<T extends CourseDetailFragment> extends ATabsTabLayoutFragment_ViewBinding<T> {
    /**
     * Kept only so unbind can remove the listener set in the constructor. view2131820880 holds
     * btn_doc, view2131820881 holds btn_pic_text and view2131820883 holds iv_back.
     */
    private View view2131820880;
    private View view2131820881;
    private View view2131820883;

    @UiThread
    public CourseDetailFragment_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
        target.tvCourseTimes = Utils.findRequiredViewAsType(source, R.id.tv_course_times, "field 'tvCourseTimes'", TextView.class);
        target.tvCourseMode = Utils.findRequiredViewAsType(source, R.id.tv_course_mode, "field 'tvCourseMode'", TextView.class);
        target.pbCoursePercentBar = Utils.findRequiredViewAsType(source, R.id.pb_course_percent_bar, "field 'pbCoursePercentBar'", ProgressBar.class);
        target.tvCoursePercent = Utils.findRequiredViewAsType(source, R.id.tv_course_percent, "field 'tvCoursePercent'", TextView.class);
        target.rlTextContent = Utils.findRequiredViewAsType(source, R.id.rl_text_content, "field 'rlTextContent'", RelativeLayout.class);
        target.textContentBg = Utils.findRequiredViewAsType(source, R.id.rl_text_content_bg, "field 'textContentBg'", SimpleDraweeView.class);
        target.rlVideoLayout = Utils.findRequiredViewAsType(source, R.id.app_video_box, "field 'rlVideoLayout'", RelativeLayout.class);
        // findRequiredView and castView are used instead of findRequiredViewAsType because the
        // plain View is also needed to attach a listener and store in view2131820880. The message
        // names both the field and the method, so a failure points to both.
        View view = Utils.findRequiredView(source, R.id.btn_doc, "field 'docLayout' and method 'onClick'");
        target.docLayout = Utils.castView(view, R.id.btn_doc, "field 'docLayout'", TextView.class);
        view2131820880 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view, so one handler can serve all three buttons.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pic_text, "field 'picTextLayout' and method 'onClick'");
        target.picTextLayout = Utils.castView(view, R.id.btn_pic_text, "field 'picTextLayout'", TextView.class);
        view2131820881 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.noResourceLayout = Utils.findRequiredViewAsType(source, R.id.btn_no_resource, "field 'noResourceLayout'", TextView.class);
        target.tvCatalogTitle = Utils.findRequiredViewAsType(source, R.id.tv_catalog_title, "field 'tvCatalogTitle'", TextView.class);
        // iv_back has no target field; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131820883 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local first, so the clearing below does not rely on the target reference
        // after super.unbind.
        T target = (T) this.target;
        super.unbind();

        target.tvCourseTitle = null;
        target.tvCourseTimes = null;
        target.tvCourseMode = null;
        target.pbCoursePercentBar = null;
        target.tvCoursePercent = null;
        target.rlTextContent = null;
        target.textContentBg = null;
        target.rlVideoLayout = null;
        target.docLayout = null;
        target.picTextLayout = null;
        target.noResourceLayout = null;
        target.tvCatalogTitle = null;

        // Detaching the listeners stops these views from calling back into a fragment whose fields
        // are now null.
        view2131820880.setOnClickListener(null);
        view2131820880 = null;
        view2131820881.setOnClickListener(null);
        view2131820881 = null;
        view2131820883.setOnClickListener(null);
        view2131820883 = null;
    }
}
