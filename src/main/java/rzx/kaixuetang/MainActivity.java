/*
 * Main screen with three bottom tabs that host the home, study-centre and personal-centre
 * fragments. onCreate builds the tabs and starts the work tasks. On the first start after
 * registration it runs AccountTask, which fetches the account's organisation and opens the
 * organisation detail screen. On every create it runs the update check, which compares the
 * server's version code with the installed one. onNewIntent lets a caller switch tabs, and the
 * back key is turned into an exit confirmation.
 */
package rzx.kaixuetang;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.common.Constant;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.main.HomePageFragment;
import rzx.kaixuetang.ui.organization.OrgActivity;
import rzx.kaixuetang.ui.organization.OrgDetailFragment;
import rzx.kaixuetang.ui.pc.PersonCenterFragment;
import rzx.kaixuetang.ui.pc.ProfileBean;
import rzx.kaixuetang.ui.study.studyCenter.StudyCenterFragment;
import rzx.kaixuetang.ui.update.AppVersionBean;
import rzx.kaixuetang.ui.widge.FragmentTabHost;
import rzx.kaixuetang.utils.AppVersionUtil;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.StatusUtils;

public class MainActivity extends BaseActivity {

    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;
    @BindView(android.R.id.tabs)
    TabWidget tabs;
    @BindView(R.id.navigation_section)
    FragmentTabHost tabHost;

    /**
     * Created by AccountTask.onPrepare on its first run and reused after that. It is dismissed on
     * both success and failure.
     */
    private SweetAlertDialog loadingAccountInfoDialog = null;

    /**
     * Extras key for the tab index to select when the activity receives a new intent. Indexes
     * follow the order of the addTab calls: 0 home, 1 study, 2 person.
     */
    public static final String PARAM_TAB_INDEX = "param_tab_index";

    /**
     * Null args start the activity without extras. Otherwise the bundle, possibly holding
     * PARAM_TAB_INDEX, is copied onto the intent.
     */
    public static void launch(Activity from, Bundle args) {
        Intent intent = new Intent(from, MainActivity.class);
        if (args != null)
            intent.putExtras(args);

        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        StatusUtils.setStatusBar(this, false, true);

        LayoutInflater inflater = LayoutInflater.from(this);
        // The host must be set up with the fragment manager and the content container before any
        // addTab call. The order of the addTab calls below fixes the tab indexes.
        tabHost.setup(this, getSupportFragmentManager(),
                android.R.id.tabcontent);
        addTab(tabHost, inflater, "tag_main",
                HomePageFragment.class,R.drawable.nav_found_selector,
                0, R.string.navi_main);
        addTab(tabHost, inflater, "tag_study",
                StudyCenterFragment.class, R.drawable.nav_study_selector,
                0, R.string.navi_study);
        addTab(tabHost, inflater, "tag_person",
                PersonCenterFragment.class, R.drawable.nav_me_selector,
                0, R.string.navi_person);
        // Removes the divider between tab indicators.
        tabs.setDividerDrawable(android.R.color.transparent);

        boolean isFirstRegister = PrHelper.getBoolean(Constant.isFirstRegister, false);
        if (isFirstRegister) {
            // The flag is cleared before the task runs, so the account lookup happens once, even
            // if this run fails.
            PrHelper.putBoolean(Constant.isFirstRegister, false);
            new AccountTask().execute();

        }

        // 检查更新
        new getAppLastestVersionTask().execute();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only extras are read here. The intent itself is not stored.
        Bundle args = intent.getExtras();
        if (args != null) {
            // getInt returns 0 when the key is absent, so any extras without PARAM_TAB_INDEX
            // switch to the home tab.
            int index = args.getInt(PARAM_TAB_INDEX);
            if (tabHost != null) {
                tabHost.setCurrentTab(index);
            }
        }
    }

    /**
     * Inflates a tab indicator with no parent, then fills in its title and icon. It registers the
     * fragment class under the tag with null fragment arguments. The bg argument is not read.
     */
    private void addTab(FragmentTabHost tabHost, LayoutInflater inflater,
                        String tag, Class clss, int icon, int bg, int title) {
        LinearLayout indicator = (LinearLayout) inflater.inflate(
                R.layout.tab_navigation, null);
        TextView t = (TextView) indicator.findViewById(R.id.nav_title);
        t.setText(title);
        ImageView imag = (ImageView) indicator.findViewById(R.id.nav_icon);
        imag.setImageResource(icon);
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(indicator), clss, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, and the activity finishes only if the dialog's confirm button
        // is pressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示")
                    .setContentText("确定要退出吗？")
                    .setCancelText("取消")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Cancel only closes the dialog and leaves the activity open.
                            sweetAlertDialog.cancel();
                        }
                    })
                    .setConfirmText("退出")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                finish();
                        }
                    })
                    .show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * =================================================================
     * Task
     * =================================================================
     */
    // 更新
    private class getAppLastestVersionTask extends WorkTask<Void, Void, CommonBean<AppVersionBean>> {

        @Override
        public CommonBean<AppVersionBean> workInBackground(Void... voids) throws TaskException {
            return UStudySdk.getInstance().getAppLatestVersion();
        }

        @Override
        protected void onSuccess(final CommonBean<AppVersionBean> appVersionBeanCommonBean) {
            super.onSuccess(appVersionBeanCommonBean);
            // Only a status of 200 is acted on. Any other status, or a null bean, skips the check
            // silently.
            if (appVersionBeanCommonBean != null && appVersionBeanCommonBean.getStatus() == 200) {
                // -1 marks an unknown installed version, and it blocks the update prompt below.
                int versionCode = -1;
                // 获取应用当前版本信息
                try {
                    PackageManager packageManager = getPackageManager();
                    PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                    versionCode = packageInfo.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                AppVersionBean appVersionBean = appVersionBeanCommonBean.getResult();
                // An update is offered only when the server code is strictly greater than the
                // installed one and the name, update info and APK URL are all present. For
                // example, server 12 against installed 11 prompts; 11 against 11 does not.
                if (versionCode != -1 && appVersionBean != null && appVersionBean.getVersionCode() > versionCode &&
                        appVersionBean.getVersionName() != null &&
                        appVersionBean.getUpdateInfo() != null &&
                        appVersionBean.getLatestApkUrl() != null) {
                    // A fresh copy of activity_main is inflated and passed to the download helper,
                    // separate from the content view already shown.
                    View rootView = View.inflate(MainActivity.this, R.layout.activity_main, null);
                    AppVersionUtil.downloadNewVersion(MainActivity.this, rootView, appVersionBeanCommonBean.getResult());
                }
            }
        }
    }


    // 获取账户所属机构信息
    private class AccountTask extends WorkTask<Void, Void, CommonBean<ProfileBean>> {

        @Override
        public CommonBean<ProfileBean> workInBackground(Void... params) throws TaskException {
            // Runs on the task's background thread.
            return UStudySdk.getInstance().getAccountInfo();
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();

            // Built lazily and kept, so repeated runs reuse one dialog. Touches outside it do not
            // close it.
            if (loadingAccountInfoDialog == null) {
                loadingAccountInfoDialog = new SweetAlertDialog(MainActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                loadingAccountInfoDialog.setTitleText("正在获取您的机构信息");
                loadingAccountInfoDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                loadingAccountInfoDialog.setCanceledOnTouchOutside(false);
            }

            loadingAccountInfoDialog.show();
        }

        @Override
        protected void onSuccess(CommonBean<ProfileBean> commonBean) {
            super.onSuccess(commonBean);

            // The dialog is dismissed before the result is inspected, so it closes even when the
            // status is not 200.
            if (loadingAccountInfoDialog != null)
                loadingAccountInfoDialog.dismiss();

            // Navigation happens only on status 200 with a profile. Otherwise the user just stays
            // on the main screen.
            if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {
                ProfileBean profile = commonBean.getResult();
                FragmentArgs args = new FragmentArgs();
                args.add(OrgDetailFragment.PARAM_ORGID, profile.getInOrganiza());
                args.add(OrgDetailFragment.PARAM_ORGNAME, profile.getInOrganizaName());
                // Organisation id and name come from the profile, while the path is read from
                // stored preferences.
                args.add(OrgDetailFragment.PARAM_ORGPATH, PrHelper.getOrgpath());

                // Opens OrgActivity hosting OrgDetailFragment with the three organisation
                // arguments. MainActivity stays beneath it.
                OrgActivity.launch(MainActivity.this, OrgActivity.class, OrgDetailFragment.class,args);
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);

            // Without this dismiss the progress dialog would stay up after a failed request.
            if (loadingAccountInfoDialog != null)
                loadingAccountInfoDialog.dismiss();
        }
    }
}
