/*
 * Starts the app through AppHost against the stub server and checks where each kind of start ends.
 * A later start reaches MainActivity with recommended courses shown; a first start shows
 * WelcomeActivity, whose skip button leads to MainActivity; a start paused and resumed once still
 * opens MainActivity a single time. PrHelper.setPrFirstStart(false) selects the later-start path,
 * and the server is stopped once after all tests.
 */
package rzx.kaixuetang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rzx.kaixuetang.model.MainModel;
import rzx.kaixuetang.ui.main.HomeRecommendBean;
import rzx.kaixuetang.ui.login.welcome.AdActivity;
import rzx.kaixuetang.ui.login.welcome.WelcomeActivity;
import rzx.kaixuetang.utils.PrHelper;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void aLaterStartReachesTheMainScreenWithTheRecommendedCourses() throws Exception {
        PrHelper.setPrFirstStart(false);
        Activity screen = AppHost.start();
        assertEquals(MainActivity.class, screen.getClass());
        Fragment home = ((AppCompatActivity) screen).getSupportFragmentManager().findFragmentByTag(MainModel.TAG_MAIN);
        GridView recommended = home.getView().findViewById(R.id.gv_reconmend);
        assertTrue(recommended.getAdapter().getCount() > 0);
        // The first item's title must also be among the screen's visible text, so the grid is
        // really on screen and not only filled.
        String title = ((HomeRecommendBean) recommended.getAdapter().getItem(0)).getTitle();
        assertTrue(AppHost.visibleText(screen).contains(title));
    }

    @Test
    public void theFirstStartShowsTheIntroWhoseSkipLeadsToTheMainScreen() throws Exception {
        Activity intro = AppHost.start();
        assertEquals(WelcomeActivity.class, intro.getClass());
        intro.findViewById(R.id.btn_skip).performClick();
        assertEquals(MainActivity.class, AppHost.follow(intro).getClass());
    }

    @Test
    public void aStartCoveredForAMomentOpensTheMainScreenOnce() throws Exception {
        PrHelper.setPrFirstStart(false);
        AppHost.grantPermissions();
        Application app = RuntimeEnvironment.getApplication();
        // Android's permission dialog, or anything else, covers the screen before it moves on.
        Robolectric.buildActivity(AdActivity.class).setup().pause().resume();
        // The sleep gives the activity's timed or background work a second to fall due before the
        // main looper is idled.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A second started activity would mean the pause and resume had opened MainActivity twice.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
