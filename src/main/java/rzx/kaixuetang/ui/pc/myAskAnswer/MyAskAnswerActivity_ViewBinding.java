/*
 * Binds the required toolbar of a MyAskAnswerActivity layout into target.toolbar after the base
 * activity bindings, and nulls it again on unbind.
 */
package rzx.kaixuetang.ui.pc.myAskAnswer;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import org.solvador.android.ui.widget.AsToolbar;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity_ViewBinding;

public class MyAskAnswerActivity_ViewBinding<T extends MyAskAnswerActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MyAskAnswerActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AsToolbar.class);
  }

  @Override
  public void unbind() {
    // Taken before super.unbind() so the field can still be cleared if the base drops its target
    // reference.
    T target = this.target;
    super.unbind();

    target.toolbar = null;
  }
}
