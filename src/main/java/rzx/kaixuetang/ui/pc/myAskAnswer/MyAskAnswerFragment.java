/*
 * Builds a three-tab page for the user's questions and answers on top of ATabsTabLayoutFragment.
 * onCreate sets the host activity's action bar title and turns on its up arrow. generateTabs turns
 * the titles array into one TabItem per title, and newFragment gives each tab a fresh
 * MyAskDetailFragment. Once the view exists, the tab text colours are set on the TabLayout from
 * the base class.
 */
package rzx.kaixuetang.ui.pc.myAskAnswer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.View;

import java.util.ArrayList;

import org.solvador.android.support.bean.TabItem;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.fragment.ATabsTabLayoutFragment;

/**
 * 我的问答
 */
public class MyAskAnswerFragment extends ATabsTabLayoutFragment {

    public static final String FRAGMENT_TITLE_1 = "提问";
    public static final String FRAGMENT_TITLE_2 = "回答";
    public static final String FRAGMENT_TITLE_3 = "关注";

    /**
     * The order of this array is the tab order, and adding a title adds a tab, because
     * generateTabs makes one TabItem per entry.
     */
    private String[] titles = {FRAGMENT_TITLE_1, FRAGMENT_TITLE_2, FRAGMENT_TITLE_3};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The host must be a BaseActivity for this cast to succeed; the action bar may be null, so
        // the title and up arrow are set only when it exists.
        BaseActivity activity = (BaseActivity) getActivity();
        // 设置Activity的Title
        ActionBar ab = activity.getSupportActionBar();

        if (ab != null) {

            ab.setTitle("我的问答");

            ab.setDisplayHomeAsUpEnabled(true);

        }

    }

    @Override
    protected ArrayList<TabItem> generateTabs() {

        ArrayList<TabItem> tabItemList = new ArrayList<>();

        for (String tabTitle : titles) {
            TabItem bean = new TabItem();

            bean.setTitle(tabTitle);

            tabItemList.add(bean);
        }

        return tabItemList;
    }

    /**
     * 每个标签页都使用MyAskDetailFragment
     *
     * @param bean 当前的TabItem
     * @return 对应的Fragment
     */
    @Override
    protected Fragment newFragment(TabItem bean) {

        return new MyAskDetailFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TabLayout tabLayout = getTablayout();
        // The first colour is used for unselected tabs and the second for the selected tab.
        tabLayout.setTabTextColors(getResources().getColor(R.color.colorBlack), getResources().getColor(R.color.colorPrimary));
    }
}
