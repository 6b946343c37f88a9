/*
 * Shows the user's notes as three tabs, titled 公开, 私密 and 关注 in that order, and gives the action
 * bar a title and an up arrow. generateTabs turns the titles array into TabItems, and newFragment
 * supplies the page for each TabItem. onViewCreated recolours the tab text once the tab layout
 * exists.
 */
package rzx.kaixuetang.ui.pc.myNote;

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

public class MyNotesFragment extends ATabsTabLayoutFragment {

    public static final String FRAGMENT_TITLE_1 = "公开";
    public static final String FRAGMENT_TITLE_2 = "私密";
    public static final String FRAGMENT_TITLE_3= "关注";

    /**
     * Array order is tab order; adding a title here adds a tab.
     */
    private String[] titles = {FRAGMENT_TITLE_1, FRAGMENT_TITLE_2,FRAGMENT_TITLE_3};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setTitle("我的笔记");
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected ArrayList generateTabs() {
        ArrayList<TabItem> tabItemList = new ArrayList<>();
        for (String title : titles) {
            TabItem item =  new TabItem();
            item.setTitle(title);
            tabItemList.add(item);
        }
        return tabItemList;
    }

    @Override
    protected Fragment newFragment(TabItem bean) {
        // Returns a new PublicNoteFragment for every tab; the TabItem is not read.
        return new PublicNoteFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TabLayout tabLayout = getTablayout();
        // The first colour is the unselected text colour (black) and the second is the selected
        // one (colorPrimary).
        tabLayout.setTabTextColors(getResources().getColor(R.color.colorBlack),
                getResources().getColor(R.color.colorPrimary));
    }
}
