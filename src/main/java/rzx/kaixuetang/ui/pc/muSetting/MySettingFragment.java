/*
 * Main settings menu. Five rows are wired to onClick, which opens the personal info, message
 * reminder or about screens, or shows a SweetAlertDialog for clearing the cache or signing out.
 * The cache row measures the cache first, then either says there is nothing to clear or offers to
 * clear it and afterwards turns the same dialog into a result message. The sign-out row asks for
 * confirmation, then turns the same dialog into a second question. Both of its buttons call
 * PrHelper's removal methods and finishAllActivity, and only the confirm button also opens
 * LoginActivity.
 */
package rzx.kaixuetang.ui.pc.muSetting;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;

import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.utils.ActivityUtil;
import rzx.kaixuetang.utils.CacheCleanUtil;
import rzx.kaixuetang.utils.PrHelper;

/**
 * 我的-》设置
 */
public class MySettingFragment extends ABaseFragment{

    @Override
    public int inflateContentView() {
        return R.layout.fragment_mysetting;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be MySettingActivity with a non-null support action bar, as the cast and
        // the calls below require.
        MySettingActivity mySettingActivity= (MySettingActivity) getActivity();
        ActionBar ab = mySettingActivity.getSupportActionBar();
        ab.setTitle("设置");
        ab.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Every listed id must exist in the layout, and a click on any of them lands in the switch
     * below.
     */
    @OnClick({R.id.myPersonInfo_layout,R.id.messageRemind_layout,R.id.cleanCache_layout,R.id.aboutUStudy_layout,R.id.quitUStudy_layout})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.myPersonInfo_layout:
                // Personal info and message reminder open in a new MySettingActivity, while the
                // about screen below uses the plain FragmentContainerActivity.launch.
                MySettingActivity.launch(getActivity(), MySettingActivity.class, MyPersonInfoFragment.class,null);
                break;
            case R.id.messageRemind_layout:
                MySettingActivity.launch(getActivity(), MySettingActivity.class, MyMessageRemindFragment.class,null);
                break;
            case R.id.cleanCache_layout:
                try {
                    // The size comes back as text, and only the exact string "0K" counts as empty.
                    // Any other string, including a differently written zero, goes to the clearing
                    // dialog.
                    final String cacheSize = CacheCleanUtil.getTotalCacheSize(getActivity());
                    if ("0K".equals(cacheSize)) {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                                .setTitleText("清除缓存").setContentText("暂无缓存 不需清理")
                                .showCancelButton(false).show();
                    } else {
                        // The size is inserted into the R.string.cache_size format. cacheSize is
                        // final so that the confirm listener can reuse it in the result text.
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                                .setContentText(String.format(getString(R.string.cache_size), cacheSize))
                                .setTitleText("清除缓存")
                                .setConfirmText("清除缓存")
                                .setCancelText("稍后")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // Clearing runs inside the click callback before the
                                        // dialog changes. The same dialog is then reused with
                                        // changeAlertType(2), a single confirm button, and a new
                                        // listener that closes it.
                                        CacheCleanUtil.clearAllCache(getActivity());
                                        sweetAlertDialog.setTitleText("成功");
                                        sweetAlertDialog.changeAlertType(2);
                                        sweetAlertDialog.setContentText(cacheSize + "已清除！");
                                        sweetAlertDialog.setConfirmText("干得漂亮！");
                                        sweetAlertDialog.showCancelButton(false);
                                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.cancel();
                                            }
                                        });
                                    }
                                }).show();
                    }
                } catch (Exception e) {
                    // Only exceptions from measuring the cache or from building and showing the
                    // dialog reach this catch; those thrown later from the confirm click do not.
                    e.printStackTrace();
                }
                break;
            case R.id.aboutUStudy_layout:
                // The about screen is launched in a plain FragmentContainerActivity rather than
                // MySettingActivity.
                FragmentContainerActivity.launch(getActivity(), AboutKaixtFragment.class, null);
                break;
            case R.id.quitUStudy_layout:
                // Sign-out has two steps inside one dialog. The first confirm only reshapes the
                // dialog, and nothing is removed until a button on the second step is pressed.
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("确定要退出当前账户吗？")
                        .setCancelText("取消")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Cancelling at the first step just closes the dialog, and no
                                // account data is touched.
                                sDialog.cancel();
                            }
                        }).setConfirmText("退出")//配置按钮1
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                // setCancelable(false) stops the back key and outside taps from
                                // dismissing the second step, so the user must press one of its
                                // two buttons.
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.setTitleText("已退出该账户")
                                        .setContentText("是否重新跳转到登录页？")
                                        .setConfirmText("是")//配置按钮1
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                // This is the same clean-up as the cancel button,
                                                // followed by LoginActivity.launch with true.
                                                PrHelper.removeToken();
                                                PrHelper.removeRefreshToken();
                                                PrHelper.setPrUserPsw("");
                                                ActivityUtil.getInstance().finishAllActivity();//关闭所有ACTIVITY
                                                LoginActivity.launch(getActivity(),true);
                                            }
                                        })
                                        .setCancelText("不，直接退出")
                                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                // Same three PrHelper calls and finishAllActivity,
                                                // but LoginActivity is not launched.
                                                PrHelper.removeToken();
                                                PrHelper.removeRefreshToken();
                                                PrHelper.setPrUserPsw("");
                                                ActivityUtil.getInstance().finishAllActivity();//关闭所有ACTIVITY
                                            }
                                        });
                            }
                        }).show();
                break;
        }
    }
}
