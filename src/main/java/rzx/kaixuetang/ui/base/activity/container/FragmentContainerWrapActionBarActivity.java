/*
 * Runs the base container's onCreate, then sets activity_fragment_container_wrap_actionbar as the
 * content view, replacing any layout set before it.
 */
package rzx.kaixuetang.ui.base.activity.container;

import android.os.Bundle;

import rzx.kaixuetang.R;

public class FragmentContainerWrapActionBarActivity extends FragmentContainerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container_wrap_actionbar);
	}

}
