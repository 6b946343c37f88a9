/*
 * Checks work the app does at start and on return from the background: refreshing a saved login,
 * offering and downloading a newer version, and sending an expired login to LoginActivity. Login
 * state and downloader setup come from the AccountJobsTest and PcJobsTest helpers. After each test
 * the stub server stops and the FileDownloader service is unbound, so the next test starts afresh.
 */
package rzx.kaixuetang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;

import androidx.test.platform.app.InstrumentationRegistry;

import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import rzx.kaixuetang.ui.login.AccountJobsTest;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.pc.PcJobsTest;
import rzx.kaixuetang.utils.PrHelper;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @After
    public void stopServer() {
        StubServer.stop();
        FileDownloader.getImpl().unBindService();
    }

    /** The user leaves the app (its UI is hidden) and comes back to the screen in front. */
    private static Activity backFromBackground(Activity front) throws Exception {
        // TRIM_MEMORY_UI_HIDDEN is what the system sends when the app's UI leaves the screen;
        // resuming the front activity afterwards completes the return.
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(front);
        return AccountJobsTest.later(front);
    }

    @Test
    public void aSavedLoginIsRefreshedAtTheNextStartAndOnReturnWithoutAnUpdatePrompt() throws Exception {
        AccountJobsTest.loggedIn();
        String refresh = PrHelper.getPrRefreshToken();
        Activity main = AppHost.start();
        assertEquals(MainActivity.class, main.getClass());
        // A changed refresh token proves a refresh at start; the same check after the return
        // proves a second one.
        assertNotEquals(refresh, PrHelper.getPrRefreshToken());
        refresh = PrHelper.getPrRefreshToken();
        backFromBackground(main);
        assertNotEquals(refresh, PrHelper.getPrRefreshToken());
        ((TabHost) main.findViewById(R.id.navigation_section)).setCurrentTab(2);
        assertTrue(AppHost.visibleText(AppHost.follow(main)).contains("积分：55")); // the new token is accepted
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing()); // the server's version is the installed one: no update offered
        }
    }

    @Test
    public void anOlderInstallIsOfferedTheNewVersionWhichDownloadsAndOpensTheInstaller() throws Exception {
        PcJobsTest.bindDownloader();
        PrHelper.setPrFirstStart(false);
        Application app = RuntimeEnvironment.getApplication();
        // Version code 0 makes the installed app older than the server's version, so the start
        // offers the update.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).setLongVersionCode(0);
        Activity main = AppHost.start();
        SweetAlertDialog prompt = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 V1.0/首个版本/以后再说/立即更新", prompt.getTitleText() + "/" + prompt.getContentText()
                + "/" + prompt.getCancelText() + "/" + prompt.getConfirmText());
        prompt.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals("正在下载新版本", prompt.getTitleText());
        Intent install = null;
        // Polls up to 100 rounds of 50 ms, about five seconds, idling the main looper so the
        // finished download can start the installer.
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive", install.getAction() + " " + install.getType());
        assertEquals(8192, new File(main.getExternalFilesDir(null), "kaixuetang_1.0.apk").length());
    }

    @Test
    public void anExpiredLoginFoundOnReturnToAnInnerScreenLeadsToLogin() throws Exception {
        Activity main = AccountJobsTest.loggedIn();
        ((TabHost) main.findViewById(R.id.navigation_section)).setCurrentTab(2);
        // follow returns the front activity after the tab switch and again after the settings
        // click.
        AppHost.follow(main).findViewById(R.id.mySetting_layout).performClick();
        Activity settings = AppHost.follow(main);
        // An unusable refresh token set just before the return makes the refresh on return fail,
        // and that must end at LoginActivity.
        PrHelper.setPrRefreshToken("expired");
        assertEquals(LoginActivity.class, backFromBackground(settings).getClass());
    }
}
