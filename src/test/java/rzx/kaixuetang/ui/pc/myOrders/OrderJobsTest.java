/*
 * Robolectric tests for the My orders screen, reached from the Me tab after the student orders a
 * paid course through the SDK, so one unpaid order exists. Views are tapped by their visible text.
 * Results are checked both on screen and by asking the server how many entries remain in the list
 * unpaidOrders reads. Before each test the shared LocalBroadcastManager is reset, and after each
 * test the stub server is stopped.
 */
package rzx.kaixuetang.ui.pc.myOrders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.content.LocalBroadcastManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import rzx.kaixuetang.AppHost;
import rzx.kaixuetang.R;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.study.StudyJobsTest;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Before
    public void forgetEarlierScreens() throws Exception {
        // Android stops a screen the user left, whose order tab then unregisters its cancel receiver; the host here
        // leaves the screens of earlier tests started, so each test gets a broadcast manager without them.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // Clearing the static singleton field makes the next getInstance build a new manager with
        // no receivers registered.
        instance.set(null, null);
    }

    /** My orders, opened from the Me tab after the student ordered a paid course (left unpaid). */
    static Activity myOrders() throws Exception {
        Activity main = StudyJobsTest.loggedIn("tag_person");
        // Ordering before opening the list means the screen's first load includes the unpaid
        // order.
        UStudySdk.getInstance().courseSubmitOrder("oc2", "Python 数据分析", "student", "199");
        main.findViewById(R.id.myOrder_layout).performClick();
        return AppHost.follow(main);
    }

    static Activity tap(Activity screen, String text) throws Exception {
        // Finds the view showing that text anywhere in the window, clicks it and returns the
        // screen in front.
        StudyJobsTest.text(screen.getWindow().getDecorView(), text).performClick();
        return AppHost.follow(screen);
    }

    static int unpaidOrders() throws Exception {
        // Counts the orders list the server returns for the arguments "1", "1"; the tests expect 1
        // while the order stands and 0 after it is cancelled.
        return UStudySdk.getInstance().postMyOrders("1", "1").getResult().getList().size();
    }

    @Test
    public void myOrdersListTheUnpaidAndThePaidOnesWithTheirDetails() throws Exception {
        Activity orders = myOrders();
        assertTrue(AppHost.visibleText(orders).contains("Python 数据分析\n李老师\n¥199.0"));
        Activity detail = tap(orders, "详情");
        assertTrue(AppHost.visibleText(detail).contains("订单号：od"));
    }

    @Test
    public void payingAnUnpaidOrderFailsAndLeavesItUnpaid() throws Exception {
        Activity confirm = tap(myOrders(), "去付款");
        confirm.findViewById(R.id.tv_to_buy).performClick();
        AppHost.follow(confirm);
        // Payment fails, the confirm screen closes, and the order is still on the server.
        assertEquals("支付失败", AppHost.toast());
        assertTrue(confirm.isFinishing());
        assertEquals(1, unpaidOrders());
    }

    @Test
    public void cancellingAnUnpaidOrderRemovesIt() throws Exception {
        Activity orders = tap(myOrders(), "取消订单");
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Following after the dialog's confirm lets the cancel request and the list refresh run
        // before the checks.
        AppHost.follow(orders);
        assertEquals("取消订单成功", AppHost.toast());
        assertFalse(AppHost.visibleText(orders).contains("Python 数据分析"));
        assertEquals(0, unpaidOrders());
    }
}
