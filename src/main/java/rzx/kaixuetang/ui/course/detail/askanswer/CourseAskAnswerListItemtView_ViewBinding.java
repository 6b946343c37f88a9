/*
 * Looks up the icon, name, time, content, like and message views of one question row in source and
 * stores them in the target's fields; unbind sets them back to null and then drops its target
 * reference, which marks the binding as spent.
 */
package rzx.kaixuetang.ui.course.detail.askanswer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;

/**
 * Binds the views of one question row of the course question list.
 */
public class CourseAskAnswerListItemtView_ViewBinding<T extends CourseAskAnswerListItemtView> implements Unbinder {
    /**
     * Null once unbind has run, and the check in unbind relies on that.
     */
    protected T target;

    @UiThread
    public CourseAskAnswerListItemtView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or holds a view of another type under it, so
        // the row layout needs all six ids.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_aa_like, "field 'tvLike'", TextView.class);
        target.tvmessage = Utils.findRequiredViewAsType(source, R.id.tv_aa_message, "field 'tvmessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind lands here and throws rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.icon = null;
        target.name = null;
        target.time = null;
        target.content = null;
        target.tvLike = null;
        target.tvmessage = null;

        this.target = null;
    }
}
