/*
 * Robolectric tests of the subject screens reached from the main screen's subject button: the
 * priced list, a subject's detail, liking, and buying free and paid subjects. Each test starts
 * through subjects, which may log the seeded student in and then opens the list. row clicks a list
 * child and follows to the detail screen, and tap clicks a view by id and lets a second of delayed
 * main-thread work run first. Purchase results are read back through the UStudySdk order and study
 * lists and the toast that AppHost reports.
 */
package rzx.kaixuetang.ui.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import rzx.kaixuetang.AppHost;
import rzx.kaixuetang.R;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.course.info.CourseInfoActivity;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.pc.myOrders.MyOrdersListActivity;
import rzx.kaixuetang.ui.pc.myOrders.OrderBean;
import rzx.kaixuetang.utils.PrHelper;
import stubserver.StubServer;

/** The subjects from the home page's 专题 link on. */
@RunWith(RobolectricTestRunner.class)
public class SubjectJobsTest {

    /**
     * JUnit runs this after every test, even a failed one.
     */
    @After
    public void stopServer() {
        StubServer.stop();
    }

    /**
     * Idling the main looper for one second of its clock runs tasks posted with delays up to a
     * second, so delayed work from the click is done before follow.
     */
    static Activity tap(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return AppHost.follow(screen);
    }

    /** The app started (as the seeded student when logIn) with the home page's subject list open. */
    static Activity subjects(boolean logIn) throws Exception {
        // The first-start flag is cleared before the app starts, as in the other tests' start
        // helpers.
        PrHelper.setPrFirstStart(false);
        Activity main = AppHost.start();
        if (logIn) {
            LoginActivity.launch(main);
            Activity login = AppHost.follow(main);
            ((EditText) login.findViewById(R.id.login_username)).setText("student");
            ((EditText) login.findViewById(R.id.login_password)).setText("123456");
            // The login result is dropped; the subject button is then tapped on main.
            tap(login, R.id.login_btn);
        }
        return tap(main, R.id.subject);
    }

    /**
     * getChildAt counts the RecyclerView's laid-out children, not adapter positions, so row 0 is
     * the first visible item. An index past the visible rows gives null and a
     * NullPointerException.
     */
    static Activity row(Activity list, int row) throws Exception {
        ((RecyclerView) list.findViewById(R.id.recycleview)).getChildAt(row).performClick();
        return AppHost.follow(list);
    }

    @Test
    public void theSubjectListShowsEachSubjectWithItsPrice() throws Exception {
        String text = AppHost.visibleText(subjects(false));
        // The whole visible text is the failure message, so a failing run shows what was on
        // screen. Each price is expected on the line right after its subject's title: 517.6 for
        // one, the free label for the other.
        assertTrue(text, text.contains("编程开发专题\n¥517.6") && text.contains("职场软技能专题\n免费"));
    }

    @Test
    public void aSubjectShowsItsDetailsAndOpensItsCourses() throws Exception {
        // Row 0 is the paid subject. Its detail must show the price and a course count of 3, and
        // its first course row must open CourseInfoActivity.
        Activity detail = row(subjects(false), 0);
        String text = AppHost.visibleText(detail);
        assertTrue(text, text.contains("编程开发专题") && text.contains("￥517.6") && text.contains("课程（3）"));
        ((RecyclerView) detail.findViewById(R.id.recycleview)).getChildAt(0).performClick();
        assertEquals(CourseInfoActivity.class, AppHost.follow(detail).getClass());
    }

    @Test
    public void aLikeTappedTwiceBeforeTheServerAnswersStaysLiked() throws Exception {
        Activity detail = row(subjects(true), 0);
        TextView like = detail.findViewById(R.id.course_like);
        // runOneTask runs a single queued main-looper task, so the second click comes one frame
        // after the first, before the first request's answer (the premise stated below). After
        // follow, the icon must still be the liked one.
        like.performClick();
        // the next frame, before the server has answered the first tap
        shadowOf(Looper.getMainLooper()).runOneTask();
        like.performClick();
        AppHost.follow(detail);
        Drawable liked = detail.getResources().getDrawable(R.drawable.icon_collect_selected);
        // Drawables are compared by ConstantState because each getDrawable call returns a new
        // object. Index 1 of getCompoundDrawables is the top drawable.
        assertEquals(liked.getConstantState(), like.getCompoundDrawables()[1].getConstantState());
    }

    @Test
    public void buyingAFreeSubjectEnrolsAtOnce() throws Exception {
        // Row 1 is the free subject. Buying it must open MyOrdersListActivity with a success toast
        // and put the subject first on page 1 of the study subject list.
        Activity order = tap(row(subjects(true), 1), R.id.course_buy);
        assertEquals(MyOrdersListActivity.class, tap(order, R.id.tv_buy).getClass());
        assertEquals("购买成功", AppHost.toast());
        assertEquals("职场软技能专题", UStudySdk.getInstance().getStudySubjectList("1").getResult().getList().get(0).getName());
    }

    @Test
    public void aPaidSubjectStaysUnpaidAndThenAwaitsPayment() throws Exception {
        // The list screen is kept so that row 0 can be reopened from it at the end, after the
        // order screen has finished.
        Activity list = subjects(true);
        Activity order = tap(row(list, 0), R.id.course_buy);
        tap(order, R.id.tv_buy);
        assertTrue(order.isFinishing());
        // A payment-failed toast is expected, yet the newest order on page 1 still refers to s1.
        // Reopening row 0 must show the awaiting-payment label on the buy button.
        assertEquals("支付失败", AppHost.toast());
        OrderBean.ListBean unpaid = UStudySdk.getInstance().postMyOrders("1", "1").getResult().getList().get(0);
        assertEquals("s1", unpaid.getRefId());
        assertEquals("待支付", ((TextView) row(list, 0).findViewById(R.id.course_buy)).getText());
    }
}
