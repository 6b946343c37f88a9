/*
 * Binds a comment row's five child views into the item view's fields when constructed. unbind
 * clears those fields and drops the target.
 */
package rzx.kaixuetang.ui.course.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;

public class CourseCommentListItemView_ViewBinding<T extends CourseCommentListItemView> implements Unbinder {
  protected T target;

  @UiThread
  public CourseCommentListItemView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or names a different view type.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_commenter_name, "field 'name'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_commenter_icon, "field 'icon'", SimpleDraweeView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rb_comment_rating, "field 'ratingBar'", RatingBar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'content'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'commentTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.icon = null;
    target.ratingBar = null;
    target.content = null;
    target.commentTime = null;

    this.target = null;
  }
}
