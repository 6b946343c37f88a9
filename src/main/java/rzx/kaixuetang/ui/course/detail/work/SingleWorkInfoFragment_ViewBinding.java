/*
 * Binds ten views of the work info screen onto the fragment after the base class has bound its
 * own, and nulls them on unbind once the base unbind has run. It fills the same ten fields from
 * the same ids as the two exam info bindings. The fragment's fields are written directly from
 * here, so none of them can be private.
 */
package rzx.kaixuetang.ui.course.detail.work;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;
import rzx.kaixuetang.ui.widge.ReMeasureGridView;

/**
 * All ten views are required; fragment_single_work_info must hold each id with this view type.
 */
public class SingleWorkInfoFragment_ViewBinding<T extends SingleWorkInfoFragment> extends ABaseFragment_ViewBinding<T> {
  @UiThread
  public SingleWorkInfoFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPassScore = Utils.findRequiredViewAsType(source, R.id.tv_passScore, "field 'tvPassScore'", TextView.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_totalScore, "field 'tvTotalScore'", TextView.class);
    target.tvHighScore = Utils.findRequiredViewAsType(source, R.id.tv_highScore, "field 'tvHighScore'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The view under rg_attemp_view must be a ReMeasureGridView or this throws.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.rg_attemp_view, "field 'gridView'", ReMeasureGridView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the fields below are cleared through this local, not
    // through this.target.
    T target = this.target;

    super.unbind();

    // Clearing these references lets the fragment drop its views after unbind.
    target.tvTitle = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvPassScore = null;
    target.tvTotalScore = null;
    target.tvHighScore = null;
    target.tvTip = null;
    target.gridView = null;
    target.rootView = null;
    target.progressBar = null;
  }
}
