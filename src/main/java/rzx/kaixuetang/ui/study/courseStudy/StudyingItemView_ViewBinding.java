/*
 * Looks up the five row widgets of a StudyingItemView by id in the source view and assigns them to
 * its fields, then sets those fields back to null on unbind. Each lookup throws if its id is
 * missing from the row layout or the view found has a different type.
 */
package rzx.kaixuetang.ui.study.courseStudy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;

public class StudyingItemView_ViewBinding<T extends StudyingItemView> implements Unbinder {
  protected T target;

  @UiThread
  public StudyingItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.study_title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.study_icon, "field 'icon'", SimpleDraweeView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacher'", TextView.class);
    target.percent = Utils.findRequiredViewAsType(source, R.id.study_percent, "field 'percent'", TextView.class);
    target.percent_bar = Utils.findRequiredViewAsType(source, R.id.study_percent_bar, "field 'percent_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once only; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.icon = null;
    target.teacher = null;
    target.percent = null;
    target.percent_bar = null;

    // Dropping the target reference is what marks this binding as cleared.
    this.target = null;
  }
}
