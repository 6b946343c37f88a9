/*
 * Binds the single title TextView of a message row into a MessageItemView and nulls it on unbind,
 * keeping the target in its own field.
 */
package rzx.kaixuetang.ui.pc.myMessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rzx.kaixuetang.R;

public class MessageItemView_ViewBinding<T extends MessageItemView> implements Unbinder {
  protected T target;

  @UiThread
  public MessageItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;

    this.target = null;
  }
}
