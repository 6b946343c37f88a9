package rzx.kaixuetang.ui.study.trainStudy.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static rzx.kaixuetang.ui.train.TrainJobsTest.start;
import static rzx.kaixuetang.ui.train.TrainJobsTest.tap;
import static rzx.kaixuetang.ui.train.TrainJobsTest.train;

import android.app.Activity;
import android.widget.TabHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rzx.kaixuetang.AppHost;
import rzx.kaixuetang.R;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.pc.myOrders.OrderBean;
import stubserver.StubServer;

/** Buying the courses a train's trial student doesn't own yet, from the Study tab's train panel. */
@RunWith(RobolectricTestRunner.class)
public class StudyTrainAddJobsTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void theMissingRequiredCourseOfATrialTrainIsOrderedUnpaid() throws Exception {
        Activity main = start(true);
        tap(train(main, 0), R.id.course_free_try_study);
        // the 学习 tab (Robolectric's TabHost keeps the indicators out of the TabWidget, so select the tab directly)
        ((TabHost) main.findViewById(R.id.navigation_section)).setCurrentTab(1);
        Activity order = tap(AppHost.follow(main), R.id.tv_add);
        assertTrue(AppHost.visibleText(order).contains("培训班新增课程订单明细\n共1门课程，合计：￥199.0"));
        tap(order, R.id.tv_buy);
        assertTrue(order.isFinishing());
        OrderBean.ListBean unpaid = UStudySdk.getInstance().postMyOrders("1", "1").getResult().getList().get(0);
        assertEquals("t1", unpaid.getRefId());
        assertEquals(199.0, unpaid.getTotal(), 0);
    }
}
