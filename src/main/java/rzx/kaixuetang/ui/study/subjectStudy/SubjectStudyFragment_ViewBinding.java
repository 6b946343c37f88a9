/*
 * Binds the fragment's three view fields to views found by id in the inflated layout and clears
 * them again on unbind.
 */
package rzx.kaixuetang.ui.study.subjectStudy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class SubjectStudyFragment_ViewBinding<T extends SubjectStudyFragment> extends ABaseFragment_ViewBinding<T> {
  @UiThread
  public SubjectStudyFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup requires a view of the given type under that id; the quoted field name is used
    // in the error otherwise.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.noSubjectTip = Utils.findRequiredViewAsType(source, R.id.tv_nosubject_layout, "field 'noSubjectTip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base class unbinds first, then the three fields here are set to null so the fragment
    // keeps no views.
    super.unbind();

    target.expandableListView = null;
    target.smartRefreshLayout = null;
    target.noSubjectTip = null;
  }
}
