/*
 * Final registration step, where the user may pick an organisation before registering or skip it.
 * Phone, code and password arrive as fragment arguments. Tapping the organisation text opens
 * ChooseOrgActivity, and onActivityResult stores the chosen id in mInOrganiza and shows its name.
 * The check button registers with that id and the skip button with an empty one, both through
 * RegisterTask, which shows a shared progress dialog and finishes the activity one second after a
 * successful response. Server errors and exceptions only show a toast, so the user can retry.
 */
package rzx.kaixuetang.ui.login.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.Constant;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.utils.PrHelper;

public class RegisterUserCheckFragment extends ABaseFragment {
    /**
     * Request code matched in onActivityResult to recognise the organisation picker's result.
     */
    public static final int REQUEST_CODE_CHOOSE_ORG = 1;//选择机构请求

    @BindView(R.id.tv_inOrganiza)
    TextView tv_inOrganiza;
    @BindView(R.id.btn_check)
    Button btn_check;
    @BindView(R.id.btn_skip)
    Button btn_skip;

    private SweetAlertDialog mDialog;
    private String mPhoneNum;
    private String mRegCode;
    private String mPassWord;
    /**
     * Null until an organisation is picked; it holds the picked id, not the displayed name.
     */
    private String mInOrganiza;

    private OrgIdNameBean currentOrg = null;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_register_check;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPhoneNum = getArguments().getString("phone");
            mRegCode = getArguments().getString("regCode");
            mPassWord = getArguments().getString("passWord");
        }
        // Hides the soft keyboard using the decor view's window token, because this fragment's own
        // view does not exist yet in onCreate.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @OnClick({R.id.tv_inOrganiza, R.id.btn_check, R.id.btn_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_inOrganiza:
                Intent intent = new Intent(getActivity(), ChooseOrgActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_ORG);
                break;
            case R.id.btn_check:
                // Blocks registering before a pick; TextUtils.isEmpty covers both null (nothing
                // picked) and an empty id.
                if (TextUtils.isEmpty(mInOrganiza)) {
                    Toast.makeText(getActivity(), "机构码获取错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                RegisterTask task = new RegisterTask(mPhoneNum, mRegCode, mPassWord, mInOrganiza);
                task.execute();
                break;
            case R.id.btn_skip:
                // Skipping sends an empty organisation string, the same value the password screen
                // sends.
                RegisterTask task2 = new RegisterTask(mPhoneNum, mRegCode, mPassWord, "");
                task2.execute();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_ORG:
                // Only an OK result is used; a cancelled picker leaves any earlier choice in
                // place.
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    // Reads the picked OrgIdNameBean stored under
                    // ChooseOrgFragment.PARAM_ORG_BEAN; its name is shown and its id is kept for
                    // the request.
                    currentOrg = (OrgIdNameBean) bundle.get(ChooseOrgFragment.PARAM_ORG_BEAN);
                    tv_inOrganiza.setText(currentOrg.getName());
                    mInOrganiza = currentOrg.getId();
                }
                break;
        }
    }

    private class RegisterTask extends WorkTask<Void, Void, CommonBean<String>> {
        private String PhoneNum, RegCode, Password, InOrganiza;

        public RegisterTask(String phoneNum, String regCode, String passWord, String inorganiza) {
            this.PhoneNum = phoneNum;
            this.RegCode = regCode;
            this.Password = passWord;
            this.InOrganiza = inorganiza;
        }

        @Override
        public CommonBean<String> workInBackground(Void... params) throws TaskException {
            // Runs off the UI thread and passes the password twice, as the second and third
            // arguments, along with the chosen organisation id or an empty string.
            return UStudySdk.getInstance().postRegister(PhoneNum, Password, Password, RegCode, InOrganiza);
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            // Built once and reused, so pressing check after a failed skip shows the same
            // non-cancelable dialog.
            if (mDialog == null) {
                mDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                mDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                mDialog.setTitleText("正在注册...");
                mDialog.setCancelable(false);
            }
            mDialog.show();
        }

        @Override
        protected void onSuccess(CommonBean<String> commonBean) {
            super.onSuccess(commonBean);
            if (mDialog != null) {
                mDialog.dismiss();
            }
            // Accepts only status 200 with a non-null result; anything else takes the error
            // branch.
            if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {
                PrHelper.putBoolean(Constant.isFirstRegister, true);
                Toast.makeText(getActivity(), "注册成功，即将跳转到登录界面", Toast.LENGTH_SHORT).show();
                // Waits 1000 ms so the success toast is visible, then finishes the activity if the
                // fragment is still attached.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }, 1000);
            } else {
                String errorMsg = "error";
                if (!TextUtils.isEmpty(commonBean.getMessage())) {
                    errorMsg = commonBean.getMessage();
                }
                // Unlike the password screen, a rejected registration keeps this screen open so
                // the user can change the organisation or retry.
                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (mDialog != null) {
                mDialog.dismiss();
            }
            // Shows the exception message and leaves the screen open for another attempt.
            Toast.makeText(getActivity(), exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }





}
