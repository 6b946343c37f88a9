/*
 * Walks from the home page's more-live button to the live list, opens the second row's course
 * introduction, and checks its title and start-time label.
 */
package rzx.kaixuetang.ui.live;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rzx.kaixuetang.AppHost;
import rzx.kaixuetang.R;
import rzx.kaixuetang.utils.PrHelper;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    /**
     * Stops StubServer once after all tests of the class; this class does not start it.
     */
    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void theHomePagesMoreLiveListsLiveCoursesThatOpenTheirIntroduction() throws Exception {
        PrHelper.setPrFirstStart(false);
        Activity main = AppHost.start();
        main.findViewById(R.id.btn_live_more).performClick();
        Activity list = AppHost.follow(main);
        ((RecyclerView) list.findViewById(R.id.recycleview)).getChildAt(1).performClick();
        Activity info = AppHost.follow(list);
        assertTrue(AppHost.visibleText(info).contains("直播：财务报表解读\n开课时间"));
    }
}
