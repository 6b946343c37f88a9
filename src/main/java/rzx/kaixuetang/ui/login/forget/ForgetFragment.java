/*
 * First step of password recovery: the user enters a phone number, requests a verification code,
 * then types the code and moves on. fetchCode checks the number, starts a countdown that locks the
 * fetch button, and sends the request on a background task. The next button passes the phone
 * number and code as arguments to ForgetInputPasswdFragment in a container activity. The countdown
 * is cancelled, and the button restored, both when moving on and in onDestroyView.
 */
package rzx.kaixuetang.ui.login.forget;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import org.solvador.android.network.task.TaskException;

import rzx.kaixuetang.R;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * Description：忘记密码，获取验证码
 */
public class ForgetFragment extends ABaseFragment {
	@BindView(R.id.phoneNum)
	EditText mPhoneNum;
	/**
	 * Holds the verification code typed by the user; its text is passed on as "regCode".
	 */
	@BindView(R.id.passWord)
	EditText mPassWord;
	@BindView(R.id.fetchCode)
	TextView mFetchCode;
	/**
	 * Countdown used by fetchCode and cancleTimeCount; null until onViewCreated runs.
	 */
	private TimeCount mTimeCount;

	@Override
	public int inflateContentView() {
		return R.layout.fragment_forget_passwd;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseActivity activity = (BaseActivity) getActivity();
		ActionBar ab = activity.getSupportActionBar();
		if (ab != null) {
			ab.setDisplayHomeAsUpEnabled(true);
			ab.setTitle("获取验证码");
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Counts 60000 ms in 1000 ms ticks; a new timer is built each time the view is created.
		mTimeCount = new TimeCount(60000, 1000);// 构造CountDownTimer对象
	}

	@Override
	public void onDestroyView() {
		cancleTimeCount();
		super.onDestroyView();
	}

	@OnClick({ R.id.fetchCode, R.id.btn_next })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.fetchCode:
			fetchCode();
			break;
		case R.id.btn_next:
			gotoInputPasswdFragment();
			break;
		}
	}

	private void gotoInputPasswdFragment() {
		String inputPasswd = mPassWord.getText().toString();
		// Both the code and the phone number must be non-empty. After the next screen launches,
		// the countdown is cancelled and the code field cleared, so returning shows a fresh form.
		if (!TextUtils.isEmpty(inputPasswd) && !TextUtils.isEmpty(mPhoneNum.getText().toString())) {
			FragmentArgs args = new FragmentArgs();
			args.add("phone", mPhoneNum.getText().toString());
			args.add("regCode", inputPasswd);
			FragmentContainerActivity.launch(getActivity(), ForgetInputPasswdFragment.class, args);
			cancleTimeCount();
			mPassWord.setText("");
		} else {
			Toast.makeText(getActivity(), "手机号或验证码不能为空", Toast.LENGTH_SHORT).show();
		}

	}

	private void fetchCode() {
		String phoneNum = mPhoneNum.getText().toString();
		// Accepts any input of at least 11 characters. The countdown starts before the request, so
		// the button stays locked for the full period whatever the request's outcome.
		if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() >= 11) {
			mTimeCount.start();
			new fetchCodeTask(phoneNum).execute();
		} else {
			Toast.makeText(getActivity(), "请输入正确手机号", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Stops the timer and restores the button text and clickability; skips the button reset when
	 * mFetchCode is null.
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

	/** 定义一个倒计时的内部类 */
	private class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			mFetchCode.setText("获取验证码");
			mFetchCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			mFetchCode.setClickable(false);

			mFetchCode.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	/**
	 * description：获取手机验证码
	 */
	public class fetchCodeTask extends ABaseTask<Void, Void, CommonBean<String>> {
		private String mPhoneNum;

		public fetchCodeTask(String phoneNum) {
			super("fetchCodeTask");
			mPhoneNum = phoneNum;
		}

		@Override
		public CommonBean<String> workInBackground(Void... params) throws TaskException {
			return UStudySdk.getInstance().postForgetRegCode(mPhoneNum);
		}

		@Override
		protected void onSuccess(CommonBean<String> commonBean) {
			super.onSuccess(commonBean);
			if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {
				ToastUtil.showDiyToast(getActivity(), "验证码已发送");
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
		}
	}

}
