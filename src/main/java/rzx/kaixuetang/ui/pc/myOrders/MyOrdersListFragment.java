/*
 * Two-tab fragment that splits orders into unpaid and paid. onCreate sets the action bar's up
 * button and title and reads an optional starting tab from the arguments. generateTabs builds one
 * TabItem per entry of titles, and newFragment maps each tab title to its page fragment.
 * onViewCreated colours the tab text and, if a starting tab was given, selects it in both the
 * TabLayout and the ViewPager.
 */
package rzx.kaixuetang.ui.pc.myOrders;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;

import org.solvador.android.support.bean.TabItem;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.fragment.ATabsTabLayoutFragment;

/**
 * 订单列表
 */

public class MyOrdersListFragment extends ATabsTabLayoutFragment {

    /**
     * The order of these strings sets the tab positions: index 0 becomes the unpaid tab and index
     * 1 the paid tab, and newFragment matches on these same strings.
     */
    private String[] titles = {"未付款","已付款"};
    /**
     * tab标识，0：未支付，1：已支付
     */
    private String tabIndex = null;
    // 传递参数时需要此 key
    public static final String FLAG_TAB_INDEX = "tab_index";

    private ActionBar ab;
    private BaseActivity activity;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = (BaseActivity) getActivity();
        ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("我的订单");
        }

        // The argument must be stored as a String, or this cast fails; with no arguments tabIndex
        // stays null and no tab is preselected here.
        if(getArguments() != null)
            tabIndex = (String) getArguments().get(FLAG_TAB_INDEX);
    }

    @Override
    protected ArrayList generateTabs() {
        // 生成标签
        ArrayList<TabItem> tabs = new ArrayList();
        for (int i = 0; i < titles.length; i++) {
            TabItem tabItem = new TabItem();
            tabItem.setTitle(titles[i]);
            tabs.add(tabItem);
        }
        return tabs;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 设置标签颜色
        TabLayout tabLayout = getTablayout();
        tabLayout.setTabTextColors(getResources().getColor(R.color.colorBlack), getResources().getColor(R.color.colorPrimary));

        // 从其他地方传值跳转进来时：设置选中的tab
        if (tabIndex != null) {
            // tabIndex must parse as an int from 0 to titles.length - 1; for example "1" selects
            // the paid tab and moves the pager to page 1.
            tabLayout.getTabAt(Integer.valueOf(tabIndex)).select();
            viewPager.setCurrentItem(Integer.valueOf(tabIndex));
        }
    }

    @Override
    protected Fragment newFragment(TabItem tabItem) {
        Fragment fragment = null;

        // Because this matches by title rather than by position, a title that is not in titles
        // yields a null fragment.
        if (titles[0].equals(tabItem.getTitle())) {
            fragment = Fragment.instantiate(getActivity(), MyOrderNotPayTabFragment.class.getName(), null);
        }
        else if (titles[1].equals(tabItem.getTitle())) {
            fragment = Fragment.instantiate(getActivity(), MyOrderFinishedPayTabFragment.class.getName(), null);
        }
        return fragment;
    }
}
