/*
 * Wires the header layout's banner and four text views into a MainHeaderView's fields, and later
 * clears them. The constructor looks up each view by id inside the source view and casts it to the
 * field's type, failing at once if any is missing. unbind nulls the same fields and then drops the
 * target, so a second unbind throws.
 */
package rzx.kaixuetang.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import rzx.kaixuetang.R;

public class MainHeaderView_ViewBinding<T extends MainHeaderView> implements Unbinder {
  protected T target;

  @UiThread
  public MainHeaderView_ViewBinding(T target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mCourse = Utils.findRequiredViewAsType(source, R.id.course, "field 'mCourse'", TextView.class);
    target.mSubject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'mSubject'", TextView.class);
    target.mTtrain = Utils.findRequiredViewAsType(source, R.id.train, "field 'mTtrain'", TextView.class);
    target.mEvaluating = Utils.findRequiredViewAsType(source, R.id.evaluating, "field 'mEvaluating'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled only at the end of unbind, so this check turns a repeated unbind into an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBanner = null;
    target.mCourse = null;
    target.mSubject = null;
    target.mTtrain = null;
    target.mEvaluating = null;

    this.target = null;
  }
}
