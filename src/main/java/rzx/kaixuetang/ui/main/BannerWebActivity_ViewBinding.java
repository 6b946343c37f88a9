/*
 * Binds the webview of BannerWebActivity into its webView field after the base activity bindings,
 * and clears that field on unbind.
 */
package rzx.kaixuetang.ui.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity_ViewBinding;

public class BannerWebActivity_ViewBinding<T extends BannerWebActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public BannerWebActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    // Taken before super.unbind so that webView can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.webView = null;
  }
}
