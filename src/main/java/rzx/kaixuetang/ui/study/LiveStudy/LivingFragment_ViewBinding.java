/*
 * Binds LivingFragment's listView and noDataTip from the inflated view after the base class binds
 * its own views, and clears both fields on unbind.
 */
package rzx.kaixuetang.ui.study.LiveStudy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class LivingFragment_ViewBinding<T extends LivingFragment> extends ABaseFragment_ViewBinding<T> {
  @UiThread
  public LivingFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Looks up each id in source and casts it to the given class; the "field …" text names the
    // field in the error raised for a missing view.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.noDataTip = Utils.findRequiredViewAsType(source, R.id.no_data_tip, "field 'noDataTip'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base unbind runs first, then both fields are nulled so the fragment stops referencing
    // the views.
    super.unbind();

    target.listView = null;
    target.noDataTip = null;
  }
}
