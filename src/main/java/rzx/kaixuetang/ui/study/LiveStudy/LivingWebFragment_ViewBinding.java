/*
 * Binds a LivingWebFragment's required WebView and ProgressBar from its layout after the base
 * fragment bindings, and nulls both on unbind.
 */
package rzx.kaixuetang.ui.study.LiveStudy;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class LivingWebFragment_ViewBinding<T extends LivingWebFragment> extends ABaseFragment_ViewBinding<T> {
  @UiThread
  public LivingWebFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // Only the field references are dropped; the WebView itself is not stopped or destroyed here.
    target.mWebview = null;
    target.mProgressBar = null;
  }
}
