/*
 * Looks up the four required views of a course list row and stores them in the item view's fields;
 * unbind() clears them along with the stored target.
 */
package rzx.kaixuetang.ui.course.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;

public class CourseListItemView_ViewBinding<T extends CourseListItemView> implements Unbinder {
  protected T target;

  @UiThread
  public CourseListItemView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the row layout lacks the id or if the view has a different type.
    target.mCourseIcon = Utils.findRequiredViewAsType(source, R.id.course_icon, "field 'mCourseIcon'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mTitle'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.course_des, "field 'mDes'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'mPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a second call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCourseIcon = null;
    target.mTitle = null;
    target.mDes = null;
    target.mPrice = null;

    this.target = null;
  }
}
