/*
 * Connects OrgCourseListFragment's listView and tip fields to views in the given root by id; the
 * lookup throws if either view is missing or has another type. unbind clears both fields again.
 */
package rzx.kaixuetang.ui.organization;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class OrgCourseListFragment_ViewBinding<T extends OrgCourseListFragment> extends ABaseFragment_ViewBinding<T> {

    @UiThread
    public OrgCourseListFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.no_org_course_tip, "field 'tip'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.listView = null;
        target.tip = null;
    }
}
