package rzx.kaixuetang.ui.base.activity.container;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;

/**
 * Hosts one fragment, given by class, in R.id.fragmentContainer under the tag FRAGMENT_CONTAINER.
 * The default layout has a toolbar, which becomes the action bar.
 */
public class FragmentContainerActivity extends BaseActivity {

	public static final String FRAGMENT_TAG = "FRAGMENT_CONTAINER";

	private static final String EXTRA_CLASS_NAME = "className";
	private static final String EXTRA_ARGS = "args";

	public static void launch(Activity from, Class<? extends Fragment> clazz, FragmentArgs args) {
		launch(from, FragmentContainerActivity.class, clazz, args);
	}

	public static void launch(Activity from, Class<? extends Activity> activityClass, Class<? extends Fragment> clazz, FragmentArgs args) {
		Intent intent = new Intent(from, activityClass);
		intent.putExtra(EXTRA_CLASS_NAME, clazz.getName());
		intent.putExtra(EXTRA_ARGS, FragmentArgs.transToBundle(args));
		from.startActivity(intent);
	}

	/**
	 * The fragment is added with an asynchronous commit, so a subclass may set its own layout,
	 * holding R.id.fragmentContainer, after super.onCreate.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(inflateContentView());

		if (savedInstanceState == null) {
			Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_CLASS_NAME),
					getIntent().getBundleExtra(EXTRA_ARGS));
			getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, fragment, FRAGMENT_TAG).commit();
		}
	}

	protected int inflateContentView() {
		return R.layout.comm_ui_fragment_container;
	}

}
