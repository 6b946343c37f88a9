/*
 * Binds the comment fragment's two header text views on top of the base fragment's bindings, and
 * clears them again on unbind.
 */
package rzx.kaixuetang.ui.course.info;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ARecycleViewSwipeRefreshFragment_ViewBinding;

public class CourseCommentFragment_ViewBinding<T extends CourseCommentFragment> extends ARecycleViewSwipeRefreshFragment_ViewBinding<T> {
    @UiThread
    public CourseCommentFragment_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is missing from the layout or belongs to another
        // view type, so the fragment layout must contain both header views.
        target.courseScore = Utils.findRequiredViewAsType(source, R.id.tv_course_score, "field 'courseScore'", TextView.class);
        target.commentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'commentCount'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.courseScore = null;
        target.commentCount = null;
    }
}
