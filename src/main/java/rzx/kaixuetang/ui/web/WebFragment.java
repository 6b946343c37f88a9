/*
 * Hosts a single WebView. onViewCreated sets the action bar title, enables JavaScript and DOM
 * storage, installs the link router and then loads getUrl(). onBackClick walks the page history
 * before falling back to the base handling. getUrl and getTitle read the fragment arguments, and
 * subclasses override them to fix their own page.
 */
package rzx.kaixuetang.ui.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * 用 WebView 显示一个网页（如手机支付页）。参数 "param_url" 为地址，"param_title" 为标题栏文字。
 * 页内链接留在本页打开；非 http(s) 的链接（如支付应用的地址）交给系统。返回键先回到上一页。
 */
public class WebFragment extends ABaseFragment {

    WebView webView;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_web;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host must be an AppCompatActivity, or this cast throws; a host without a support
        // action bar keeps its own title.
        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (ab != null) {
            ab.setTitle(getTitle());
            ab.setDisplayHomeAsUpEnabled(true);
        }

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load web links itself; any other scheme goes to
                // the system, and returning true stops the WebView from trying to load it.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showDiyToast(getActivity(), "没有可以打开该链接的应用");
                }
                return true;
            }
        });

        String url = getUrl();
        // A null or empty address shows a toast and finishes the whole host activity, not just
        // this fragment.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showDiyToast(getActivity(), "页面地址为空");
            getActivity().finish();
        } else {
            webView.loadUrl(url);
        }
    }

    /** 要打开的地址 */
    protected String getUrl() {
        return getArguments() == null ? null : getArguments().getString("param_url");
    }

    /** 标题栏文字 */
    protected String getTitle() {
        return getArguments() == null ? null : getArguments().getString("param_title");
    }

    @Override
    public boolean onBackClick() {
        // The null check covers a back press before onViewCreated; returning true tells the caller
        // the press was used to go one page back.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onBackClick();
    }
}
