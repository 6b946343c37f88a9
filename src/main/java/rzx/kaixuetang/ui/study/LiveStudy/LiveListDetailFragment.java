/*
 * Shows the live sessions of one course as three tabs, each backed by a LivingFragment that gets
 * the course ids plus a live-type value. onCreate sets the action bar and copies "ocId" and
 * "param_study_id" from the arguments into fields. generateTabs makes one TabItem per entry in
 * titles. newFragment builds the page for a tab by mapping its title back to a live type. The ids
 * must already be read in onCreate when newFragment runs, since it copies whatever the fields hold
 * at that moment.
 */
package rzx.kaixuetang.ui.study.LiveStudy;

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

public class LiveListDetailFragment extends ATabsTabLayoutFragment {

    public static final String LIVELISTFRAGMENT_TITLE_1 = "直播预告";
    public static final String LIVELISTFRAGMENT_TITLE_2 = "正在直播";
    public static final String LIVELISTFRAGMENT_TITLE_3 = "课程回看";

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private String studyId = null;
    private String ocId = null;

    /**
     * Array order is tab order, and newFragment matches titles against these same constants, so a
     * label changed here must still equal one of them.
     */
    private String[] titles = {LIVELISTFRAGMENT_TITLE_1, LIVELISTFRAGMENT_TITLE_2, LIVELISTFRAGMENT_TITLE_3};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("直播详情");
        }

        // getArguments() is used without a null check, so this fragment needs an arguments bundle;
        // a missing key only leaves the field null. These keys are the ones
        // LiveStudyingFragment.onItemClick puts in.
        ocId = getArguments().getString("ocId");
        studyId = getArguments().getString("param_study_id");
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_live_list_detail;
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TabLayout tabLayout = getTablayout();
        // The first colour is for unselected tabs, the second for the selected tab.
        tabLayout.setTabTextColors(getResources().getColor(R.color.colorBlack), getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected Fragment newFragment(TabItem bean) {
        Bundle args = new Bundle();

        args.putString("param_study_id", studyId);
        args.putString("ocId", ocId);

        // A title that matches none of the three constants leaves PARAM_LIVE_TYPE unset, though
        // both ids are still passed on.
        if (LIVELISTFRAGMENT_TITLE_1.equals(bean.getTitle())) {
            args.putString(LivingFragment.PARAM_LIVE_TYPE, LivingFragment.PARAM_LIVE_TYPE_FORECAST);

        } else if (LIVELISTFRAGMENT_TITLE_2.equals(bean.getTitle())) {
            args.putString(LivingFragment.PARAM_LIVE_TYPE, LivingFragment.PARAM_LIVE_TYPE_NOW);

        } else if (LIVELISTFRAGMENT_TITLE_3.equals(bean.getTitle())) {
            args.putString(LivingFragment.PARAM_LIVE_TYPE, LivingFragment.PARAM_LIVE_TYPE_AGO);
        }

        // Fragment.instantiate creates LivingFragment by class name and attaches args as its
        // arguments.
        return Fragment.instantiate(getContext(), LivingFragment.class.getName(), args);
    }

}
