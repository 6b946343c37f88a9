/*
 * Shows the user's live courses in three tabs by study status, each tab a LiveStudyingFragment
 * told which status to list. onCreate sets the action bar, generateTabs makes one TabItem per
 * title, and newFragment turns a tab's title into the study-type argument. Unlike the detail
 * screen, no ids are passed down.
 */
package rzx.kaixuetang.ui.study.LiveStudy;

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

public class LiveStudyFragment extends ATabsTabLayoutFragment {

    public static final String FRAGMENT_TITLE_1 = "正在学习";
    public static final String FRAGMENT_TITLE_2 = "即将开课";
    public static final String FRAGMENT_TITLE_3 = "完结课程";

    /**
     * Tab order follows this array, and newFragment compares against these constants by equals.
     */
    private String[] titles = {FRAGMENT_TITLE_1, FRAGMENT_TITLE_2, FRAGMENT_TITLE_3};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("我的直播课程");
        }
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_live_study;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TabLayout tabLayout = getTablayout();
        // Black is used for unselected tab text and the primary colour for the selected one.
        tabLayout.setTabTextColors(getResources().getColor(R.color.colorBlack), getResources().getColor(R.color.colorPrimary));
    }


    @Override
    protected ArrayList generateTabs() {

        ArrayList<TabItem> items = new ArrayList<>();

        for (String title : titles) {
            TabItem item = new TabItem();
            item.setTitle(title);

            items.add(item);
        }

        return items;
    }

    @Override
    protected Fragment newFragment(TabItem bean) {
        Bundle args = new Bundle();

        // Only the first two titles are tested; any other title, including the third, falls to the
        // else branch, so every tab gets a study type and anything unknown lists finished courses.
        if (FRAGMENT_TITLE_1.equals(bean.getTitle())) {
            args.putString(LiveStudyingFragment.PARAM_STUDY_TYPE, LiveStudyingFragment.PARAM_STUDY_TYPE_STUDYING);

        } else if (FRAGMENT_TITLE_2.equals(bean.getTitle())) {
            args.putString(LiveStudyingFragment.PARAM_STUDY_TYPE, LiveStudyingFragment.PARAM_STUDY_TYPE_UNSTUDY);

        } else {
            args.putString(LiveStudyingFragment.PARAM_STUDY_TYPE, LiveStudyingFragment.PARAM_STUDY_TYPE_FINISH);

        }

        return Fragment.instantiate(getContext(), LiveStudyingFragment.class.getName(), args);
    }

}
