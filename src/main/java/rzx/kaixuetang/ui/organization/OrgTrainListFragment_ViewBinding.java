/*
 * Connects OrgTrainListFragment's list and tip fields to their views in the inflated layout, and
 * sets both fields to null again on unbind.
 */
package rzx.kaixuetang.ui.organization;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class OrgTrainListFragment_ViewBinding<T extends OrgTrainListFragment> extends ABaseFragment_ViewBinding<T> {
    @UiThread
    public OrgTrainListFragment_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType fails if the id is missing from the layout or the view is not of
        // the given type.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.no_org_train_tip, "field 'tip'", TextView.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so both fields can still be cleared after the base unbind runs.
        T target = this.target;

        super.unbind();

        target.listView = null;
        target.tip = null;
    }
}
