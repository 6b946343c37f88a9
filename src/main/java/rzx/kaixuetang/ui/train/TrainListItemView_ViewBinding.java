/*
 * Connects the eight list-row views of a TrainListItemView to their layout ids. The constructor
 * looks up each id in the source view and assigns it to the target's field. unbind nulls those
 * fields and drops the target, and it can succeed only once per binding.
 */
package rzx.kaixuetang.ui.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;

public class TrainListItemView_ViewBinding<T extends TrainListItemView> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  protected T target;

  @UiThread
  public TrainListItemView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field description in its message, when the id
    // is absent from source or the view is not of the given class, so a layout mismatch fails here
    // instead of at first use.
    target.mTrainListItemIcon = Utils.findRequiredViewAsType(source, R.id.train_listitem_icon, "field 'mTrainListItemIcon'", SimpleDraweeView.class);
    target.mTrainListItemTitle = Utils.findRequiredViewAsType(source, R.id.train_listitem_title, "field 'mTrainListItemTitle'", TextView.class);
    target.mTrainListItemPrice = Utils.findRequiredViewAsType(source, R.id.train_listitem_price, "field 'mTrainListItemPrice'", TextView.class);
    target.mTrainListItemOldPrice = Utils.findRequiredViewAsType(source, R.id.train_listitem_old_price, "field 'mTrainListItemOldPrice'", TextView.class);
    target.mTrainListItemSignUpTime = Utils.findRequiredViewAsType(source, R.id.train_listitem_signup_time, "field 'mTrainListItemSignUpTime'", TextView.class);
    target.mTrainListItemCourseTime = Utils.findRequiredViewAsType(source, R.id.train_listitem_course_time, "field 'mTrainListItemCourseTime'", TextView.class);
    target.mTrainListItemBelongCourse = Utils.findRequiredViewAsType(source, R.id.train_listitem_belong_course, "field 'mTrainListItemBelongCourse'", TextView.class);
    target.mTrainListItemStudyHour = Utils.findRequiredViewAsType(source, R.id.train_listitem_studyhour, "field 'mTrainListItemStudyHour'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTrainListItemIcon = null;
    target.mTrainListItemTitle = null;
    target.mTrainListItemPrice = null;
    target.mTrainListItemOldPrice = null;
    target.mTrainListItemSignUpTime = null;
    target.mTrainListItemCourseTime = null;
    target.mTrainListItemBelongCourse = null;
    target.mTrainListItemStudyHour = null;

    // Cleared last, after the fields, so any later unbind call hits the check above.
    this.target = null;
  }
}
