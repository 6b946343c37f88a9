/*
 * Opens the live list in FragmentContainerActivity from the launched intent and waits for its
 * three course rows. It then picks the free option in the second classify tab's popup and waits
 * for the list to narrow to two rows. awaitTitles does the waiting for both checks by polling the
 * rows on screen.
 */
package rzx.kaixuetang.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LiveListFragmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start(StubServer.PORT);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void theFreeFilterOfTheAssetFileNarrowsTheLiveList() throws Exception {
        // Opened the way the home page's "more live courses" button opens it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentContainerActivity.launch(from, LiveListFragment.class, null);
        FragmentContainerActivity screen = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycleview);
        assertEquals("直播", screen.getSupportActionBar().getTitle().toString());
        awaitTitles(list, "直播：职场沟通技巧", "直播：财务报表解读", "直播：新媒体运营");

        // item2 inside layout_classify is the tab labelled 是否免费, and clicking it shows a popup
        // found through the application shadow's latest popup window.
        View tab = screen.findViewById(R.id.layout_classify).findViewById(R.id.item2);
        TextView label = (TextView) tab.findViewById(R.id.item_title);
        assertEquals("是否免费", label.getText().toString());
        tab.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = (ListView) popup.getContentView().findViewById(R.id.listView);
        List<String> shown = new ArrayList<>();
        // Option titles come from asking the adapter for each view directly, not from the list's
        // laid-out children.
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            shown.add(((TextView) options.getAdapter().getView(i, null, options).findViewById(R.id.title)).getText().toString());
        }
        assertEquals(Arrays.asList("全部", "免费", "收费"), shown);

        // Clicking position 1, 免费, must close the popup, copy the option into the tab label and
        // colour it colorBlue1. Of the three courses, 财务报表解读 then drops out.
        options.performItemClick(null, 1, 0);
        assertFalse(popup.isShowing());
        assertEquals("免费", label.getText().toString());
        assertEquals(screen.getResources().getColor(R.color.colorBlue1), label.getCurrentTextColor());
        awaitTitles(list, "直播：职场沟通技巧", "直播：新媒体运营");
    }

    /** Waits until the rows on screen show exactly these course titles. */
    private static void awaitTitles(RecyclerView list, String... expected) throws InterruptedException {
        // titles starts as null, so the first check always fails and the loop runs at least once.
        // Each pass sleeps 10 ms, drains the main looper and rebuilds titles from the visible
        // children, skipping those without a course_title view. After 500 passes, about five
        // seconds, the assertion reports the last titles seen.
        List<String> titles = null;
        for (int i = 0; i < 500 && !Arrays.asList(expected).equals(titles); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            titles = new ArrayList<>();
            for (int child = 0; child < list.getChildCount(); child++) {
                TextView title = (TextView) list.getChildAt(child).findViewById(R.id.course_title);
                if (title != null) {
                    titles.add(title.getText().toString());
                }
            }
        }
        assertEquals(Arrays.asList(expected), titles);
    }
}
