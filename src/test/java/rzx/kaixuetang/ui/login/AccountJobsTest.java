/*
 * Robolectric tests that drive the login, registration, password-reset and logout screens the way
 * a user taps them, against a stub server that is stopped after every test. The static helpers
 * chain together. loginScreen starts the app and opens the Me tab. logIn fills the form and clicks
 * the button. later advances the main looper so delayed toasts and screen changes happen before
 * the next step. smsCode captures standard output while asking for a code, because the stub server
 * prints each SMS, and OrgJobsTest reuses loginScreen and logIn.
 */
package rzx.kaixuetang.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import rzx.kaixuetang.AppHost;
import rzx.kaixuetang.MainActivity;
import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.login.register.RegisterActivity;
import rzx.kaixuetang.ui.organization.OrgActivity;
import rzx.kaixuetang.utils.PrHelper;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Runs after every test, including tests that already stopped the server themselves to make
     * the network fail.
     */
    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** Runs the app on past its delayed steps (toast first, next screen half a second later). */
    public static Activity later(Activity front) throws Exception {
        front = AppHost.follow(front);
        // The first follow lets a screen started at once come up before time advances. Two seconds
        // of main-looper time then covers the half-second delay, and the second follow returns
        // whatever screen that delay opened.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return AppHost.follow(front);
    }

    /** A later start, then the Me tab, which sends a logged-out user to the login screen. */
    public static Activity loginScreen() throws Exception {
        // Cleared before the app starts, as every entry helper here does, so the launch does not
        // take the first-start path.
        PrHelper.setPrFirstStart(false);
        Activity main = AppHost.start();
        // The tab tap (Robolectric's TabHost puts the tab views on the host, not on the tab bar).
        ((TabHost) main.findViewById(R.id.navigation_section)).setCurrentTab(2);
        // Returns the screen in front once the Me tab's redirect, with any delayed step, has run.
        return later(main);
    }

    /**
     * Fills both fields of the given login screen and taps the button. The returned activity is
     * whatever is in front afterwards, so callers check its class to see where a login led:
     * MainActivity in the plain case, OrgActivity after a registration.
     */
    public static Activity logIn(Activity login, String name, String password) throws Exception {
        type(login.findViewById(android.R.id.content), R.id.login_username, name);
        type(login.findViewById(android.R.id.content), R.id.login_password, password);
        login.findViewById(R.id.login_btn).performClick();
        return later(login);
    }

    /**
     * The credentials the stub server accepts for the default student account; PcJobsTest logs in
     * through the SDK with the same pair.
     */
    public static Activity loggedIn() throws Exception {
        return logIn(loginScreen(), "student", "123456");
    }

    /**
     * Replaces the text of the EditText with that id under screen; an id missing from that view
     * gives null and then a NullPointerException.
     */
    static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Asks for a code for the phone and reads it from the SMS the server stand-in prints. */
    static String smsCode(Activity screen, String mobile) throws Exception {
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Standard output is swapped for an autoflushing stream into a buffer, so the printed SMS
        // can be searched once the click has been followed.
        System.setOut(new PrintStream(sms, true));
        try {
            type(screen.findViewById(android.R.id.content), R.id.phoneNum, mobile);
            screen.findViewById(R.id.fetchCode).performClick();
            AppHost.follow(screen);
        } finally {
            // Restored in finally so later output goes back to the real stream even if the click
            // or follow throws.
            System.setOut(out);
        }
        // The phone number goes into the pattern as is, which works because digits have no special
        // meaning in a regex. For output "SMS to 13900000001: 4821" the group is 4821. With no
        // match an empty code is returned and the test goes on with it.
        Matcher code = Pattern.compile("SMS to " + mobile + ": (\\d+)").matcher(sms.toString());
        return code.find() ? code.group(1) : "";
    }

    @Test
    public void aLoggedOutUserSentToLoginFromTheMeTabLogsInAndReturnsToTheMainScreen() throws Exception {
        Activity login = loginScreen();
        assertEquals(LoginActivity.class, login.getClass());
        Activity main = logIn(login, "student", "123456");
        assertEquals(MainActivity.class, main.getClass());
        ((TabHost) main.findViewById(R.id.navigation_section)).setCurrentTab(2);
        // Reselecting the Me tab after logging in shows the logged-in profile, whose points line
        // comes from the stub server's student account.
        assertTrue(AppHost.visibleText(AppHost.follow(main)).contains("积分：55"));
    }

    @Test
    public void aLoginThatCannotReachTheServerSaysSoRatherThanBlameThePassword() throws Exception {
        Activity login = loginScreen();
        // Stopping the server after the login screen is up but before the click makes the login
        // request fail on the connection, so the toast checked is the network message rather than
        // a password one.
        StubServer.stop();
        logIn(login, "student", "123456");
        assertEquals("网络连接失败，请检查网络", AppHost.toast());
    }

    @Test
    public void aNewAccountRegisteredFromTheLoginMenuLogsInAndLandsOnItsOrganisationPage() throws Exception {
        Activity login = loginScreen();
        // The register entry lives in the login screen's options menu, so it is clicked through
        // the shadow rather than through a view.
        Shadows.shadowOf(login).clickMenuItem(R.id.menu_register);
        Activity register = AppHost.follow(login);
        type(register.findViewById(android.R.id.content), R.id.passWord, smsCode(register, "13900000001"));
        register.findViewById(R.id.radioBtn).performClick();
        register.findViewById(R.id.btn_next).performClick();
        AppHost.follow(register);
        // Next swaps a password fragment into the same RegisterActivity instead of starting a new
        // screen, so the fragment is looked up by tag there.
        Fragment passwords = ((AppCompatActivity) register).getSupportFragmentManager()
                .findFragmentByTag(RegisterActivity.TAG_PASSWD_FRAGMENT);
        type(passwords.getView(), R.id.passWord, "abc123");
        type(passwords.getView(), R.id.passWordCheck, "abc123");
        passwords.getView().findViewById(R.id.btn_finish).performClick();
        later(register);
        // After registering, the register screen finishes and the original login screen is reused.
        // Logging in with the new account opens OrgActivity, where a first login after registering
        // leads.
        assertTrue(register.isFinishing());
        assertEquals(OrgActivity.class, logIn(login, "13900000001", "abc123").getClass());
    }

    @Test
    public void aPasswordResetWithTheTextedCodeOpensLoginWhereTheNewPasswordWorks() throws Exception {
        Activity login = loginScreen();
        login.findViewById(R.id.login_forget_password).performClick();
        Activity forget = AppHost.follow(login);
        type(forget.findViewById(android.R.id.content), R.id.passWord, smsCode(forget, "13800000000"));
        forget.findViewById(R.id.btn_next).performClick();
        Activity newPassword = AppHost.follow(forget);
        type(newPassword.findViewById(android.R.id.content), R.id.passWord, "newpass1");
        type(newPassword.findViewById(android.R.id.content), R.id.passWordCheck, "newpass1");
        newPassword.findViewById(R.id.btn_finish).performClick();
        // Saving the new password brings up a fresh LoginActivity, and the student account then
        // accepts newpass1.
        Activity login2 = later(newPassword);
        assertEquals(LoginActivity.class, login2.getClass());
        assertEquals(MainActivity.class, logIn(login2, "student", "newpass1").getClass());
    }

    @Test
    public void loggingOutInTheSettingsClearsTheTokensAndOpensLogin() throws Exception {
        Activity main = loggedIn();
        ((TabHost) main.findViewById(R.id.navigation_section)).setCurrentTab(2);
        AppHost.follow(main).findViewById(R.id.mySetting_layout).performClick();
        Activity settings = AppHost.follow(main);
        settings.findViewById(R.id.quitUStudy_layout).performClick();
        // The first confirm opens a second confirmation dialog, so the latest dialog is fetched
        // again before the second click.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick(); // 退出
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick(); // 是
        assertEquals(LoginActivity.class, AppHost.follow(settings).getClass());
        assertTrue(main.isFinishing() && settings.isFinishing());
        // Both stored tokens must be empty, not just the screens closed.
        assertTrue(PrHelper.getToken().isEmpty() && PrHelper.getPrRefreshToken().isEmpty());
    }
}
