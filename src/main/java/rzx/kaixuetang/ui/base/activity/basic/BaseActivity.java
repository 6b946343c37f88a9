package rzx.kaixuetang.ui.base.activity.basic;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;

import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.utils.ActivityUtil;

public class BaseActivity extends AppCompatActivity {

	/**
	 * The layout's R.id.toolbar, or null when it has none. setContentView makes it the support
	 * action bar.
	 */
	Toolbar mToolbar;

	private BaseActivityHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtil.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityUtil.getInstance().removeActivity(this);
	}

	/**
	 * Subclasses call this before super.onCreate; the helper gets back clicks, menu items and
	 * permission results first.
	 */
	public void setHelper(Class<? extends BaseActivityHelper> clazz) {
		try {
			mHelper = clazz.newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		mHelper.mActivity = this;
	}

	public BaseActivityHelper getActivityHelper() {
		return mHelper;
	}

	/**
	 * Binds the views of the new layout; a layout may be set again later and is then bound again.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		ButterKnife.bind(this);
		if (mToolbar != null) {
			setSupportActionBar(mToolbar);
		}
	}

	/**
	 * The helper is asked first, then each added ABaseFragment; true when one of them consumed
	 * the click.
	 */
	public boolean onBackClick() {
		if (mHelper != null && mHelper.onBackClick()) {
			return true;
		}
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof ABaseFragment && ((ABaseFragment) fragment).onBackClick()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		if (!onBackClick()) {
			super.onBackPressed();
		}
	}

	/**
	 * Home goes through onBackClick like the back key, and finishes the activity when nothing
	 * consumes it.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (mHelper != null && mHelper.onOptionsItemSelected(item)) {
			return true;
		}
		if (item.getItemId() == android.R.id.home) {
			if (!onBackClick()) {
				finish();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (mHelper != null) {
			mHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

}
