/*
 * Shows a full-screen splash screen that refreshes a saved login in the background and then moves
 * on to the next screen once the permission prompt finishes. onCreate starts RetokenTask only when
 * a refresh token, a user name and a device id are all stored. Its onSuccess either writes the new
 * tokens through PrHelper or shows an error dialog. onResume calls checkPermission, whose onFinish
 * callback stores the client id as the device id and then opens the intro pages or the main
 * screen. The token refresh and this navigation are not ordered against each other, so the next
 * screen may open before the refresh reply arrives.
 */
package rzx.kaixuetang.ui.login.welcome;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.WindowManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import org.solvador.android.common.utils.SystemUtils;
import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.MainActivity;
import rzx.kaixuetang.R;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.login.LoginBean;
import rzx.kaixuetang.utils.PrHelper;

public class AdActivity extends BaseActivity {

    /**
     * Set when the permission prompt first finishes, so a later resume does not open the next
     * screen a second time.
     */
    private boolean isOpeningNext = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this splash screen, before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_ad);

        String refresh_token = PrHelper.getPrRefreshToken();
        String userName = PrHelper.getPrUserName();
        // The device id read here is written by onFinish on an earlier run, so on a first start
        // this value is empty and no refresh is attempted.
        String clientId = PrHelper.getPrDeviceId();
        // Refresh the stored login only when a complete session is saved
        if (!TextUtils.isEmpty(refresh_token) && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(clientId)) {
            new RetokenTask(refresh_token, clientId).execute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the prompt can be raised again after the user returns from
        // another screen; isOpeningNext keeps the navigation to a single run.
        checkPermission();
    }

    private void checkPermission() {
        // All three permissions are requested in one prompt, and each item pairs a permission with
        // the label and icon shown for it.
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, "手机状态", R.drawable.permission_ic_phone));
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储空间", R.drawable.permission_ic_storage));
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "相机权限", R.drawable.permission_ic_camera));
        // Of the four callbacks only onFinish acts; onClose, onDeny and onGuarantee are empty, so
        // leaving this screen depends entirely on onFinish being reached.
        HiPermission.create(this)
                .title("亲爱的开学堂用户")
                .msg("为了让开学堂为您提供最完善的服务，请开启这些权限吧！")
                .permissions(permissionItems)
                .style(R.style.PermissionBlueStyle)
                .animStyle(R.style.PermissionAnimModal)
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorWhite, getTheme()))
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                        if (isOpeningNext) {
                            return;
                        }
                        isOpeningNext = true;
                        // Stored now so that the next launch has a device id for the refresh check
                        // in onCreate.
                        PrHelper.setPrDeviceId(SystemUtils.getClientId());
                        // This waits half a second on a separate thread, then opens the intro
                        // (first start) or the main screen and closes this one. If the wait is interrupted or anything else
                        // throws, the exception is only logged and this screen stays open.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(500);
                                    if (PrHelper.getPrFirstStart()) {
                                        WelcomeActivity.launch(AdActivity.this);
                                    } else {
                                        MainActivity.launch(AdActivity.this, null);
                                    }
                                    AdActivity.this.finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }

                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onGuarantee(String permission, int position) {

                    }
                });
    }

    /**
     * Posts the stored refresh token and client id to the login service off the main thread and
     * returns the reply as a CommonBean wrapping a LoginBean.
     */
    private class RetokenTask extends WorkTask<Void, Void, CommonBean<LoginBean>> {
        private String mToken;
        private String mClientId;

        public RetokenTask(String token, String clientId) {
            mToken = token;
            mClientId = clientId;
        }

        @Override
        public CommonBean<LoginBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().postRetokenLogin(mToken, mClientId);
        }

        @Override
        protected void onSuccess(CommonBean<LoginBean> loginBeanCommonBean) {
            super.onSuccess(loginBeanCommonBean);
            // Both tokens are replaced only on status 200 with a non-null result. Any other reply
            // leaves the stored tokens as they were and, while this screen is still open, shows the
            // server message, or "error" when that message is empty.
            if (loginBeanCommonBean.getStatus() == 200 && loginBeanCommonBean.getResult() != null) {
                PrHelper.setToken(loginBeanCommonBean.getResult().getAccess_token());
                PrHelper.setPrRefreshToken(loginBeanCommonBean.getResult().getRefresh_token());
            } else if (!isFinishing()) {
                // The isFinishing check matters because the navigation thread may already have
                // closed this screen by the time the reply arrives.
                String error = "error";
                if (!TextUtils.isEmpty(loginBeanCommonBean.getMessage())) {
                    error = loginBeanCommonBean.getMessage();
                }
                new SweetAlertDialog(AdActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("错误")
                        .setContentText(error)
                        .setConfirmText("OK")
                        .show();
            }
        }

        /**
         * Adds nothing beyond the base class, so a failed request leaves the stored tokens
         * unchanged and shows nothing from this class.
         */
        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
        }
    }
}
