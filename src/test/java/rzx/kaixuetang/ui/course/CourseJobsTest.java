/*
 * End-to-end tests of the catalogue screens, driving the app against StubServer. Each test begins
 * at AppHost.start with the first-start flag off and moves through screens by clicks.
 * AppHost.follow returns the screen a step leads to, or the same one when nothing new opened. tap,
 * row, titles and dropdown build on it to click views, find list rows by their title text and open
 * a filter's popup. Logins go through the real login screen with the seeded student. favourites
 * reads the server's state back through UStudySdk. The server is stopped once after all tests.
 */
package rzx.kaixuetang.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rzx.kaixuetang.AppHost;
import rzx.kaixuetang.R;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.course.info.CourseInfoActivity;
import rzx.kaixuetang.ui.course.info.CourseInfoFragment;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.pc.myFav.FavBean;
import rzx.kaixuetang.ui.pc.myOrders.MyOrdersListActivity;
import rzx.kaixuetang.ui.subject.SubjectActivity;
import rzx.kaixuetang.ui.subject.SubjectListItemDetailFragment;
import rzx.kaixuetang.ui.train.TrainActivity;
import rzx.kaixuetang.ui.train.TrainListItemDetailFragment;
import rzx.kaixuetang.utils.PrHelper;
import stubserver.StubServer;

/** The catalogue jobs, each from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    @AfterClass
    public static void stopServer() {
        // Runs once after the last test, so the tests run against one server for the whole class.
        StubServer.stop();
    }

    @Test
    public void theCourseListFiltersByACategoryFromTheServerAndOpensACourse() throws Exception {
        // Picks position 3 of the first filter tab's dropdown. Calling follow on the list itself
        // then lets the filtered load settle, and its result is the list used from then on.
        Activity list = tap(start(), R.id.course);
        dropdown(list, R.id.item1).performItemClick(null, 3, 0);
        list = AppHost.follow(list);
        // titles reads only the rows currently attached to the RecyclerView, in layout order.
        assertEquals(Arrays.asList("项目管理基础", "直播：财务报表解读", "市场营销原理"), titles(list, R.id.course_title));
        // row finds the child at the title's index. An absent title gives -1, getChildAt returns
        // null and the click throws.
        Activity info = tap(list, row(list, "市场营销原理"));
        assertEquals(CourseInfoActivity.class, info.getClass());
        assertTrue(AppHost.visibleText(info).contains("市场营销原理"));
    }

    @Test
    public void theLiveSubjectAndTrainListsSearchByNameAndOpenTheHit() throws Exception {
        Activity main = start();
        // Each search starts from the same main screen, so one screen's state does not carry into
        // the next search.
        assertFound(main, R.id.btn_live_more, "沟通", CourseInfoActivity.class, "直播：职场沟通技巧");
        assertFound(main, R.id.subject, "编程", SubjectActivity.class, "编程开发专题");
        assertFound(main, R.id.train, "Java", TrainActivity.class, "Java 开发工程师培训班");
    }

    @Test
    public void aCourseShowsItsDetailsOutlineAndReviews() throws Exception {
        Activity info = course(start(), "oc1");
        ((TabLayout) info.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Follows after selecting tab 2, so the text read includes that tab's loaded reviews, such
        // as "4.50" and "共2条评价".
        String text = AppHost.visibleText(AppHost.follow(info));
        for (String shown : new String[]{"Java 编程入门", "王老师", "第一章 Java 基础；第二章 进阶", "4.50", "共2条评价", "讲得很清楚，适合零基础。"}) {
            assertTrue(shown, text.contains(shown));
        }
    }

    @Test
    public void aListedCourseOffersTheBundlesThatHoldItUntilNotRemindedAgain() throws Exception {
        Activity list = tap(start(), R.id.course);
        Activity info = tap(list, row(list, "Python 数据分析"));
        // Opening this course shows a popup of the bundles that contain it. It is read as the
        // application's latest popup window.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView bundles = popup.findViewById(R.id.listview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < bundles.getAdapter().getCount(); i++) {
            // Each row is built straight from the adapter with no recycled view, only to read its
            // name.
            names.add(((TextView) bundles.getAdapter().getView(i, null, bundles).findViewById(R.id.name)).getText().toString());
        }
        assertEquals(Arrays.asList("Java 开发工程师培训班", "数据分析师培训班", "编程开发专题"), names);
        // Position 2 is the third name, "编程开发专题", which opens a SubjectActivity.
        Activity subject = tap(info, bundles.getAdapter().getView(2, null, bundles));
        assertEquals(SubjectActivity.class, subject.getClass());
        assertTrue(AppHost.visibleText(subject).contains("编程开发专题"));

        // After "not remind", opening the same course again leaves the latest popup window not
        // showing.
        tap(info, popup.findViewById(R.id.not_remind));
        tap(list, row(list, "Python 数据分析"));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aFavouriteNeedsALoginThenIsAddedAndRemoved() throws Exception {
        Activity main = start();
        Activity info = course(main, "oc1");
        // A like without a login sends the user to LoginActivity with a toast. idleFor runs a
        // second of main-looper time so that move happens.
        info.findViewById(R.id.course_like).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity login = AppHost.follow(info);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("您还没有登录", AppHost.toast());
        logIn(login);
        // After logging in, the course is reopened and the like goes through; info keeps this
        // screen for the removal below.
        info = tap(course(main, "oc1"), R.id.course_like);
        FragmentArgs args = new FragmentArgs();
        args.add(SubjectListItemDetailFragment.PARAM_SUBJECTID, "s1");
        // A subject detail is opened with only the subject id in args.
        SubjectActivity.launch(main, SubjectActivity.class, SubjectListItemDetailFragment.class, args);
        tap(AppHost.follow(main), R.id.course_like);
        // The same args object gets the train id added, so the train launch carries the subject id
        // as well.
        args.add(TrainListItemDetailFragment.PARAM_TRAINID, "t1");
        TrainActivity.launch(main, TrainActivity.class, TrainListItemDetailFragment.class, args);
        tap(AppHost.follow(main), R.id.course_like);
        // The ids come back in the reverse of the order they were liked: oc1, then s1, then t1.
        assertEquals(Arrays.asList("t1", "s1", "oc1"), favourites());
        // A second like on the first course screen removes oc1 and leaves the other two.
        tap(info, R.id.course_like);
        assertEquals(Arrays.asList("t1", "s1"), favourites());
    }

    @Test
    public void aPaidCourseEndsAsAnUnpaidOrderBecauseThePaymentFails() throws Exception {
        Activity main = start();
        logIn(main);
        // The first buy tap opens the order screen, and the buy tap there attempts payment.
        Activity order = tap(course(main, "oc3"), R.id.course_buy);
        tap(order, R.id.course_buy);
        assertEquals("支付失败", AppHost.toast());
        assertTrue(order.isFinishing());
        // A freshly opened course then shows the order as awaiting payment.
        assertEquals("待支付", ((TextView) course(main, "oc3").findViewById(R.id.course_buy)).getText().toString());
    }

    @Test
    public void aFreeCourseIsEnrolledAtOnce() throws Exception {
        Activity main = start();
        logIn(main);
        // The same two buy taps on a free course lead straight to MyOrdersListActivity.
        Activity orders = tap(tap(course(main, "oc9"), R.id.course_buy), R.id.course_buy);
        assertEquals(MyOrdersListActivity.class, orders.getClass());
        assertEquals("购买成功", AppHost.toast());
        assertEquals("已购买", ((TextView) course(main, "oc9").findViewById(R.id.course_buy)).getText().toString());
    }

    private static Activity start() throws Exception {
        // The flag is cleared before every start, so each test starts with the same value whatever
        // the last one left.
        PrHelper.setPrFirstStart(false);
        return AppHost.start();
    }

    /** Logs in as the seeded student on the login screen, opened from the given one if it isn't in front. */
    private static void logIn(Activity from) throws Exception {
        // When the login screen is not already in front, it is launched and followed so the fields
        // below exist.
        if (!(from instanceof LoginActivity)) {
            LoginActivity.launch(from);
            from = AppHost.follow(from);
        }
        ((EditText) from.findViewById(R.id.login_username)).setText("student");
        ((EditText) from.findViewById(R.id.login_password)).setText("123456");
        // Where login leads next is not returned; callers open whatever screen they need from
        // their own references.
        tap(from, R.id.login_btn);
    }

    /** Opens a course the way the home page's cards open it. */
    private static Activity course(Activity from, String ocId) throws Exception {
        FragmentArgs args = new FragmentArgs();
        args.add("ocId", ocId);
        // Same launch as the cards: CourseInfoFragment in CourseInfoActivity with only ocId set,
        // followed to the new screen.
        CourseInfoActivity.launch(from, CourseInfoActivity.class, CourseInfoFragment.class, args);
        return AppHost.follow(from);
    }

    private static Activity tap(Activity screen, int id) throws Exception {
        return tap(screen, screen.findViewById(id));
    }

    private static Activity tap(Activity screen, View view) throws Exception {
        view.performClick();
        return AppHost.follow(screen);
    }

    /** Opens a list's dropdown tab; returns its options. */
    private static ListView dropdown(Activity list, int tab) {
        // Filter tabs are looked up inside layout_classify, and their options come from the latest
        // popup window's listView.
        list.findViewById(R.id.layout_classify).findViewById(tab).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
    }

    private static List<String> titles(Activity screen, int titleId) {
        RecyclerView rows = screen.findViewById(R.id.recycleview);
        List<String> titles = new ArrayList<>();
        // Rows without a view of titleId are skipped, so positions in the result can differ from
        // child positions.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(titleId);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private static View row(Activity screen, String title) {
        RecyclerView rows = screen.findViewById(R.id.recycleview);
        return rows.getChildAt(titles(screen, R.id.course_title).indexOf(title));
    }

    /** Searches from the list that the home page's button opens and taps the first hit. */
    private static void assertFound(Activity main, int button, String word, Class<?> opens, String title) throws Exception {
        Activity list = tap(main, button);
        // The search screen opens from the list's menu item, and the editor's search action runs
        // the query.
        shadowOf(list).clickMenuItem(R.id.menu_search);
        Activity search = AppHost.follow(list);
        EditText keyword = search.findViewById(R.id.et_search_title);
        keyword.setText(word);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Following the search screen lets its results load. Its first attached row is then the
        // hit tapped.
        AppHost.follow(search);
        Activity hit = tap(search, ((RecyclerView) search.findViewById(R.id.recycleview)).getChildAt(0));
        assertEquals(opens, hit.getClass());
        assertTrue(AppHost.visibleText(hit).contains(title));
    }

    private static List<String> favourites() throws Exception {
        List<String> ids = new ArrayList<>();
        // Reads page "1" only, so the list covers just that page of favourites.
        for (FavBean.ListEntity fav : UStudySdk.getInstance().getFavList("1").getResult().getList()) {
            ids.add(fav.getRefId());
        }
        return ids;
    }
}
