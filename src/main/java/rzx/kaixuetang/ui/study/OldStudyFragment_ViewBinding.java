/*
 * Binds the four header views of OldStudyFragment by id after the tab base binding has bound its
 * own views, and sets them back to null in unbind after the base has unbound. Each lookup throws
 * if the layout lacks the id or the view has another type.
 */
package rzx.kaixuetang.ui.study;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ATabsTabLayoutFragment_ViewBinding;

public class OldStudyFragment_ViewBinding<T extends OldStudyFragment> extends ATabsTabLayoutFragment_ViewBinding<T> {
    @UiThread
    public OldStudyFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", LinearLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.orgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'orgName'", TextView.class);
        target.gotoOrg = Utils.findRequiredViewAsType(source, R.id.ib_goto_org, "field 'gotoOrg'", ImageButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is saved in a local first so the fields can still be cleared once
        // super.unbind() has run.
        super.unbind();

        target.headerLayout = null;
        target.titleLayout = null;
        target.orgName = null;
        target.gotoOrg = null;
    }
}
