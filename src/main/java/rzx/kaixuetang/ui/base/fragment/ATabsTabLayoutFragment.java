package rzx.kaixuetang.ui.base.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import rzx.kaixuetang.R;

/**
 * The tabs shown in a TabLayout (R.id.tabLayout) over the pager; they are set up when the view is
 * created unless setupTabLayoutOnViewCreated says otherwise.
 */
public abstract class ATabsTabLayoutFragment extends ATabsFragment {

	TabLayout mTabLayout;

	@Override
	public int inflateContentView() {
		return R.layout.comm_ui_tabs_tablayout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (setupTabLayoutOnViewCreated()) {
			setupTabLayout(savedInstanceState, mTabLayout);
		}
	}

	/**
	 * False leaves the setup to the subclass, for example once its data is loaded.
	 */
	protected boolean setupTabLayoutOnViewCreated() {
		return true;
	}

	/**
	 * The tabs exist when this returns.
	 */
	protected void setupTabLayout(Bundle savedInstanceState, TabLayout tabLayout) {
		setupViewPager();
		tabLayout.setupWithViewPager(mViewPager);
	}

	public TabLayout getTablayout() {
		return mTabLayout;
	}

}
