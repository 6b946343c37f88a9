/*
 * Binds the description tab's two price views and its three text views by id, failing if any id is
 * absent. unbind clears all five fields after the base binding is released, so the fragment does
 * not hold views after teardown.
 */
package rzx.kaixuetang.ui.subject;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class SubjectDesTabFragment_ViewBinding<T extends SubjectDesTabFragment> extends ABaseFragment_ViewBinding<T> {
  @UiThread
  public SubjectDesTabFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup checks the found view against TextView, and the quoted text names the field in
    // the error if the view is missing.
    target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.train_description, "field 'description'", TextView.class);
    target.purpose = Utils.findRequiredViewAsType(source, R.id.train_purpose, "field 'purpose'", TextView.class);
    target.meaning = Utils.findRequiredViewAsType(source, R.id.train_meaning, "field 'meaning'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // Called before the fields are cleared. The local target copy keeps the fragment reachable
    // after the base clears its reference.
    super.unbind();

    target.tvNowPrice = null;
    target.tvOldPrice = null;
    target.description = null;
    target.purpose = null;
    target.meaning = null;
  }
}
