/*
 * Shows one course resource in a WebView, taking its type, address and title from the fragment
 * arguments. onCreate reads the arguments and sets the action bar title, then onViewCreated builds
 * the address to load, configures the WebView and either loads it or shows an error dialog whose
 * confirm button finishes the host activity. onDestroyView dismisses that dialog so it does not
 * outlive the view.
 */
package rzx.kaixuetang.ui.course.detail;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;

/**
 * 用途: 用webview展示课程资源
 */

public class WebStudyFragment extends ABaseFragment {
    @BindView(R.id.webview)
    WebView webView;
    private SweetAlertDialog nullUrlDialog = null;

    private int currentCatalogType = 0;
    private String currentCatalogUrl = null;
    private String currentCatalogName = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be present and "type" must hold an Integer: missing arguments or a
        // missing value make unboxing throw NullPointerException, and a value of another type
        // throws ClassCastException.
        currentCatalogType = (Integer) getArguments().get("type");
        currentCatalogUrl = (String) getArguments().get("url");
        currentCatalogName = (String) getArguments().get("name");

        // The host activity must be a BaseActivity, or this cast throws; the title and up-arrow
        // are only set when an action bar exists.
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setTitle(currentCatalogName);
            ab.setDisplayHomeAsUpEnabled(true);  //设置左上角的返回
        }
    }

    @Override
    public int inflateContentView() {
        return R.layout.activity_web;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String url;
        // For type 3, the resource URL is encoded and appended to an online document viewer address.
        // When the URL is empty, it is used as is, so the error dialog below is shown.
        if (currentCatalogType == 3 && !TextUtils.isEmpty(currentCatalogUrl)) {
            //含doc文档
            url = "https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(currentCatalogUrl);
        } else {
            url = currentCatalogUrl;
        }

        // Looks the WebView up directly and overwrites the bound field, so the setup below does
        // not depend on view binding having already run.
        webView = (WebView) findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing each
        // link to another app.
        webView.setWebViewClient(new WebViewClient());
        // Wide viewport plus overview mode lay the page out at its own width and then zoom out to
        // fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // 设置可以支持缩放
        webView.getSettings().setSupportZoom(true);
        // 设置出现缩放工具
        webView.getSettings().setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The setting only exists from API 21, hence the version check; older releases keep
            // their default mixed-content behavior.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            // The dialog is built once per view; onDestroyView dismisses and drops it.
            if (nullUrlDialog == null) {
                nullUrlDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                nullUrlDialog.setTitleText("错误");
                nullUrlDialog.setContentText("加载课程资源错误");
                nullUrlDialog.showCancelButton(false);
                nullUrlDialog.setConfirmText("OK");
                nullUrlDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        getActivity().finish();
                    }
                });
            }
            nullUrlDialog.show();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissing before the view goes away stops the dialog from outliving it, and resetting
        // it to null makes a recreated view build a new dialog.
        if (nullUrlDialog != null) {
            nullUrlDialog.dismiss();
            nullUrlDialog = null;
        }
        super.onDestroyView();
    }
}
