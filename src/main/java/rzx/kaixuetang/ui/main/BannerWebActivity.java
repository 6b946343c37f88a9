/*
 * Opens the URL passed in the "url" intent extra in a full-screen WebView with JavaScript and zoom
 * enabled. When that extra is missing or empty, it instead shows an error dialog whose confirm
 * button closes the screen.
 */
package rzx.kaixuetang.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.utils.StatusUtils;

public class BannerWebActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webView;

    private SweetAlertDialog nullUrlDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtils.setStatusBar(this, false, true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_web);
        String url = getIntent().getStringExtra("url");
        webView = (WebView) findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // Starts the page at 100 percent scale, and the user can then zoom with the built-in
        // controls enabled below.
        webView.setInitialScale(100);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            // No URL given: show an error and close the page on confirm
            if (nullUrlDialog == null) {
                nullUrlDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
                nullUrlDialog.setTitleText("错误");
                nullUrlDialog.setContentText("加载错误");
                // The cancel button is hidden, so confirming, which finishes the activity, is the
                // only way out through the dialog.
                nullUrlDialog.showCancelButton(false);
                nullUrlDialog.setConfirmText("OK");
                nullUrlDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        finish();
                    }
                });
            }
            nullUrlDialog.show();
        }
    }
}
