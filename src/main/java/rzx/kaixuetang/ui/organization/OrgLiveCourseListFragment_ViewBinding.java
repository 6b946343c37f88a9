/*
 * Wires the list and empty-tip views of OrgLiveCourseListFragment by id after the parent binding
 * runs, and clears them on unbind.
 */
package rzx.kaixuetang.ui.organization;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class OrgLiveCourseListFragment_ViewBinding<T extends OrgLiveCourseListFragment> extends ABaseFragment_ViewBinding<T> {
  @UiThread
  public OrgLiveCourseListFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.no_org_live_course_tip, "field 'tip'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the parent unbind, so these two fields can still be
    // cleared afterwards.
    T target = this.target;
    super.unbind();

    target.listView = null;
    target.tip = null;
  }
}
