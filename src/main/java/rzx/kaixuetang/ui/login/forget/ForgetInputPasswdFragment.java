/*
 * Last step of password recovery: it reads the phone number and verification code passed as
 * fragment arguments and lets the user enter a new password twice. It then sends all three values
 * to UStudySdk's reset call on a background task. A progress dialog, built once and reused, covers
 * the request. On a successful response a toast is shown and, one second later, the login screen
 * opens with its start-main flag set.
 */
package rzx.kaixuetang.ui.login.forget;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.solvador.android.network.task.TaskException;

import rzx.kaixuetang.R;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.utils.ToastUtil;

public class ForgetInputPasswdFragment extends ABaseFragment {
	@BindView(R.id.passWord)
	EditText mPassWordEditText;
	@BindView(R.id.passWordCheck)
	EditText mPassWordCheckEditTest;

	/**
	 * Filled from the "phone" and "regCode" arguments in onCreate, and stays null when the
	 * fragment has no arguments; both values are passed unchanged to the reset request.
	 */
	private String mPhoneNum;
	private String mRegCode;

	private SweetAlertDialog mDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseActivity activity = (BaseActivity) getActivity();
		ActionBar ab = activity.getSupportActionBar();
		if (ab != null) {
			ab.setDisplayHomeAsUpEnabled(true);
			ab.setTitle("设置密码");
		}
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
		return R.layout.fragment_forget_register_passwd;
	}

	@OnClick(2131820966)
	public void onClick() {
		String passWord = mPassWordEditText.getText().toString();
		String passWordCheck = mPassWordCheckEditTest.getText().toString();
		// Both fields must be non-empty and equal; empty input and a mismatch each show a toast
		// and send nothing. No length or strength rule is applied here.
		if (!TextUtils.isEmpty(passWord) && !TextUtils.isEmpty(passWordCheck)) {
			if (!passWord.equals(passWordCheck)) {
				Toast.makeText(getActivity(), "两次密码不一致", Toast.LENGTH_SHORT).show();
			} else {
				new ResetPwdTask(mPhoneNum, passWord, mRegCode).execute();
			}
		} else {
			Toast.makeText(getActivity(), "密码不能为空", Toast.LENGTH_SHORT).show();
		}

	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

	/**
	 * description：重置密码
	 *
	 */
	private class ResetPwdTask extends ABaseTask<Void, Void, CommonBean<String>> {
		private String mPhoneNum;
		private String mPassword;
		private String mRegCode;

		public ResetPwdTask(String phoneNum, String password, String regCode) {
			super("ResetPwdTask");
			this.mPhoneNum = phoneNum;
			this.mPassword = password;
			this.mRegCode=regCode;
		}

		@Override
		protected void onPrepare() {
			super.onPrepare();
			// Created on the first attempt and reused by later ones, since mDialog belongs to the
			// fragment rather than to the task.
			if (mDialog == null) {
				mDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
				mDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
				mDialog.setTitleText("正在找回密码");
			}
			mDialog.show();
		}

		@Override
		public CommonBean<String> workInBackground(Void... params) throws TaskException {
			return UStudySdk.getInstance().postResetPwd(mPhoneNum, mPassword, mRegCode);
		}

		@Override
		protected void onSuccess(CommonBean<String> commonBean) {
			super.onSuccess(commonBean);
			if (mDialog != null) {
				mDialog.dismiss();
			}
			// The reset counts as done only for status 200 with a non-null result; otherwise the
			// server message, or "error", is shown as a toast.
			if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {
				ToastUtil.showDiyToast(getActivity(), "密码重置成功，请您牢记");
				// The login screen opens 1000 ms later. getActivity is checked again because the
				// fragment may be detached within that second, and launch(..., true) makes the
				// login screen go to MainActivity after login or on back.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (getActivity() != null) {
							LoginActivity.launch(getActivity(), true);
						}
					}
				}, 1000);
			} else {
				String error = "error";
				if (!TextUtils.isEmpty(commonBean.getMessage())) {
					error = commonBean.getMessage();
				}
				ToastUtil.showDiyToast(getActivity(), error);
			}
		}

		@Override
		protected void onFailure(TaskException exception) {
			super.onFailure(exception);
			// Only dismisses the dialog; no message is shown for a failed request.
			if (mDialog != null) {
				mDialog.dismiss();
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();

		}
	}

}
