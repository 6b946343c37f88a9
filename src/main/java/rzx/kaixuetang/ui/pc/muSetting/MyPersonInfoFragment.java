/*
 * Shows the signed-in user's avatar and login name on a profile screen. requestData starts
 * AccountTask, whose workInBackground calls UStudySdk.getAccountInfo. onSuccess passes the result
 * to setDataToView only when the status is 200 and a result is present. A loginTimeout failure
 * shows the error message and calls PrHelper.removeRefreshToken. After a delay it then finishes
 * the activity and launches LoginActivity. isNeedReLogin keeps that path from running more than
 * once.
 */
package rzx.kaixuetang.ui.pc.muSetting;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.R;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.pc.ProfileBean;
import rzx.kaixuetang.utils.AppUtils;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class MyPersonInfoFragment extends ABaseFragment {
    @BindView(R.id.icon)
    SimpleDraweeView icon;
    @BindView(R.id.name)
    TextView name;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_my_person_info;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MySettingActivity mySettingActivity = (MySettingActivity) getActivity();
        ActionBar ab = mySettingActivity.getSupportActionBar();
        // The cast and the unchecked action bar require a MySettingActivity host that has a
        // support action bar.
        ab.setTitle("个人资料");
        ab.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void requestData() {
        super.requestData();
        new AccountTask().execute();
    }

    public void setDataToView(ProfileBean profileBean) {
        // The avatar value goes through AppUtils.getUrl before loading. A null or empty login name
        // leaves the name view's current text in place.
        icon.setImageURI(AppUtils.getUrl(profileBean.getAvatar()));
        if (!TextUtils.isEmpty(profileBean.getLoginName())) {
            name.setText(profileBean.getLoginName());
        }
    }

    private class AccountTask extends WorkTask<Void, Void, CommonBean<ProfileBean>> {

        @Override
        public CommonBean<ProfileBean> workInBackground(Void... voids) throws TaskException {
            return UStudySdk.getInstance().getAccountInfo();
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
        }

        @Override
        protected void onSuccess(CommonBean<ProfileBean> profileBeanCommonBean) {
            super.onSuccess(profileBeanCommonBean);
            // Any other status, or a null result, is dropped without feedback to the user.
            if (profileBeanCommonBean.getStatus() == 200 && profileBeanCommonBean.getResult() != null) {
                ProfileBean profileBean = profileBeanCommonBean.getResult();
                setDataToView(profileBean);
            }
        }

        @Override
        protected void onFailure(TaskException e) {
            super.onFailure(e);
            // Only the loginTimeout error gets handling here; every other failure gets nothing
            // beyond super.onFailure.
            if (TaskException.TaskError.valueOf(e.getCode()) == TaskException.TaskError.loginTimeout) {
                // The flag limits the toast and redirect to once per fragment instance, even if
                // failures repeat.
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), e.getMessage());
                    //删除SharePreferences
                    PrHelper.removeRefreshToken();
                    // After the 500 ms delay, getActivity is checked again because the fragment
                    // may have lost its activity in the meantime.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().finish();
                                LoginActivity.launch(getActivity());
                            }
                        }
                    }, 500);
                }
            }
        }
    }

    /**
     * Shared with AccountTask even though it is declared after it. Nothing resets it, so the
     * re-login redirect can happen at most once.
     */
    private boolean isNeedReLogin = false;
}
