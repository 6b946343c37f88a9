/*
 * First registration step: collects a phone number and a verification code and moves on to
 * password entry. fetchCode() checks the number, starts a 60-second countdown on the fetch-code
 * text and runs fetchCodeTask, whose success stores the server's code in mLastRegCode. On "next",
 * gotoInputPasswdFragment() compares the mPassWord text with mLastRegCode and checks the agreement
 * box. Only then does it pass the phone and code to RegisterActivity.gotoInputPasswd(). The
 * countdown is cancelled when the view is destroyed and after a successful move, and both of those
 * restore the fetch-code text.
 */
package rzx.kaixuetang.ui.login.register;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import org.solvador.android.network.task.TaskException;

import rzx.kaixuetang.R;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.utils.ToastUtil;

public class RegisterFragment extends ABaseFragment{

    @BindView(R.id.phoneNum)
    EditText mPhoneNum;

    @BindView(R.id.passWord)
    EditText mPassWord;

    @BindView(R.id.fetchCode)
    TextView mFetchCode;

    @BindView(R.id.radioBtn)
    RadioButton mRadioBtn;

    @BindView(R.id.tv_user_agreement)
    TextView mUserAgreement;

    /**
     * Created in onViewCreated(), so it is null before the view exists.
     */
    private  TimeCount mTimeCount;

    /**
     * Stays null until a fetch succeeds; a non-empty input never equals null, so the next step
     * cannot be reached before then.
     */
    private String mLastRegCode;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_register;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 60000 ms in total with a tick every 1000 ms, so the label counts down about once a
        // second.
        mTimeCount = new TimeCount(60000, 1000);
    }

    @Override
    public void onDestroyView() {
        // Stopped before the views go away so later ticks do not write to unbound views.
        cancleTimeCount();
        super.onDestroyView();
    }

    @OnClick({R.id.btn_next, R.id.fetchCode, R.id.tv_user_agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                gotoInputPasswdFragment();
                break;
            case R.id.fetchCode:
                fetchCode();
                break;
            case R.id.tv_user_agreement:
                FragmentArgs args = new FragmentArgs();
                FragmentContainerActivity.launch(getActivity(), UserAgreementFragment.class, args);
                break;
            default:
                break;
        }
    }

    private void gotoInputPasswdFragment() {
        String inputPasswd = mPassWord.getText().toString();
        // Checks run in order: empty input, then code mismatch, then the agreement box; only the
        // first failure is shown.
        if (TextUtils.isEmpty(inputPasswd) || TextUtils.isEmpty(mPhoneNum.getText().toString())) {
            Toast.makeText(getActivity(), "手机号或验证码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!inputPasswd.equals(mLastRegCode)) {
            Toast.makeText(getActivity(), "验证码不一致", Toast.LENGTH_SHORT).show();
        } else if (mRadioBtn != null && !mRadioBtn.isChecked()) {
            Toast.makeText(getActivity(), "请确认是否勾选用户使用协议", Toast.LENGTH_SHORT).show();
        } else {
            gotoInputPasswd();
            // After moving on, the countdown stops and the code box is cleared, so returning by
            // back shows an empty box and a clickable fetch button.
            cancleTimeCount();
            mPassWord.setText("");
        }
    }

    private void gotoInputPasswd() {
        if (getActivity() instanceof RegisterActivity) {
            RegisterActivity activity = ((RegisterActivity) getActivity());
            activity.gotoInputPasswd(mPhoneNum.getText().toString(), mLastRegCode);
        }
    }

    private void fetchCode() {
        String phoneNum = mPhoneNum.getText().toString();

        // Only the length is checked: a 10-digit entry is rejected, while 11 or more characters
        // pass.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() < 11) {
            Toast.makeText(getActivity(), "请输入正确手机号", Toast.LENGTH_SHORT).show();
        } else {
            // The countdown starts before the response arrives and keeps running if the request
            // fails.
            mTimeCount.start();
            new fetchCodeTask(phoneNum).execute();
        }
    }

    public class fetchCodeTask extends ABaseTask<Void,Void, CommonBean<String>>{

        private String mPhoneNum;

        public fetchCodeTask(String phoneNum) {
            super("fetchCodeTask");
            this.mPhoneNum = phoneNum;
        }

        @Override
        public CommonBean<String> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().postRegCode(mPhoneNum);
        }

        @Override
        protected void onSuccess(CommonBean<String> commonBean) {
            super.onSuccess(commonBean);
            if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {
                // This code is kept locally and compared with the user's input in
                // gotoInputPasswdFragment().
                mLastRegCode = commonBean.getResult();
            } else {
                // Falls back to "error" when the server gives no message.
                String message = "error";
                if (!TextUtils.isEmpty(commonBean.getMessage())) {
                    message = commonBean.getMessage();
                }
                ToastUtil.showDiyToast(getActivity(), message);
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
        }
    }

    /**
     * Drives the fetch-code label: disabled with a seconds count while running, and re-enabled
     * with its original text when finished.
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture,countDownInterval);
    }

        @Override
        public void onFinish() {
            mFetchCode.setText("获取验证码");
            mFetchCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mFetchCode.setClickable(false);
            // Integer division drops the fraction, e.g. 45300 ms left shows "45秒".
            mFetchCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    /**
     * Cancels the countdown and restores the label; mFetchCode is checked because this also runs
     * from onDestroyView().
     */
    private void cancleTimeCount() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
            if (mFetchCode != null) {
                mFetchCode.setText("获取验证码");
                mFetchCode.setClickable(true);
            }
        }
    }
}
