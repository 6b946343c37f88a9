/*
 * Binds the four views of a LiveCourseListItemView to its fields and releases them exactly once.
 * The constructor keeps the target and fills each field by id and type. unbind nulls the fields
 * and the stored target; a second call throws IllegalStateException because the target is already
 * null.
 */
package rzx.kaixuetang.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;

public class LiveCourseListItemView_ViewBinding<T extends LiveCourseListItemView> implements Unbinder {
  protected T target;

  @UiThread
  public LiveCourseListItemView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when the id is missing or the view is not of the
    // expected class.
    target.mCourseIcon = Utils.findRequiredViewAsType(source, R.id.course_icon, "field 'mCourseIcon'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mTitle'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.course_des, "field 'mDes'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'mPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCourseIcon = null;
    target.mTitle = null;
    target.mDes = null;
    target.mPrice = null;

    // Clearing the target marks this binding as spent, which the null check at the top of unbind
    // relies on.
    this.target = null;
  }
}
