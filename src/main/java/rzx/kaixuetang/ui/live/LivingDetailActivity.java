/*
 * Shows the layout activity_living_detail inside the shared fragment-container activity; back
 * clicks and configuration changes pass unchanged to the superclass, so this class adds only the
 * layout.
 */
package rzx.kaixuetang.ui.live;

import android.content.res.Configuration;
import android.os.Bundle;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;

public class LivingDetailActivity extends FragmentContainerActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_living_detail);

	}

	@Override
	public boolean onBackClick() {
		return super.onBackClick();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
