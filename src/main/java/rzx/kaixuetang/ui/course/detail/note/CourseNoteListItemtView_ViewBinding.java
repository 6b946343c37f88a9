/*
 * Connects the row view's TextView fields to views in the inflated item layout: the constructor
 * looks up each id and assigns it, and unbind clears the same five fields and then the target.
 */
package rzx.kaixuetang.ui.course.detail.note;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;

/**
 * 功能：笔记列表 item View binding to View
 */
public class CourseNoteListItemtView_ViewBinding<T extends CourseNoteListItemtView> implements Unbinder {
    protected T target;

    @UiThread
    public CourseNoteListItemtView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the
        // quoted text names the field in that error.
        target.tvNoteFrom = Utils.findRequiredViewAsType(source, R.id.tv_note_from, "field 'tvNoteFrom'", TextView.class);
        target.tvNoteTime = Utils.findRequiredViewAsType(source, R.id.tv_note_time, "field 'tvNoteTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'tvContent'", TextView.class);
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_note_like, "field 'tvLike'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_note_message, "field 'tvMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind finds target already null and throws, so each binding can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvNoteFrom = null;
        target.tvNoteTime = null;
        target.tvContent = null;
        target.tvLike = null;
        target.tvMessage = null;

        this.target = null;
    }
}
