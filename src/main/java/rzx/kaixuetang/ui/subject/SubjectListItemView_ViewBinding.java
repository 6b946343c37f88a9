/*
 * Butter Knife view binding for SubjectListItemView. The constructor looks up four required child
 * views in source and assigns them to the target's fields. unbind nulls those fields and drops the
 * target, so a binding can be cleared only once.
 */
package rzx.kaixuetang.ui.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;

public class SubjectListItemView_ViewBinding<T extends SubjectListItemView> implements Unbinder {
    protected T target;

    @UiThread
    public SubjectListItemView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        target.mSubjectListItemIcon = Utils.findRequiredViewAsType(source, R.id.subject_listitem_icon, "field 'mSubjectListItemIcon'", SimpleDraweeView.class);
        target.mSubjectListItemTitle = Utils.findRequiredViewAsType(source, R.id.subject_listitem_title, "field 'mSubjectListItemTitle'", TextView.class);
        target.mSubjectListItemPrice = Utils.findRequiredViewAsType(source, R.id.subject_listitem_price, "field 'mSubjectListItemPrice'", TextView.class);
        target.mSubjectListItemDesc = Utils.findRequiredViewAsType(source, R.id.subject_listitem_desc, "field 'mSubjectListItemDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSubjectListItemIcon = null;
        target.mSubjectListItemTitle = null;
        target.mSubjectListItemPrice = null;
        target.mSubjectListItemDesc = null;

        // Releases the target so the binding no longer holds the item view.
        this.target = null;
    }
}
