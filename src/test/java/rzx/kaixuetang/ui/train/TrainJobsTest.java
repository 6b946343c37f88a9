/*
 * Robolectric tests of trains from the main screen's train button: category filtering, details,
 * the free trial, the closed sign-up window, and sign-up with an elective. start launches the app,
 * logged in when asked, and train opens a row of a freshly tapped train list. tap clicks by id and
 * runs a second of main-looper work before following, and dialog reads the text of the latest
 * showing dialog. start, tap and train are public and static; StudyTrainAddJobsTest imports them
 * to reach the trial student's Study tab.
 */
package rzx.kaixuetang.ui.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import rzx.kaixuetang.AppHost;
import rzx.kaixuetang.R;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.pc.myOrders.OrderBean;
import rzx.kaixuetang.utils.PrHelper;
import stubserver.StubServer;

/** The trains from the home page's 职业 link on (seed: t1 open for sign-up, t2 closed). */
@RunWith(RobolectricTestRunner.class)
public class TrainJobsTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    public static Activity tap(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        // One second of main-looper clock is run, so tasks the click posted with delays of up to a
        // second have run before follow.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return AppHost.follow(screen);
    }

    /** The main screen of the started app, as the seeded student when logIn. */
    public static Activity start(boolean logIn) throws Exception {
        PrHelper.setPrFirstStart(false);
        Activity main = AppHost.start();
        if (logIn) {
            LoginActivity.launch(main);
            Activity login = AppHost.follow(main);
            ((EditText) login.findViewById(R.id.login_username)).setText("student");
            ((EditText) login.findViewById(R.id.login_password)).setText("123456");
            // The login screen's result is dropped; start returns main, so callers always carry on
            // from the main screen.
            tap(login, R.id.login_btn);
        }
        return main;
    }

    /** Opens the train in the given row of the home page's train list. */
    public static Activity train(Activity main, int row) throws Exception {
        // Each call taps the train button on main again, so every train lookup begins from a newly
        // opened list.
        Activity list = tap(main, R.id.train);
        ((RecyclerView) list.findViewById(R.id.recycleview)).getChildAt(row).performClick();
        return AppHost.follow(list);
    }

    public static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown or the latest one is no longer showing. Otherwise the text
        // comes from the SweetAlert library's content_text view, so the latest dialog is assumed
        // to be a SweetAlertDialog.
        return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    @Test
    public void theTrainListFiltersByCategory() throws Exception {
        Activity list = tap(start(false), R.id.train);
        assertTrue(AppHost.visibleText(list).contains("Java 开发工程师培训班"));
        ((RecyclerView) list.findViewById(R.id.classify_recycleview)).getChildAt(2).performClick();
        String text = AppHost.visibleText(AppHost.follow(list));
        assertTrue(text, text.contains("职场新人训练营") && !text.contains("Java 开发工程师培训班"));
    }

    @Test
    public void aTrainShowsItsDetails() throws Exception {
        String text = AppHost.visibleText(train(start(false), 0));
        assertTrue(text, text.contains("Java 开发工程师培训班\n¥517.6") && text.contains("课程（4）") && text.contains("立即报名"));
    }

    @Test
    public void aFreeTrialEnrolsInTheTrain() throws Exception {
        tap(train(start(true), 0), R.id.course_free_try_study);
        // Only the start of the dialog text is checked. The trial must then put the Java train
        // first on page 1 of the study train list.
        assertTrue(dialog().startsWith("申请免费试学成功"));
        assertEquals("Java 开发工程师培训班", UStudySdk.getInstance().getStudyTrainList("1").getResult().getList().get(0).getName());
    }

    @Test
    public void outsideTheSignUpWindowNeitherTrialNorSignUpIsOffered() throws Exception {
        // Row 1 is the closed train t2, whose buy button must already read as sign-up ended.
        Activity detail = train(start(true), 1);
        assertEquals("报名已结束", ((TextView) detail.findViewById(R.id.course_buy)).getText());
        tap(detail, R.id.course_free_try_study);
        assertNull(dialog());
        // The sign-up tap must keep the same activity and show the cannot-sign-up dialog, and the
        // study train list's result stays null.
        assertEquals(detail, tap(detail, R.id.course_buy));
        assertEquals("现在不能报名", dialog());
        assertNull(UStudySdk.getInstance().getStudyTrainList("1").getResult());
    }

    @Test
    public void signingUpWithAnElectiveOrdersItUnpaid() throws Exception {
        Activity order = tap(train(start(true), 0), R.id.course_buy);
        RecyclerView courses = order.findViewById(R.id.lv_train_recyclerView);
        // Scrolling to position 2 and following lets that row be laid out.
        // findViewHolderForAdapterPosition returns null for an item that has no view.
        courses.scrollToPosition(2);
        AppHost.follow(order);
        courses.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.checkbox).performClick();
        // Ticking the elective brings the order to 3 courses totalling 498.0. Buying then finishes
        // the screen and leaves an unpaid order for t1 with that total.
        assertTrue(AppHost.visibleText(AppHost.follow(order)).contains("共3门课程，合计：￥498.0"));
        tap(order, R.id.tv_buy);
        assertTrue(order.isFinishing());
        OrderBean.ListBean unpaid = UStudySdk.getInstance().postMyOrders("1", "1").getResult().getList().get(0);
        assertEquals("t1", unpaid.getRefId());
        assertEquals(498.0, unpaid.getTotal(), 0);
    }
}
