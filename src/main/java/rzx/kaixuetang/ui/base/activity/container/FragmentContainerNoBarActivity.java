package rzx.kaixuetang.ui.base.activity.container;

import rzx.kaixuetang.R;

/**
 * A container without toolbar, so it has no action bar.
 */
public class FragmentContainerNoBarActivity extends FragmentContainerActivity {

	@Override
	protected int inflateContentView() {
		return R.layout.comm_ui_fragment_container_nobar;
	}

}
