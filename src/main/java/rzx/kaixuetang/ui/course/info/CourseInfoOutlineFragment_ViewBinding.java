/*
 * Binds one TextView, mContent, after the base fragment binding, and clears it after the base
 * unbind.
 */
package rzx.kaixuetang.ui.course.info;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class CourseInfoOutlineFragment_ViewBinding<T extends CourseInfoOutlineFragment> extends ABaseFragment_ViewBinding<T> {
  @UiThread
  public CourseInfoOutlineFragment_ViewBinding(T target, View source) {
    super(target, source);

    // The layout must hold a TextView under R.id.test, or this lookup throws.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.test, "field 'mContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mContent = null;
  }
}
