/*
 * Collects and checks a new password for phone registration, then submits the phone number,
 * registration code and password to the registration service with no organisation. The phone and
 * code arrive as fragment arguments read in onCreate. The finish button's onClick validates the
 * two fields and starts a RegisterTask, whose callbacks show and dismiss a shared progress dialog
 * around the background call. Once a response arrives, the host activity finishes half a second
 * later whether or not the server accepted the registration; a thrown TaskException only shows its
 * message and leaves the screen open.
 */
package rzx.kaixuetang.ui.login.register;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.Constant;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.utils.PrHelper;

public class RegisterInputPasswdFragment extends ABaseFragment {

    @BindView(R.id.passWordCheck)
    EditText mPassWordCheckEditTest;
    @BindView(R.id.passWord)
    EditText mPassWordEditText;
    /**
     * Read from the "phone" and "regCode" arguments; they stay null if the fragment was created
     * without arguments and are then passed to the task as null.
     */
    private String mPhoneNum;
    private String mRegCode;
    private String passWord, passWordCheck;//密码，确认密码

    /**
     * Created in the first task's onPrepare and reused by later tasks, so repeated submissions
     * show the same dialog.
     */
    private SweetAlertDialog mDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPhoneNum = getArguments().getString("phone");
            mRegCode = getArguments().getString("regCode");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_register_passwd;
    }


    @OnClick(R.id.btn_finish)
    public void onClick() {
        // Both inputs are trimmed first, so a value made only of spaces counts as empty and
        // surrounding spaces never become part of the password.
        passWord = mPassWordEditText.getText().toString().trim();
        passWordCheck = mPassWordCheckEditTest.getText().toString().trim();
        // matches() below requires the whole trimmed password to be 6 to 20 ASCII letters or
        // digits: "abc12" fails on length, "abc 123" fails on the space, and "abc123" passes.
        Pattern p = Pattern.compile("[0-9a-zA-Z]{6,20}");
        Matcher m = p.matcher(passWord);
        // Checks run in order (empty, then mismatch, then format), and only the first failing one
        // shows its toast; the pattern is applied only to the first field, which suffices because
        // the two are equal by then.
        if (TextUtils.isEmpty(passWord) || TextUtils.isEmpty(passWordCheck)) {
            Toast.makeText(getActivity(), "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!passWord.equals(passWordCheck)) {
            Toast.makeText(getActivity(), "两次密码不一致", Toast.LENGTH_SHORT).show();
        } else if (!m.matches()) {
            Toast.makeText(getActivity(), "密码格式错误，支持6-20位数字字母组合", Toast.LENGTH_SHORT).show();
        } else {
            // This screen always sends the organisation as an empty string.
            RegisterTask task = new RegisterTask(mPhoneNum, mRegCode, passWord, "");
            task.execute();
        }
    }

    private class RegisterTask extends WorkTask<Void, Void, CommonBean<String>> {
        /**
         * Snapshot of the values at construction, so later edits to the fragment's fields do not
         * change a running request.
         */
        private String PhoneNum, RegCode, Password, InOrganiza;


        public RegisterTask(String phoneNum, String regCode, String passWord, String inorganiza) {
            this.PhoneNum = phoneNum;
            this.RegCode = regCode;
            this.Password = passWord;
            this.InOrganiza = inorganiza;
        }


        @Override
        public CommonBean<String> workInBackground(Void... params) throws TaskException {
            // Runs off the UI thread; passes the password twice, as the second and third
            // arguments, and hands the server's bean to onSuccess.
            return UStudySdk.getInstance().postRegister(PhoneNum, Password, Password, RegCode, InOrganiza);
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            if (mDialog == null) {
                mDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                mDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                mDialog.setTitleText("正在注册...");
                // Not cancelable, so the user cannot close it while the request runs; only
                // onSuccess or onFailure dismisses it.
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
            // Success needs both status 200 and a non-null result; a 200 with a null result falls
            // to the error branch.
            if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {
                // Records Constant.isFirstRegister as true through PrHelper before leaving the
                // screen.
                PrHelper.putBoolean(Constant.isFirstRegister, true);
                Toast.makeText(getActivity(), "注册成功，即将跳转到登录界面", Toast.LENGTH_SHORT).show();
                // The 500 ms delay lets the toast appear before the activity closes; the null
                // check covers the fragment being detached during the wait.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }, 500);
            } else {
                // Falls back to the literal "error" when the server message is null or empty.
                String errorMsg = "error";
                if (!TextUtils.isEmpty(commonBean.getMessage())) {
                    errorMsg = commonBean.getMessage();
                }
                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                // A rejected registration also closes the activity after 500 ms, unlike onFailure
                // below, which keeps the screen open.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }, 500);
            }

        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (mDialog != null) {
                mDialog.dismiss();
            }
            // Shows the exception's message; the screen stays open so the user can submit again.
            Toast.makeText(getActivity(), exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void gotoUserCheck() {
        if (getActivity() instanceof RegisterActivity) {
            ((RegisterActivity) getActivity()).gotoUserCheck(mPhoneNum, mRegCode, passWord);
        }
    }
}
