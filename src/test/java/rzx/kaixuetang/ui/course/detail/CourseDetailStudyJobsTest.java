/*
 * Tests studying an enrolled course in CourseDetailActivity against StubServer. Each test logs in
 * through UStudySdk and starts the app with AppHost. The EventBus default instance is reset by
 * reflection before each test. The open course screen is kept in an ActivityController, so it is
 * destroyed when the test ends or another course is opened and stops taking events. open builds
 * the launch arguments from the study-centre list, tap and tapChapter find their targets by shown
 * text, and playAt and shownSubtitle move the video and the main looper on. Several tests read
 * server state back through the shared sdk to check what the screens saved.
 */
package rzx.kaixuetang.ui.course.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import rzx.kaixuetang.AppHost;
import rzx.kaixuetang.R;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.pc.PcJobsTest;
import rzx.kaixuetang.ui.study.StudyJobsTest;
import rzx.kaixuetang.ui.study.courseStudy.StudyCourseNewBean;
import rzx.kaixuetang.utils.PrHelper;
import stubserver.StubServer;

/** Studying an enrolled course: the jobs of the course screen (player, catalog, details, Q&A). */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailStudyJobsTest {

    /**
     * The getInstance singleton, used both to log in and to read back what the screens saved.
     */
    private static final UStudySdk sdk = UStudySdk.getInstance();
    /**
     * Main screen of the latest login; every course launch starts from it.
     */
    private static Activity main;
    /**
     * Controller of the course screen now open, or null before the first open of the run.
     */
    private ActivityController<CourseDetailActivity> course;

    /** Each test as in a new process: the screens of earlier tests no longer take the app's events. */
    @Before
    public void freshEventBus() throws Exception {
        // With the static field nulled, the next EventBus.getDefault builds a new bus, so
        // subscribers registered by earlier tests' screens are dropped.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void closeAndStopServer() {
        closeCourse();
        StubServer.stop();
    }

    /** Android's part: a course screen that is left is destroyed (so it stops taking events). */
    private void closeCourse() {
        // Does nothing when no course was opened or it is already destroyed, so a destroyed screen
        // is not taken through the lifecycle again.
        if (course != null && !course.get().isDestroyed()) {
            course.pause().stop().destroy();
        }
    }

    /** Starts the app and logs in as this user. */
    private static void login(String user, String password) throws Exception {
        PrHelper.setPrFirstStart(false);
        main = AppHost.start();
        // The token comes from the sdk directly, without the login screen, and is stored with the
        // user name for the screens to read.
        PrHelper.setToken(sdk.postLogin(user, password, "device").getResult().getAccess_token());
        PrHelper.setPrUserName(user);
    }

    /** The id of the user's study of this course, as the study centre lists it. */
    private static String studyId(String ocId) throws Exception {
        // Returns the id of the first study whose ocId matches, or null when the user has none.
        // open then passes that null on as param_study_id.
        for (StudyCourseNewBean.ListBean study : sdk.getNewSoCourseList(null, null).getResult().getList()) {
            if (ocId.equals(study.getOcId())) {
                return study.getId();
            }
        }
        return null;
    }

    /** Opens the course the way the study centre's card does. */
    private CourseDetailActivity open(String ocId) throws Exception {
        // The previous course screen is destroyed first, so only one course screen at a time takes
        // events.
        closeCourse();
        FragmentArgs args = new FragmentArgs();
        args.add("ocId", ocId);
        args.add("param_study_id", studyId(ocId));
        args.add("param_ref_id", ocId);
        CourseDetailActivity.launch(main, CourseDetailActivity.class, CourseDetailFragment.class, args);
        // The screen is built from the intent that launch just started, and its controller is kept
        // for closeCourse.
        course = Robolectric.buildActivity(CourseDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Following the new screen lets its catalog and details load before the test uses them.
        AppHost.follow(course.get());
        return course.get();
    }

    /** Taps the chapter of this name in the 目录 tab. */
    private static void tapChapter(Activity screen, String name) throws Exception {
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Checks every chapter of every group. The click goes to the chapter's flat list position,
        // with the child index as id.
        ExpandableListView list = screen.findViewById(R.id.expandableListView);
        for (int group = 0; group < list.getExpandableListAdapter().getGroupCount(); group++) {
            for (int child = 0; child < list.getExpandableListAdapter().getChildrenCount(group); child++) {
                if (name.equals(((CourseCatalogsBean.ChildrenBean) list.getExpandableListAdapter().getChild(group, child)).getCatalogName())) {
                    list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), child);
                    AppHost.follow(screen);
                    return;
                }
            }
        }
        // A chapter name not found in any group fails the test here.
        throw new AssertionError("no chapter " + name);
    }

    /** Taps the row or button that shows this text. */
    private static Activity tap(Activity screen, String text) throws Exception {
        // The view showing the text may not be clickable itself, so the loop climbs to the nearest
        // clickable ancestor.
        View view = StudyJobsTest.text(screen.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        return AppHost.follow(screen);
    }

    /** Waits for the lesson's subtitle file to load and the subtitle line to show. */
    private static TextView shownSubtitle(Activity screen) throws InterruptedException {
        TextView subtitle = screen.findViewById(com.dou361.ijkplayer.R.id.app_video_srt);
        // Polls at most 100 times, 50 ms apart (about 5 s), until the subtitle line becomes
        // visible.
        for (int i = 0; i < 100 && !subtitle.isShown(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return subtitle;
    }

    /** Plays the open video at this second until a question due there would show (2 s after its point). */
    private static void playAt(Activity screen, int second) {
        ((VideoView) screen.findViewById(com.dou361.ijkplayer.R.id.app_video_view)).seekTo(second * 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    }

    @Test
    public void aWatchedLessonIsSavedOnBackAndContinuesWhereItStopped() throws Exception {
        login("student", "123456");
        CourseDetailActivity screen = open("oc1");
        tapChapter(screen, "1.1 开发环境搭建");
        // Tapping a chapter starts its video at once.
        assertTrue(((VideoView) screen.findViewById(com.dou361.ijkplayer.R.id.app_video_view)).isPlaying());
        playAt(screen, 170);
        // Back at 170 s saves the lesson's progress and closes the screen.
        screen.onBackPressed();
        AppHost.follow(screen);
        assertTrue(screen.isFinishing());

        screen = open("oc1");
        TextView resume = screen.findViewById(com.dou361.ijkplayer.R.id.continueBtn);
        // The reopened course offers "继续学习", which resumes at 170000 ms, shown as 2:50 of 3:00.
        assertEquals("继续学习", resume.getText().toString());
        resume.performClick();
        AppHost.follow(screen);
        VideoView video = screen.findViewById(com.dou361.ijkplayer.R.id.app_video_view);
        assertEquals(170_000, video.getCurrentPosition());
        assertTrue(AppHost.visibleText(screen).contains("1.1 开发环境搭建\n2:50\n / \n3:00"));
    }

    @Test
    public void aLessonShowsItsSubtitlesAndQuestionsAndTheNextLessonsOpenInOrder() throws Exception {
        login("student", "123456");
        CourseDetailActivity screen = open("oc1");
        tapChapter(screen, "1.1 开发环境搭建");
        TextView subtitle = shownSubtitle(screen);
        // At 5 s the lesson's first subtitle line shows, and at 30 s its question dialog comes up.
        playAt(screen, 5);
        assertEquals("欢迎来到 Java 编程入门", subtitle.getText().toString());
        playAt(screen, 30);
        assertEquals("想一想：JDK 与 JRE 有什么区别？", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // Closing the question leaves the video to be resumed with the play button.
        screen.findViewById(com.dou361.ijkplayer.R.id.app_video_play).performClick();
        playAt(screen, 170);

        View next = screen.findViewById(com.dou361.ijkplayer.R.id.app_video_next);
        // Next goes from 1.1 to 1.2. From 1.3 it crosses into the next group at 2.1.
        next.performClick();
        AppHost.follow(screen);
        assertEquals("1.2 语法速览", ((TextView) screen.findViewById(R.id.tv_catalog_title)).getText().toString());
        tapChapter(screen, "1.3 面向对象");
        next.performClick();
        AppHost.follow(screen);
        TextView title = screen.findViewById(com.dou361.ijkplayer.R.id.app_video_title);
        assertEquals("2.1 集合框架", title.getText().toString());
        // At 30 s in 2.1 the latest dialog is still the closed one from 1.1, so no question came
        // up here.
        playAt(screen, 30);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aQuestionPointShowsItsDialogOnce() throws Exception {
        login("student", "123456");
        CourseDetailActivity screen = open("oc1");
        tapChapter(screen, "1.1 开发环境搭建");
        playAt(screen, 30);
        // Two more seconds of looper time after the point, so a repeat of the dialog would be
        // counted as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int questions = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog && dialog.isShowing()) {
                questions++;
            }
        }
        assertEquals(1, questions);
    }

    @Test
    public void aLessonWithoutSubtitlesShowsNoneOfTheLessonBefore() throws Exception {
        login("student", "123456");
        CourseDetailActivity screen = open("oc1");
        tapChapter(screen, "1.1 开发环境搭建");
        // The subtitle view is taken while 1.1 shows lines. After moving to 1.3 it stays hidden at
        // 5 s.
        TextView subtitle = shownSubtitle(screen);
        playAt(screen, 170);
        tapChapter(screen, "1.2 语法速览");
        tapChapter(screen, "1.3 面向对象");
        playAt(screen, 5);
        assertFalse(subtitle.isShown());
    }

    @Test
    public void aLessonWhoseProgressTheServerRefusesStillClosesOnBack() throws Exception {
        login("student", "123456");
        CourseDetailActivity screen = open("oc1");
        tapChapter(screen, "1.1 开发环境搭建");
        tapChapter(screen, "1.2 语法速览"); // 1.1 is not passed: the server refuses to save 1.2
        screen.onBackPressed();
        AppHost.follow(screen);
        // The refused save of 1.2 still lets back close the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTrialStudentIsToldToBuyForAPaidChapterAndALockedChapterShowsTheServersMessage() throws Exception {
        // A new phone-number account is registered with the code the server gives, logged in, and
        // given a free trial of t1.
        StubServer.start(StubServer.PORT);
        sdk.postRegister("13900000001", "abc123", "abc123", sdk.postRegCode("13900000001").getResult(), "");
        login("13900000001", "abc123");
        sdk.trainFreeTryStudySave("t1");
        CourseDetailActivity screen = open("oc1");

        // As a trial student, 1.3 brings up the buy notice. 1.2 is refused with a toast because
        // 1.1 is not done.
        tapChapter(screen, "1.3 面向对象");
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您现在是试听状态,只能试听免费章节", ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        dialog.dismiss();
        tapChapter(screen, "1.2 语法速览");
        assertEquals("请按顺序学习，先完成《1.1 开发环境搭建》", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPictureTextLessonOpensItsPageAndCountsAsStudiedOnLeaving() throws Exception {
        login("student", "123456");
        // Saves 1.1 as watched from 0 to 180 first; the tests above show that 1.2 is refused while
        // 1.1 is not passed.
        sdk.saveVideoTiming("", studyId("oc1"), "n111", "1.1 开发环境搭建", "0", "180", "1", "Java 编程入门", "Java 编程入门");
        CourseDetailActivity screen = open("oc1");
        tapChapter(screen, "1.2 语法速览");
        screen.findViewById(R.id.btn_pic_text).performClick();
        Activity page = AppHost.follow(screen);
        assertEquals("1.2 语法速览", ((AppCompatActivity) page).getSupportActionBar().getTitle());
        assertEquals("http://www.learnhub.example/pages/java/syntax.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        page.finish();
        screen.onBackPressed();
        AppHost.follow(screen);
        // Child 1 of group 0 is 1.2. After leaving its page and the course, it is reported as
        // passed.
        assertEquals(1, sdk.getCourseIndex(studyId("oc1")).getResult().get(0).getChildren().get(1).getPass());
    }

    @Test
    public void aVideoLessonIsDownloadedFromTheServerForOfflineUse() throws Exception {
        PcJobsTest.bindDownloader();
        login("student", "123456");
        CourseDetailActivity screen = open("oc1");
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ((ExpandableListView) screen.findViewById(R.id.expandableListView)).getChildAt(1).findViewById(R.id.iv_download).performClick();
        // Confirming the dialog starts the download and moves to the downloads screen.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Activity downloads = AppHost.follow(screen);
        // The file lands in the app's external files folder, under the user name, named after the
        // course and chapter.
        File video = new File(screen.getExternalFilesDir(null), "student/【Java 编程入门】1.1 开发环境搭建.mp4");
        // Waits at most 100 × 50 ms for the file to appear.
        for (int i = 0; i < 100 && !video.exists(); i++) {
            Thread.sleep(50);
        }
        // The downloader hands its news on to the screen in batches, a few milliseconds apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        downloads = AppHost.follow(downloads);
        // Complete, the file holds 3 × 8192 = 24576 bytes.
        assertEquals(3 * 8192, video.length());
        assertTrue(AppHost.visibleText(downloads).contains("【Java 编程入门】1.1 开发环境搭建"));
    }

    @Test
    public void aRealNameApplicationIsSentAndTheCourseThenShowsItAsSubmitted() throws Exception {
        login("student", "123456");
        Activity form = tap(open("oc1"), "申请认证");
        ((TextView) form.findViewById(R.id.et_real_name)).setText("张三");
        ((TextView) form.findViewById(R.id.et_real_id_card)).setText("110101199003071234");
        form.findViewById(R.id.rb_man).performClick();
        // The form is sent from its menu item, and the toast and closed form confirm it was
        // accepted.
        shadowOf(form).clickMenuItem(R.id.menu_user_auth);
        AppHost.follow(form);
        assertEquals("实名认证申请已提交，请等待审核", AppHost.toast());
        assertTrue(form.isFinishing());
        // A freshly opened course shows the application as submitted.
        assertEquals("已提交审核", ((TextView) open("oc1").findViewById(R.id.tv_course_auth)).getText().toString());
    }

    @Test
    public void aCardPhotoTakenForTheRealNameFormIsCroppedIntoItAndKeptInTheAppsOwnFolder() throws Exception {
        // Marks external storage as mounted so the form can use the app's external folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        login("student", "123456");
        Activity form = tap(open("oc1"), "申请认证");
        tap(form, "上传身份证照片");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_camera).performClick();
        // Android's camera app takes the shot, and its crop app writes the picture where the app asks.
        shadowOf(form).receiveResult(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), Activity.RESULT_OK, null);
        // After the camera result the form starts the crop, and its EXTRA_OUTPUT is where the
        // picture must be written.
        Intent crop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (OutputStream out = new FileOutputStream(cropped)) {
            // A 3 × 2 PNG; its width of 3 is checked on the form's image below.
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals(3, ((ImageView) form.findViewById(R.id.iv_card_photo)).getDrawable().getIntrinsicWidth());
        // The cropped file sits directly in the app's external files folder.
        assertEquals(form.getExternalFilesDir(null), cropped.getParentFile());
    }

    @Test
    public void aReviewIsSubmittedOnceAndThenShownReadOnly() throws Exception {
        login("student", "123456");
        CourseDetailActivity screen = open("oc1");
        Activity form = tap(screen, "课程评价 ›");
        ((RatingBar) form.findViewById(R.id.rb_rating_1)).setRating(4);
        ((EditText) form.findViewById(R.id.et_content)).setText("讲解清楚，例子实用。");
        form.findViewById(R.id.btn_commit).performClick();
        AppHost.follow(form);
        // Confirming the success dialog closes the form.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(form.isFinishing());
        Activity mine = tap(screen, "课程评价 ›");
        // Opened again, the review shows read-only under "查看评价" with the saved text and rating 4.
        assertEquals("查看评价", ((AppCompatActivity) mine).getSupportActionBar().getTitle());
        assertEquals("讲解清楚，例子实用。", ((EditText) mine.findViewById(R.id.et_content)).getText().toString());
        assertEquals(4, ((RatingBar) mine.findViewById(R.id.rb_rating_1)).getRating(), 0);
    }

    @Test
    public void aQuestionOfTheCourseOpensWithItsAnswers() throws Exception {
        login("student", "123456");
        CourseDetailActivity screen = open("oc1");
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Tab 2 holds the course's questions. The tapped question's screen shows one comment from
        // 王老师 with its text.
        String shown = AppHost.visibleText(tap(screen, "JDK 安装后提示找不到 javac 命令，怎么办？"));
        assertTrue(shown.contains("评论（1）\n王老师\n"));
        assertTrue(shown.contains("请检查 PATH 环境变量是否包含 JDK 的 bin 目录。"));
    }

    @Test
    public void anAskedQuestionIsSavedAndListedWithTheCoursesQuestions() throws Exception {
        login("student", "123456");
        CourseDetailActivity screen = open("oc1");
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(2).select();
        Activity ask = tap(screen, "＋ 我要提问");
        ((EditText) ask.findViewById(R.id.et_content)).setText("接口和抽象类怎么选？");
        shadowOf(ask).clickMenuItem(R.id.menu_finish);
        AppHost.follow(ask);
        assertEquals("上传成功", AppHost.toast());
        assertTrue(ask.isFinishing());
        // Following the course screen lets its question list reload so the new question can be
        // tapped.
        AppHost.follow(screen);
        String shown = AppHost.visibleText(tap(screen, "接口和抽象类怎么选？"));
        // The asker shows as the logged-in user name, and the question has no answers yet.
        assertTrue(shown.contains("student\n"));
        assertTrue(shown.contains("暂无回答"));
    }
}
