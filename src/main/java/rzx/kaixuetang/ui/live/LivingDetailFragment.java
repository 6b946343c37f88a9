/*
 * Builds a three-tab screen on the shared tab-layout base. onCreate titles the host's action bar
 * and enables up navigation, generateTabs makes one TabItem per TITLES entry, and newFragment maps
 * each tab's title back to a page fragment. Every page receives the same CourseInfoBean instance
 * in its arguments under the key "args".
 */
package rzx.kaixuetang.ui.live;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.View;

import java.util.ArrayList;

import org.solvador.android.support.bean.TabItem;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.fragment.ATabsTabLayoutFragment;
import rzx.kaixuetang.ui.course.info.CourseInfoBean;
import rzx.kaixuetang.ui.study.LiveStudy.LivingDetailDesFragment;

public class LivingDetailFragment extends ATabsTabLayoutFragment implements View.OnClickListener {

    /**
     * Order here sets both tab order and the page choice in newFragment, which matches tabs by
     * string equality against these exact entries.
     */
    public static final String[] TITLES = {"详情", "课件", "讨论"};
    private ActionBar ab;
    private CourseInfoBean mCourseInfoBean = new CourseInfoBean();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host is a BaseActivity; any other host throws ClassCastException here.
        BaseActivity activity = (BaseActivity) getActivity();
        ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setTitle("直播详情");
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }
    @Override
    public void onClick(View v) {
    }


    @Override
    protected ArrayList<TabItem> generateTabs() {
        ArrayList<TabItem> array = new ArrayList<TabItem>();
        // The i < 3 bound caps the tabs at three even if TITLES grows.
        for (int i = 0; i < TITLES.length && i < 3; i++) {
            TabItem tab = new TabItem();
            tab.setTitle(TITLES[i]);
            array.add(tab);
        }
        return array;
    }

    @Override
    protected Fragment newFragment(TabItem tabItem) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("args",mCourseInfoBean);
        if (TITLES[0].equals(tabItem.getTitle()))
            return Fragment.instantiate(getContext(), LivingDetailDesFragment.class.getName(),bundle);

        else if (TITLES[1].equals(tabItem.getTitle()))
            return Fragment.instantiate(getContext(), LivingDetailCoursewareFragment.class.getName(),bundle);

        else if (TITLES[2].equals(tabItem.getTitle()))
            return Fragment.instantiate(getContext(), LivingDetailDiscussFragment.class.getName(),bundle);

        // Reached only when a tab's title matches none of the three TITLES entries.
        return null;
    }

    @Override
    public int inflateContentView()
    {
        return R.layout.fragment_living_detail;
    }
}
