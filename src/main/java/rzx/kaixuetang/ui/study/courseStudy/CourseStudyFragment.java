/*
 * Hosts three course tabs, built in the fixed order of titles. Each tab is a StudyingFragment
 * whose study-type argument is chosen by matching the tab title in newFragment. The title strings
 * therefore act both as tab labels and as the key for the list type.
 */
package rzx.kaixuetang.ui.study.courseStudy;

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

public class CourseStudyFragment extends ATabsTabLayoutFragment {

    /**
     * Turns on the up button and sets the page title when the host has an action bar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity activity = (BaseActivity)getActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab !=null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("我的课程");
        }
    }

    public static final String FRAGMENT_TITLE_1 = "正在学习";

    public static final String FRAGMENT_TITLE_2 = "即将开课";

    public static final String FRAGMENT_TITLE_3 = "完结课程";

    /**
     * The order here is the tab order produced by generateTabs.
     */
    private String[] titles = {FRAGMENT_TITLE_1, FRAGMENT_TITLE_2, FRAGMENT_TITLE_3};

    @Override
    public int inflateContentView() {
        return R.layout.fragment_course_study;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TabLayout tabLayout = getTablayout();
        // Unselected tabs use the black colour and the selected tab uses the primary colour.
        tabLayout.setTabTextColors(this.getResources().getColor(R.color.colorBlack),this.getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected ArrayList generateTabs() {
        // Each title in turn becomes one TabItem with only its title set.
        ArrayList<TabItem> list = new ArrayList<>();
        for (String title : titles) {
            TabItem item = new TabItem();
            item.setTitle(title);
            list.add(item);
        }
        return list;
    }

    @Override
    protected Fragment newFragment(TabItem bean) {
        Bundle arg = new Bundle();
        // The type is chosen by title, so any title other than the first two falls through to the
        // finished-course type.
        if (FRAGMENT_TITLE_1.equals(bean.getTitle())) {
            arg.putString(StudyingFragment.PARAM_STUDY_TYPE, StudyingFragment.PARAM_STUDY_TYPE_STUDYING);
        } else if (FRAGMENT_TITLE_2.equals(bean.getTitle())) {
            arg.putString(StudyingFragment.PARAM_STUDY_TYPE, StudyingFragment.PARAM_STUDY_TYPE_UNSTUDY);
        } else {
            arg.putString(StudyingFragment.PARAM_STUDY_TYPE, StudyingFragment.PARAM_STUDY_TYPE_FINISH);
        }
        // Creates the StudyingFragment by class name and hands it the argument bundle.
        return instantiate(getContext(), StudyingFragment.class.getName(), arg);
    }
}
