/*
 * Binds webView of a WebStudyFragment to R.id.webview after the base bindings, and sets it back to
 * null once the base unbind has run.
 */
package rzx.kaixuetang.ui.course.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment_ViewBinding;

public class WebStudyFragment_ViewBinding<T extends WebStudyFragment> extends ABaseFragment_ViewBinding<T> {
  @UiThread
  public WebStudyFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.webView = null;
  }
}
