package rzx.kaixuetang.ui.base.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.solvador.android.support.bean.TabItem;

/**
 * One page per tab on the pager (R.id.viewPager). The pages are child fragments and all stay alive,
 * so getFragment finds each of them once the pager has been set up.
 */
public abstract class ATabsFragment extends ABaseFragment {

	ViewPager mViewPager;

	private ArrayList<TabItem> mTabs = new ArrayList<>();

	private final Map<String, Fragment> mFragments = new HashMap<>();

	protected abstract ArrayList<TabItem> generateTabs();

	/**
	 * The page of a tab, matched by its title.
	 */
	protected abstract Fragment newFragment(TabItem tabItem);

	/**
	 * Builds the tabs; pages made before, for example before the view was made again, are kept.
	 */
	void setupViewPager() {
		mTabs = generateTabs();
		mViewPager.setOffscreenPageLimit(mTabs.size());
		mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return newFragment(mTabs.get(position));
			}

			@Override
			public int getCount() {
				return mTabs.size();
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return mTabs.get(position).getTitle();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				Fragment fragment = (Fragment) super.instantiateItem(container, position);
				mFragments.put(mTabs.get(position).getTitle(), fragment);
				return fragment;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				super.destroyItem(container, position, object);
				mFragments.remove(mTabs.get(position).getTitle());
			}
		});
	}

	public Fragment getFragment(int position) {
		return getFragment(mTabs.get(position).getTitle());
	}

	public Fragment getFragment(String tabTitle) {
		return mFragments.get(tabTitle);
	}

}
