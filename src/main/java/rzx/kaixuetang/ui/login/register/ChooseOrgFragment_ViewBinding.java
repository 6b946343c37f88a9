/*
 * Connects ChooseOrgFragment to its layout: the constructor finds the list, cancel text, search
 * box and tip view by id, stores them on the target and routes cancel clicks to
 * target.onClick(view). unbind() clears those fields and detaches the listener it added.
 */
package rzx.kaixuetang.ui.login.register;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class ChooseOrgFragment_ViewBinding<T extends ChooseOrgFragment> extends ABaseFragment_ViewBinding<T> {
  /**
   * Kept so unbind() can detach the listener set on the cancel text.
   */
  private View tvCancelView;

  @UiThread
  public ChooseOrgFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the tvCancel field and the click binding, and the view is then cast
    // to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because the fragment's onClick switches on its id.
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_title, "field 'etSearch'", EditText.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tv_noorg_layout, "field 'tip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.recyclerView = null;
    target.tvCancel = null;
    target.etSearch = null;
    target.tip = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
