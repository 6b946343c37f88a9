/*
 * Sets up app-wide libraries when the process starts and keeps the login token fresh after the app
 * comes back from the background. onCreate initializes Fresco, settings, FileDownloader, the
 * NineGridView image loader and OkGo, then registers activity lifecycle callbacks. onTrimMemory
 * marks the app as backgrounded. The next activity resume clears that mark and runs RetokenTask if
 * a refresh token, user name and device id are all stored. That task saves new tokens from a 200
 * reply, and on a login timeout outside MainActivity it drops the refresh token and opens
 * LoginActivity.
 */
package rzx.kaixuetang.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzy.ninegrid.NineGridView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;

import org.solvador.android.common.context.GlobalContext;
import org.solvador.android.common.setting.SettingUtility;
import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.MainActivity;
import rzx.kaixuetang.R;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.login.LoginBean;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class BaseAppcication extends GlobalContext{

    /**
     * Set by onTrimMemory and cleared by the first onActivityResumed after it, so one trip to the
     * background yields at most one token refresh.
     */
    private boolean isBackground = false;

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        SettingUtility.addSettings(this, "actions");
        FileDownloader.setup(this);//文件下载添加
        NineGridView.setImageLoader(new GlideImageLoader());//朋友圈大图
        //OkGo使用必须注册
        OkGo.init(this);
        // Any exception while applying these options is printed and swallowed, so startup
        // continues with OkGo initialized but possibly only partly configured.
        try {
            //以下都不是必须的，根据需要自行选择
            OkGo.getInstance()
                    .debug("OkGo")                                             //是否打开调试
                    .setConnectTimeout(60000)                 //全局的连接超时时间
                    .setReadTimeOut(60000)                    //全局的读取超时时间
                    .setWriteTimeOut(60000)                   //全局的写入超时时间
                    .setCacheMode(CacheMode.NO_CACHE)            //设置缓存模式
                    .setCacheTime(-1)                            //设置缓存时间
                    .setRetryCount(0)                            //设置重试次数
                    .setCookieStore(new PersistentCookieStore());//cookie持久化存储
        } catch (Exception e) {
            e.printStackTrace();
        }
        //添加token 定义监听
        BaseAppcication.this.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Without this check every activity switch would start a refresh; only the first
                // resume after a UI-hidden trim does.
                if (isBackground){
                    isBackground = false;
                    String pRefreshToken = PrHelper.getPrRefreshToken();
                    String pUserName = PrHelper.getPrUserName();
                    String pDeviceId = PrHelper.getPrDeviceId();
                    // The user name is only checked, not sent; the device id is passed as the
                    // client id.
                    if (!TextUtils.isEmpty(pRefreshToken) && !TextUtils.isEmpty(pUserName) && !TextUtils.isEmpty(pDeviceId)){
                        // The resumed activity is kept so that a failure can show a toast on it
                        // and launch the login screen from it.
                        new RetokenTask(activity, pRefreshToken, pDeviceId).execute();
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI goes out of view; other trim
        // levels leave the flag alone.
        if (level == TRIM_MEMORY_UI_HIDDEN){
            if (!isBackground)
            isBackground = true;
        }
    }

    /**
     * token 刷新
     */
    private class RetokenTask extends WorkTask<Void, Void, CommonBean<LoginBean>>{

        Activity pActivity;
        private String pToken;
        private String pClientId;

        public RetokenTask(Activity activity, String pToken, String pClientId) {
            this.pActivity = activity;
            this.pToken = pToken;
            this.pClientId = pClientId;
        }

        @Override
        public CommonBean<LoginBean> workInBackground(Void... params) throws TaskException {
            // Sends the stored refresh token and device id; the returned bean goes to onSuccess
            // and a TaskException goes to onFailure.
            return UStudySdk.getInstance().postRetokenLogin(pToken,pClientId);
        }

        @Override
        protected void onSuccess(CommonBean<LoginBean> loginBeanCommonBean) {
            super.onSuccess(loginBeanCommonBean);
            // Tokens are replaced only for status 200 with a non-null result; any other reply
            // leaves the stored tokens as they were.
            if (loginBeanCommonBean.getStatus() == 200){
                if (loginBeanCommonBean.getResult() != null){
                    PrHelper.setToken(loginBeanCommonBean.getResult().getAccess_token());
                    PrHelper.setPrRefreshToken(loginBeanCommonBean.getResult().getRefresh_token());
                }
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // The exception's code is looked up by name in the TaskError enum.
            TaskException.TaskError mError = TaskException.TaskError.valueOf(exception.getCode());
                //登录过期
                if (TaskException.TaskError.loginTimeout == mError){
                    // In MainActivity a login timeout is ignored; elsewhere the user sees the
                    // message and is sent to log in.
                    if (!(pActivity instanceof MainActivity)){
                        ToastUtil.showDiyToast(pActivity,exception.getMessage());
                        // With the refresh token gone, later resumes fail the non-empty check and
                        // start no further refresh.
                        PrHelper.removeRefreshToken();
                        // LoginActivity is launched 500 ms later, after the toast has appeared.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (pActivity != null)
                                LoginActivity.launch(pActivity);
                            }
                        },500);
                    }
                }

        }
    }

    private class GlideImageLoader implements NineGridView.ImageLoader {
        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            // Shows icon_default_small while loading and icon_error if the URL fails to load.
            Glide.with(context).load(url).placeholder(R.drawable.icon_default_small).error(R.drawable.icon_error).into(imageView);// 缺省图
        }


        @Override
        public Bitmap getCacheImage(String url) {
            //使用Glide缓存
            return null;
        }
    }
}
