/*
 * Shows a login form, prefills it from values saved through PrHelper, and on the login button
 * sends name, password and a stored device id to UStudySdk on a background WorkTask. The
 * start-main flag is read from the launching intent in onCreate and again in onNewIntent. It
 * decides whether a successful login or a back press opens MainActivity before this screen
 * finishes. On success the task saves the returned tokens and org path, the user name, and either
 * the typed password or an empty string, depending on the remember switch, so the next onCreate
 * prefills accordingly.
 */
package rzx.kaixuetang.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.MainActivity;
import rzx.kaixuetang.R;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivityHelper;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.login.forget.ForgetFragment;
import rzx.kaixuetang.ui.login.register.RegisterActivity;
import rzx.kaixuetang.ui.login.register.RegisterFragment;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * Description：用户登录
 */
public class LoginActivity extends BaseActivity {


	/**
	 * Of these extra keys, only PARAM_START_MAIN is read in this class.
	 */
	public static final String PARAM_USR_NAME = "name";
	public static final String PARAM_PASSWORD = "password";
	public static final String PARAM_CLIENT_ID = "client_id";
	public static final String PARAM_START_MAIN = "param_start_main";
	/**
	 * True when this screen must open MainActivity itself after login or on back; stays false when
	 * the intent carries no extras.
	 */
	private boolean mStartMain = false;
	@BindView(R.id.login_username)
	EditText loginUsername;
	@BindView(R.id.login_password)
	EditText loginPassword;
	@BindView(R.id.login_forget_password)
	TextView loginForgetPwd;
	@BindView(R.id.isRememberPassWord)
	SwitchCompat switchCompat;
	/**
	 * Progress dialog shared by every LoginTask of this activity; it is built on first use and
	 * afterwards only shown or dismissed.
	 */
	private SweetAlertDialog mDialog;

	/**
	 * Opens the login screen without the start-main behaviour, so after login it simply finishes.
	 */
	public static void launch(Activity from) {
		launch(from, false);
	}

	/**
	 * Passes startMain as a boolean extra; for example, launch(a, true) from the password-reset
	 * flow makes a later successful login or back press go to MainActivity.
	 */
	public static void launch(Activity from, boolean startMain) {
		Intent intent = new Intent(from, LoginActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean(PARAM_START_MAIN, startMain);
		intent.putExtras(bundle);
		from.startActivity(intent);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle args = intent.getExtras();
		if (args != null) {
			mStartMain = args.getBoolean(PARAM_START_MAIN, false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setHelper(BaseActivityHelper.class);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ab.setTitle("登录");
			ab.setDisplayHomeAsUpEnabled(true);
			ab.setHomeButtonEnabled(false);
			ab.setHomeAsUpIndicator(R.drawable.icon_login_bar);
		}
		Bundle args = getIntent().getExtras();
		if (args != null) {
			mStartMain = args.getBoolean(PARAM_START_MAIN, false);
		}

		// A saved user name fills the name field. A non-empty saved password fills the password
		// field and turns the remember switch on; otherwise the switch starts off. An empty saved
		// password is how LoginTask.onSuccess records that the password is not remembered.
		String prUserName = PrHelper.getPrUserName();
		if (!TextUtils.isEmpty(prUserName)) {
			loginUsername.setText(prUserName);
		}

		String prUserPassword = PrHelper.getPrUserPsw();
		if (!TextUtils.isEmpty(prUserPassword)){
			switchCompat.setChecked(true);
			loginPassword.setText(prUserPassword);
		}else {
			switchCompat.setChecked(false);
		}

	}

	/**
	 * Returns null for an empty saved device id so the caller can use a single TextUtils.isEmpty
	 * test.
	 */
	private String getStoredDeviceId(){
		if (PrHelper.getPrDeviceId().isEmpty())
			return null;
		else
			return PrHelper.getPrDeviceId();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.login_menu, menu);
		return true;
	}

	/**
	 * Only the register item is handled, but every item is reported as consumed.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_register:
			RegisterActivity.launch(LoginActivity.this, RegisterActivity.class, RegisterFragment.class, null);
			break;
		}
		return true;
	}

	@OnClick({ R.id.login_forget_password, R.id.login_btn })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.login_btn:
			// Without a stored device id the click does nothing: no task, no dialog and no
			// message.
			String clientId = getStoredDeviceId();
			if (!TextUtils.isEmpty(clientId)){
				//登陆
				String name = loginUsername.getText().toString();
				// Name and password are sent exactly as typed, with no emptiness check here.
				String passwd = loginPassword.getText().toString();
				//开启一个后台线程，实现登陆
				new LoginTask(name, passwd, clientId).execute();
			}

			break;
		case R.id.login_forget_password:
			FragmentContainerActivity.launch(this, ForgetFragment.class, null);
			break;
		}
	}

	@Override
	public boolean onBackClick() {
		// With mStartMain set, back opens MainActivity, finishes this screen and returns true to
		// mark the press handled; otherwise the base class decides.
		if (mStartMain) {
			MainActivity.launch(this, null);
			finish();
			return true;
		} else {
			return super.onBackClick();
		}
	}

	private class LoginTask extends WorkTask<Void, Void, CommonBean<LoginBean>> {
		/**
		 * Inputs are captured at click time, so later edits to the fields don't change this
		 * request; mName and mPasswd are also the values saved on success.
		 */
		private String mName;
		private String mPasswd;
		private String mClientId;
		public LoginTask(String name, String passwd, String clientId) {
			this.mName = name;
			this.mPasswd = passwd;
			this.mClientId = clientId;
		}

		@Override
		protected void onPrepare() {
			super.onPrepare();
			if (mDialog == null) {
				mDialog = new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.PROGRESS_TYPE);
				mDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
				mDialog.setTitleText("正在登录...");
				// Not cancelable, so a back press can't dismiss it while the request runs; it
				// stays up until onSuccess or onFailure dismisses it.
				mDialog.setCancelable(false);
			}
			mDialog.show();
		}

		@Override
		public CommonBean<LoginBean> workInBackground(Void... params) throws TaskException {
			return UStudySdk.getInstance().postLogin(mName, mPasswd, mClientId);
		}

		@Override
		protected void onSuccess(CommonBean<LoginBean> commonBean) {
			super.onSuccess(commonBean);
			if (mDialog != null) {
				mDialog.dismiss();
			}
			// Success needs status 200 and a non-null result; any other response shows an error
			// dialog with the server message, or "error" when that message is empty.
			if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {
				LoginBean loginBean = commonBean.getResult();
				if (loginBean != null) {
					PrHelper.setToken(loginBean.getAccess_token());
					PrHelper.setPrRefreshToken(loginBean.getRefresh_token());
					PrHelper.setOrgPath(loginBean.getOrgPath());
					PrHelper.setPrUserName(mName);
					// The switch is read when the response arrives, not when the button was
					// pressed; when it is off, an empty string replaces any stored password, so
					// the next launch leaves the field blank.
					if (switchCompat.isChecked()){
						//保存密码
						PrHelper.setPrUserPsw(mPasswd);
					}else {
						if (!switchCompat.isChecked()){
							PrHelper.setPrUserPsw("");
						}
					}
					// The activity finishes either way; MainActivity is launched first only when
					// this screen was opened with the start-main flag.
					if (mStartMain) {
						MainActivity.launch(LoginActivity.this, null);
					}
					finish();
				}
				ToastUtil.showDiyToast(LoginActivity.this, "登录成功");
			} else {
				String error = "error";
				if (!TextUtils.isEmpty(commonBean.getMessage())) {
					error = commonBean.getMessage();
				}
				new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.ERROR_TYPE)
						.setTitleText("错误").setContentText(error).setConfirmText("OK").show();
			}
		}

		@Override
		protected void onFailure(TaskException exception) {
			super.onFailure(exception);
			if (mDialog != null) {
				mDialog.dismiss();
			}
			// Shows the exception message as a toast, falling back to the login-failed text when
			// the exception or its message is null or empty.
			String error = exception != null ? exception.getMessage() : null;
			ToastUtil.showDiyToast(LoginActivity.this, TextUtils.isEmpty(error) ? "登录失败" : error);
		}
	}

}
