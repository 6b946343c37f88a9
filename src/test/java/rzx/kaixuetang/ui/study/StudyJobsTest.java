/*
 * Robolectric tests that log the seeded student in and follow the Study tab's "more" buttons to
 * the full course, subject, train and live lists, checking which screen or dialog each tap leads
 * to. Each test chains the same static helpers. loggedIn gets to a tab. row finds the list row
 * holding a title by searching the shown text and climbing to the list's child. tap clicks a view
 * and carries on with whatever AppHost.follow returns for that screen. Orders a test depends on
 * are placed through UStudySdk after login and before the list that should show them opens.
 */
package rzx.kaixuetang.ui.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rzx.kaixuetang.AppHost;
import rzx.kaixuetang.R;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.course.detail.CourseDetailActivity;
import rzx.kaixuetang.ui.live.LivingDetailActivity;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.study.subjectStudy.SubjectCourseExpAdapter;
import rzx.kaixuetang.ui.study.subjectStudy.SubjectStudyBean;
import rzx.kaixuetang.utils.PrHelper;
import stubserver.StubServer;

/**
 * The runner gives each test an Android environment in the JVM, so activities, views, dialogs and
 * the main looper all run here.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyJobsTest {

    /**
     * JUnit runs this after every test, including one whose assertion failed, so StubServer.stop()
     * is not skipped by a failure.
     */
    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** Starts the app, logs the seeded student in through the login screen and shows the main screen's tab. */
    public static Activity loggedIn(String tab) throws Exception {
        // The first-start flag is cleared before AppHost.start(), so it is already in place when
        // the app launches.
        PrHelper.setPrFirstStart(false);
        Activity main = AppHost.start();
        // The login screen is started from main, and follow(main) gives the login activity whose
        // fields are filled next.
        LoginActivity.launch(main);
        Activity login = AppHost.follow(main);
        ((EditText) login.findViewById(R.id.login_username)).setText("student");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        // The value of follow(login) is dropped; the tab is then chosen on main, the activity kept
        // from the start.
        AppHost.follow(login);
        // Robolectric keeps tab indicators out of the TabWidget, so the tab is chosen as its click would.
        ((TabHost) main.findViewById(R.id.navigation_section)).setCurrentTabByTag(tab);
        // The tests treat the returned activity as the main screen, since they look up the Study
        // tab's buttons (btn_course_more and others) in it.
        return AppHost.follow(main);
    }

    /** The shown text view with this text, or null. */
    public static View text(View v, String text) {
        // Checks a view before its children, so the search is depth-first and pre-order and the
        // first match in child order wins. isShown() is false for a view that is hidden or has a
        // hidden ancestor, so copies of the text in hidden views are skipped. The match is exact:
        // searching "Java" does not find a view showing "Java 编程入门".
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        // The instanceof test in the loop condition also guards the cast: a view that is not a
        // ViewGroup never enters the loop and falls through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = text(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Unlike the tap helpers in the train and subject tests, this one does not idle the main
     * looper before calling AppHost.follow.
     */
    static Activity tap(Activity screen, View view) throws Exception {
        view.performClick();
        return AppHost.follow(screen);
    }

    /** The list row that shows this title. */
    static View row(Activity screen, String title) {
        // Precondition: the title is shown on this screen. Otherwise text returns null and the
        // first getParent() call throws a NullPointerException.
        View row = text(screen.getWindow().getDecorView(), title);
        // Climbs until the parent is a ListView or RecyclerView, so the result is the list's
        // direct child, the view that a click or performItemClick needs. If no such list is above
        // the text, the climb passes the decor view and ends in an exception.
        while (!(row.getParent() instanceof ListView || row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void theStudyTabShowsMyCoursesAndItsMoreListsThemByStatus() throws Exception {
        Activity main = loggedIn("tag_study");
        // The course title must already be in the Study tab's visible text before anything is
        // tapped.
        assertTrue(AppHost.visibleText(main).contains("Java 编程入门"));
        // After this tap, tab index 1 of the all-courses screen's TabLayout is selected directly.
        Activity all = tap(main, main.findViewById(R.id.btn_course_more));
        ((TabLayout) all.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The screen passed to tap is what follow(all) returns after the tab change, while row
        // still searches all for the title. Tapping that row must open CourseDetailActivity.
        Activity course = tap(AppHost.follow(all), row(all, "办公软件高效应用"));
        assertEquals(CourseDetailActivity.class, course.getClass());
    }

    @Test
    public void mySubjectsListTheirCoursesWhichOpen() throws Exception {
        Activity main = loggedIn("tag_study");
        // The subject order for s2 is placed after login and before the subject list opens, so the
        // list loaded when it opens can include that subject.
        UStudySdk.getInstance().subjectSaveOrder("s2");
        Activity subjects = tap(main, main.findViewById(R.id.btn_subject_more));
        assertTrue(AppHost.visibleText(subjects).contains("职场软技能专题"));
        Activity course = tap(subjects, row(subjects, "市场营销原理"));
        assertEquals(CourseDetailActivity.class, course.getClass());
    }

    @Test
    public void aLaterPageOfMySubjectsIsListedAfterTheFirst() {
        // Needs no server or login: a bare Activity only serves as the adapter's context.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<SubjectStudyBean.ListBean> loaded = new ArrayList<>();
        loaded.add(new SubjectStudyBean.ListBean());
        SubjectCourseExpAdapter adapter = new SubjectCourseExpAdapter(screen, loaded);
        // As SubjectStudyFragment shows the next page: appended to the list that the first page's adapter got.
        loaded.add(new SubjectStudyBean.ListBean());
        adapter.refreshData();
        // Runs the tasks queued on the main looper, so anything refreshData posted has run before
        // the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        // One bean was added per page, so two groups mean the second page's entry follows the
        // first.
        assertEquals(2, adapter.getGroupCount());
    }

    @Test
    public void myTrainsOpenBoughtCoursesAndTellWhyTheOthersDoNot() throws Exception {
        Activity main = loggedIn("tag_study");
        // Train t4 is ordered with course oc9 before the train list opens. The three rows' guide
        // buttons then give three outcomes: a not-started dialog, a buy-first dialog, and
        // CourseDetailActivity for the bought course.
        UStudySdk.getInstance().trainSaveOrder("t4", "oc9");
        Activity trains = tap(main, main.findViewById(R.id.btn_train_more));
        tap(trains, row(trains, "办公软件高效应用").findViewById(R.id.bt_guideButton));
        // getLatestDialog returns the most recently shown dialog, so each assertion reads the
        // dialog that the tap just before it opened.
        assertEquals("课程暂未开始", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        tap(trains, row(trains, "演讲与表达").findViewById(R.id.bt_guideButton));
        assertEquals("请先购买课程在进行学习", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        assertEquals(CourseDetailActivity.class, tap(trains, row(trains, "市场营销原理").findViewById(R.id.bt_guideButton)).getClass());
    }

    @Test
    public void aPastLiveLessonPlaysTheReplayIChoose() throws Exception {
        Activity main = loggedIn("tag_study");
        Activity lives = tap(main, main.findViewById(R.id.btn_live_more));
        Activity tabs = tap(lives, row(lives, "直播：职场沟通技巧"));
        ((TabLayout) tabs.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Tab index 2 of the live detail was selected on the line above. The screen is followed
        // once more before that tab's lesson row is searched.
        AppHost.follow(tabs);
        View row = row(tabs, "沟通的基本原则");
        ListView lessons = (ListView) row.getParent();
        // performItemClick rather than performClick, because a ListView delivers item clicks to
        // its OnItemClickListener, not to the row view. The position comes from getPositionForView
        // and the id is given as 0.
        lessons.performItemClick(row, lessons.getPositionForView(row), 0);
        Activity lesson = AppHost.follow(tabs);
        Activity web = tap(lesson, lesson.findViewById(R.id.button_play));
        assertEquals(LivingDetailActivity.class, web.getClass());
        // Once the play button has opened LivingDetailActivity, the replay chooser is read as the
        // latest PopupWindow recorded by the application's shadow.
        PopupWindow replays = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = replays.getContentView().findViewById(R.id.listview);
        // The view for position 1 is built straight from the chooser's adapter rather than found
        // among the shown rows, and its title view is the one clicked.
        TextView second = choices.getAdapter().getView(1, null, choices).findViewById(R.id.title);
        assertEquals("点播资源2", second.getText().toString());
        second.performClick();
        // The chosen replay's URL must be the last one the WebView's shadow recorded as loaded.
        assertEquals("http://localhost:18080/vod/wc611-2.mp4", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
