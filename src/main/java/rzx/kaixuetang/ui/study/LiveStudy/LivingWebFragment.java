/*
 * Shows an interactive learning page in a WebView for one subject. A background LiveWebTask
 * fetches a credential bean (realTime) for refSubId, stores it and then calls loadWebViewUrl. When
 * the play status is 0, that method builds a join URL and loads it directly. When it is 1, it
 * requests a list of replay URLs and shows them in a centred popup over a dimmed window; tapping
 * an entry loads that URL. The progress and no-resource dialogs are created once and reused. A
 * login-timeout failure clears the refresh token and sends the user to the login screen.
 */
package rzx.kaixuetang.ui.study.LiveStudy;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.solvador.android.common.setting.SettingUtility;
import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.R;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.study.subjectStudy.CourseStudyDetailBean;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class LivingWebFragment extends ABaseFragment {

    /**
     * Argument key for the CourseStudyDetailBean read in onCreate; its account name becomes the
     * nickName query parameter.
     */
    public static String PARAM_SOCDETAIL = "socdetail";
    /**
     * Argument key for the subject id that LiveWebTask passes to postLiveWeb.
     */
    public static String PARAM_REFSUBID = "refSubId";

    @BindView(R.id.webview)
    WebView mWebview;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * Captured in onCreate and later retitled with each page title in onReceivedTitle.
     */
    ActionBar ab;

    private CourseStudyDetailBean socDetail;
    //webview加载地址的凭证
    private LivingWebBean realTime = null;
    //是否需要重新登录
    private boolean isNeedReLogin = false;
    //点播资源bean
    private LiveResourceBackBean backBean = null;
    //点播资源请求对话框
    private SweetAlertDialog requestResourceDialog = null;
    //无点播资源提示框
    private SweetAlertDialog noResourceDialog = null;
    //存在点播资源时弹出的popupWindow
    PopupWindow popupWindow = null;
    private String refSubId;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_living_web;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host activity to be a BaseActivity.
        BaseActivity activity = (BaseActivity)getActivity();
        ab = activity.getSupportActionBar();
        if (ab !=null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("互动学习平台");
        }
        // getArguments() must be non-null here, since both keys are read without a check.
        socDetail = (CourseStudyDetailBean) getArguments().get(PARAM_SOCDETAIL);
        refSubId = getArguments().getString(PARAM_REFSUBID);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Installs the WebView settings and the progress and title callbacks on the bound WebView.
        setWebConfig();
    }
    @Override
    public void requestData() {
        // LiveWebTask's onSuccess sets realTime before calling loadWebViewUrl, so the URL is never
        // built from a null credential on that path.
        new LiveWebTask().execute();
    }

    /**
     * Requires realTime to be set; a play status other than 0 or 1 loads nothing.
     */
    public void loadWebViewUrl() {
        String realTimeUrl = "http://webcast.example";
        if (realTime.getPlayStatus() == 0) {//直播
            // Nickname and token are percent-encoded, so an account name "A B" becomes
            // nickName=A%20B and the URL ends with &sec=plain.
            String url = realTimeUrl + "/webcast/site/entry/join-" + realTime.getWebCastid() +
                    "?nickName=" + Uri.encode(socDetail.getAccountName()) + "&token=" +
                    Uri.encode(realTime.getAttendeeToken()) + "&sec=plain";
            mWebview.loadUrl(url);
        } else if (realTime.getPlayStatus() == 1) {//点播
            // Uses the configured base_url with the current access token as a header; the response
            // body is parsed as a LiveResourceBackBean holding a list of URL strings.
            OkGo.get(SettingUtility.getSetting("base_url").getValue() + "uxapi/live/ua/realtimeanswer/createwebcate").headers("access_token", "" + PrHelper.getToken())
                .params("webCastid", realTime.getWebCastid()).execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Created only on the first request and reused afterwards.
                        if (requestResourceDialog == null) {
                            requestResourceDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                            requestResourceDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                            requestResourceDialog.setTitleText("正在请求点播资源");
                        }
                        requestResourceDialog.show();
                    }
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        if (requestResourceDialog != null) {
                            requestResourceDialog.dismiss();
                        }
                        // The progress dialog is dismissed first, then nothing else runs if the
                        // fragment is no longer attached.
                        if (getActivity() == null) {
                            return;
                        }
                        backBean = new Gson().fromJson(result, LiveResourceBackBean.class);
                        // A null bean, a null list or an empty list all lead to the same error
                        // dialog, whose confirm button finishes the host activity.
                        if (backBean == null || backBean.getResult() == null || backBean.getResult().isEmpty()) {
                            if (noResourceDialog == null) {
                                noResourceDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                                noResourceDialog.setTitleText("错误");
                                noResourceDialog.setContentText("暂无点播资源");
                                noResourceDialog.setConfirmText("OK");
                                noResourceDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            noResourceDialog.dismiss();
                                            getActivity().finish();
                                        }
                                });
                            }
                            noResourceDialog.show();
                        } else {
                            View parentView = mWebview;
                            View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_choose_live_video_resource,null,false);
                            ListView listView = (ListView) popView.findViewById(R.id.listview);
                            ListViewAdapter adapter = new ListViewAdapter(backBean.getResult());
                            listView.setAdapter(adapter);
                            // The popup is not focusable and is centred over the WebView.
                            popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT,
                                    WindowManager.LayoutParams.WRAP_CONTENT, false);
                            popupWindow.showAtLocation(parentView, Gravity.CENTER,0,0);
                            // The dismiss listener restores full opacity, so the dimming from the
                            // next line is undone however the popup closes.
                            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    setBackgroundAlpha(1f);
                                }
                            });
                            setBackgroundAlpha(0.5f);
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures only close the progress dialog; no message is shown.
                        super.onError(call, response, e);
                        if (requestResourceDialog != null) {
                            requestResourceDialog.dismiss();
                        }
                    }
                });
        }
    }

    /**
     * Runs the SDK call off the main thread and reports through onSuccess or onFailure.
     */
    class LiveWebTask extends WorkTask<Void,Void,CommonBean<LivingWebBean>> {
        @Override
        public CommonBean<LivingWebBean> workInBackground(Void... voids) throws TaskException {
            return UStudySdk.getInstance().postLiveWeb(refSubId);
        }

        @Override
        protected void onSuccess(CommonBean<LivingWebBean> result) {
            super.onSuccess(result);
            // Any status other than 200, or a null result, is dropped without feedback.
            if (result.getStatus() == 200 && result.getResult() != null) {
                realTime = result.getResult();
                loadWebViewUrl();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // The failure code is mapped to a TaskError to detect an expired login; all other
            // errors just show their message.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                // The flag is set once and not reset here, so a second timeout shows no toast and
                // schedules no new redirect.
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                    PrHelper.removeRefreshToken();
                    // The 500 ms delay lets the toast appear before the activity finishes and the
                    // login screen opens.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().finish();
                                LoginActivity.launch(getActivity());
                            }
                        }
                    },500);
                }
            } else {
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());
            }
        }
    }

    /**
     * An alpha of exactly 1 clears FLAG_DIM_BEHIND; any other value, such as 0.5, adds it. The
     * attributes are then re-applied to the window.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Lists the replay URLs from backBean, one row per URL.
     */
    class ListViewAdapter extends BaseAdapter {
        private List<String> pResourceList = null;

        public ListViewAdapter(List<String> resourceList) {
            this.pResourceList = resourceList;
        }
        @Override
        public int getCount() {
            // Empty and non-empty lists both yield their size, so an empty list gives 0.
            return pResourceList.isEmpty() ? 0 : pResourceList.size();
        }
        @Override
        public Object getItem(int position) {
            return pResourceList.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_resource_choose,parent,false);
            TextView title = (TextView) itemView.findViewById(R.id.title);
            // Labels are 1-based, so position 0 reads "点播资源1".
            title.setText("点播资源" + (position + 1));
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first runs the listener that restores the window alpha, then the
                    // chosen URL is loaded in the same WebView.
                    popupWindow.dismiss();
                    mWebview.loadUrl(pResourceList.get(position));
                }
            });
            return itemView;
        }
    }

    public void setWebConfig() {
        WebSettings settings = mWebview.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        // JavaScript, form data and password saving are enabled together with wide viewport and
        // zoom for the hosted pages.
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Delegating to the default returns false, so the WebView follows links itself
                // instead of handing them to another app.
                return super.shouldOverrideUrlLoading(view, request);
            }
            //网页加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the bar on page finish as well, in case progress 100 is not reported.
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient() {
            //进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar hides; any lower value shows it with that progress.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
            //获取网页标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each loaded page's title replaces the action bar title set in onCreate.
                ab.setTitle(title);
            }
        });
    }

}
