/*
 * Binds TrainStudyFragment's list, refresh layout and empty-tip text view by their layout ids, and
 * clears those fields again on unbind.
 */
package rzx.kaixuetang.ui.study.trainStudy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class TrainStudyFragment_ViewBinding<T extends TrainStudyFragment> extends ABaseFragment_ViewBinding<T> {
  @UiThread
  public TrainStudyFragment_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type; the quoted field name appears in that error.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.noTrainTip = Utils.findRequiredViewAsType(source, R.id.tv_notrain_layout, "field 'noTrainTip'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, so the three fields can still be
    // nulled on it afterwards.
    T target = this.target;

    super.unbind();

    target.expandableListView = null;
    target.smartRefreshLayout = null;
    target.noTrainTip = null;
  }
}
