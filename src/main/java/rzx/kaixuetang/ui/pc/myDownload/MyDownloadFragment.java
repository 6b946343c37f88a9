/*
 * Shows the offline-course screen as a two-tab layout. The base tab fragment calls generateTabs to
 * get one TabItem per entry in titles, then calls newFragment to build each tab's page, picking
 * DownloadingFragment or DownloadedFragment by title. onCreate sets the host's action bar title
 * and up arrow. onViewCreated colors the tab text and shows the free storage, in gigabytes, in
 * tvMemoryCount.
 */
package rzx.kaixuetang.ui.pc.myDownload;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import org.solvador.android.support.bean.TabItem;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.fragment.ATabsTabLayoutFragment;
import rzx.kaixuetang.utils.AppUtils;

public class MyDownloadFragment extends ATabsTabLayoutFragment {
    public final static String FRAGMENT_TITLE_1 = "下载中";
    public final static String FRAGMENT_TITLE_2 = "已下载";
    /**
     * The array order sets the tab order. Each entry must equal one of the constants that
     * newFragment compares against, or newFragment returns null for that tab.
     */
    private String[] titles = {FRAGMENT_TITLE_1, FRAGMENT_TITLE_2};

    @BindView(R.id.tv_memory_count)
    TextView tvMemoryCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is a BaseActivity, and the action bar may be absent, hence the
        // null check.
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setTitle("离线课程");
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_my_download;
    }

    @Override
    protected ArrayList generateTabs() {
        ArrayList<TabItem> tabItemList = new ArrayList<>();
        for (String title : titles) {
            TabItem tabItem = new TabItem();
            tabItem.setTitle(title);
            tabItemList.add(tabItem);
        }
        return tabItemList;
    }

    @Override
    protected Fragment newFragment(TabItem tabItem) {
        Fragment fragment = null;
        // Titles are matched by exact string, and a title equal to neither constant falls through
        // to a null result.
        if (FRAGMENT_TITLE_2.equals(tabItem.getTitle())) {
            fragment = new DownloadedFragment();
        } else if (FRAGMENT_TITLE_1.equals(tabItem.getTitle())) {
            fragment = new DownloadingFragment();
        }
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TabLayout tabLayout = getTablayout();
        // The first color is for unselected tabs and the second is for the selected tab.
        tabLayout.setTabTextColors(getResources().getColor(R.color.colorBlack),getResources().getColor(R.color.colorPrimary));


        tvMemoryCount.setText("可用空间约"+ AppUtils.readAvailableStorage()+"G");
    }
}
