/*
 * Robolectric tests for the screens behind the Me tab: profile, downloads, offline playback,
 * favourites, points, messages, notes, questions, settings, cache clearing and reminders. meTab
 * starts the app and logs in straight through the SDK instead of the login screen. tap and
 * confirmDialog click a view or the latest SweetAlert confirm button and return the screen in
 * front. Download tests call bindDownloader first so the downloader's service runs in this
 * process. The static lists and the bound service outlive a test, so the @After hook clears and
 * unbinds them along with stopping the server.
 */
package rzx.kaixuetang.ui.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.VideoView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.io.File;
import java.io.RandomAccessFile;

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
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.course.detail.CourseCatalogsBean;
import rzx.kaixuetang.ui.course.detail.CourseDetailActivity;
import rzx.kaixuetang.ui.course.detail.CourseDetailFragment;
import rzx.kaixuetang.ui.course.info.CourseInfoActivity;
import rzx.kaixuetang.ui.study.courseStudy.StudyCourseNewBean;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.StaticMemberUtil;
import stubserver.StubServer;

/** The jobs of the Me tab (个人中心), each started from the tab as the student sees it. */
@RunWith(RobolectricTestRunner.class)
public class PcJobsTest {

    /**
     * A single SDK instance, used to call the stub server directly to log in and to set up or
     * check server state.
     */
    private static final UStudySdk sdk = UStudySdk.getInstance();

    @After
    public void stopServer() {
        StubServer.stop();
        // The download record and task lists are static and would otherwise carry into the next
        // test. Unbinding drops the service that bindDownloader registered.
        StaticMemberUtil.getList().clear();
        StaticMemberUtil.getTaskList().clear();
        FileDownloader.getImpl().unBindService();
    }

    /** Starts the app logged in as student and shows the Me tab. */
    static Activity meTab() throws Exception {
        PrHelper.setPrFirstStart(false);
        Activity main = AppHost.start();
        // The token from a direct SDK login and the user name are stored before the tab opens, so
        // the Me tab loads as logged in. The download tests keep their files under a folder with
        // that user name.
        PrHelper.setToken(sdk.postLogin("student", "123456", "device").getResult().getAccess_token());
        PrHelper.setPrUserName("student");
        // Robolectric's tab host takes no taps on its tabs; this is what a tap on 我的 does.
        ((TabHost) main.findViewById(R.id.navigation_section)).setCurrentTabByTag("tag_person");
        return AppHost.follow(main);
    }

    static Activity tap(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        return AppHost.follow(screen);
    }

    static String dialogText() {
        // Reads the newest dialog's message through the SweetAlert library's own content id.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    static void confirmDialog(Activity screen) throws Exception {
        // Clicking confirm and then following the screen lets any dialog or screen the confirm
        // opens come up before the caller checks.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        AppHost.follow(screen);
    }

    /** Android's part: binds the downloader's service when the app asks for it. */
    public static void bindDownloader() {
        Application app = RuntimeEnvironment.getApplication();
        Intent service = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // From here on, bindService for the downloader's intent returns the binder of a service
        // built and created in this process.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, service).create().get().onBind(service));
        // The service, here in the app's process, takes over the message flow the app reads: hand it back, as the
        // service's own process would; and the app's messages go at once, not on a timer left from a past test.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        FileDownloader.disableAvoidDropFrame();
    }

    @Test
    public void theMeTabAndTheProfileShowTheStudent() throws Exception {
        Activity main = meTab();
        assertTrue(AppHost.visibleText(main).contains("student\n坚持学习：暂无\n积分：55"));
        Activity profile = tap(main, R.id.personInfo_layout);
        assertEquals("student", ((TextView) profile.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void aDownloadInProgressIsPausedAndResumedUntilItIsDone() throws Exception {
        bindDownloader();
        Activity main = meTab();
        // A download as the course catalogue leaves it after 40%.
        File video = new File(main.getExternalFilesDir(null), "student/【Java 编程入门】1.1 开发环境搭建.mp4");
        BaseDownloadTask task = FileDownloader.getImpl().create("http://localhost:18080/video/n111.mp4").setPath(video.getPath());
        CourseCatalogsBean.ChildrenBean chapter = new CourseCatalogsBean.ChildrenBean();
        chapter.setCourseName("Java 编程入门");
        chapter.setCatalogName("1.1 开发环境搭建");
        // The chapter record is tied to the task by id, and both go into the static lists the
        // downloads screen reads; progress 40 and speed 12 are shown as "40%(12k/s)".
        chapter.setTaskId(task.getId());
        chapter.setProgress(40);
        chapter.setSpeed(12);
        StaticMemberUtil.getList().add(chapter);
        StaticMemberUtil.getTaskList().add(task);

        Activity downloads = tap(main, R.id.myDownload);
        assertTrue(AppHost.visibleText(downloads).contains("【Java 编程入门】1.1 开发环境搭建\n40%(12k/s)"));
        // The same pause view toggles: the first tap pauses and the second resumes.
        tap(downloads, R.id.pause);
        assertEquals(FileDownloadStatus.paused, task.getStatus());
        tap(downloads, R.id.pause);
        // Waits at most 100 × 50 ms, about five seconds, and leaves early once the task completes.
        for (int i = 0; i < 100 && task.getStatus() != FileDownloadStatus.completed; i++) {
            Thread.sleep(50);
        }
        // A finished download is expected to hold 3 × 8192 = 24576 bytes.
        assertEquals(3 * 8192, video.length());
    }

    @Test
    public void aDownloadedLessonPlaysOfflineSavesWhereItStoppedAndIsDeleted() throws Exception {
        bindDownloader();
        Activity main = meTab();
        String studyId = null;
        for (StudyCourseNewBean.ListBean study : sdk.getNewSoCourseList(null, null).getResult().getList()) {
            // Keeps the id of the study record whose course id is oc1, the last one if several
            // match; it stays null if none does.
            studyId = "oc1".equals(study.getOcId()) ? study.getId() : studyId;
        }
        // The lesson is downloaded from the course catalogue.
        FragmentArgs args = new FragmentArgs();
        args.add("ocId", "oc1");
        args.add("param_study_id", studyId);
        CourseDetailActivity.launch(main, CourseDetailActivity.class, CourseDetailFragment.class, args);
        Activity course = AppHost.follow(main);
        ((TabLayout) course.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ((ExpandableListView) course.findViewById(R.id.expandableListView)).getChildAt(1).findViewById(R.id.iv_download).performClick();
        // The download icon on the second row of the catalogue tab is tapped and the dialog
        // confirmed. The course screen is then finished so the downloads screen opens from main.
        confirmDialog(course);
        course.finish();

        Activity downloads = tap(main, R.id.myDownload);
        ((TabLayout) downloads.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ListView videos = downloads.findViewById(R.id.lv_video);
        // A null view with position 0 plays the first downloaded video.
        videos.performItemClick(null, 0, 0);
        Activity player = AppHost.follow(downloads);
        assertTrue(((VideoView) player.findViewById(R.id.videoview)).isPlaying());
        ((VideoView) player.findViewById(R.id.videoview)).seekTo(100_000);
        // After a seek to 100000 ms, going back saves where playback stopped: 100000 ms is 100 s,
        // the point the server then reports for lesson n111.
        player.onBackPressed();
        AppHost.follow(player);
        assertTrue(player.isFinishing());
        assertEquals(100, sdk.perforClickIndex(studyId, "n111").getResult().getPlayTimePoint());
        videos.performItemClick(null, 0, 0);
        // Reopening the same video starts at the saved point, 100 s, read back as 100000 ms.
        assertEquals(100_000, ((VideoView) AppHost.follow(downloads).findViewById(R.id.videoview)).getCurrentPosition());

        // The long-click listener is called directly, with a null view, to ask to delete the first
        // video.
        videos.getOnItemLongClickListener().onItemLongClick(videos, null, 0, 0);
        assertEquals("确定删除此视频吗？删除操作不可恢复", dialogText());
        confirmDialog(downloads);
        // Deleting removes both the list row and the file, leaving the user's folder empty.
        assertEquals(0, videos.getAdapter().getCount());
        assertEquals(0, new File(main.getExternalFilesDir(null), "student").list().length);
    }

    @Test
    public void aVideoWithoutItsDownloadRecordIsNotPlayed() throws Exception {
        // No bindDownloader here: the file is created on disk with no download record in the
        // static lists.
        Activity main = meTab();
        File video = new File(main.getExternalFilesDir(null), "student/【Java 编程入门】1.1 开发环境搭建.mp4");
        video.getParentFile().mkdirs();
        video.createNewFile();
        Activity downloads = tap(main, R.id.myDownload);
        ((TabLayout) downloads.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ((ListView) downloads.findViewById(R.id.lv_video)).performItemClick(null, 0, 0);
        // The downloads screen stays in front, so no player was started.
        assertEquals(downloads, AppHost.follow(downloads));
        assertEquals("视频信息丢失，请长按删除后重新下载", dialogText());
    }

    @Test
    public void aFavouriteCourseIsListedAndOpensTheCourse() throws Exception {
        Activity main = meTab();
        // The favourite is added on the server before the list opens, so the screen's first load
        // includes it.
        sdk.postFavAdd("Java 编程入门", "opencourse", "oc1");
        Activity favs = tap(main, R.id.myFav);
        assertTrue(AppHost.visibleText(favs).contains("【课程】Java 编程入门"));
        ((RecyclerView) favs.findViewById(R.id.recycleview)).getChildAt(0).performClick();
        assertEquals(CourseInfoActivity.class, AppHost.follow(favs).getClass());
    }

    @Test
    public void thePointsHistoryListsWhatEachPointCameFrom() throws Exception {
        Activity points = tap(meTab(), R.id.myIntegral_layout);
        assertTrue(AppHost.visibleText(points).contains("完成课程学习\n"));
        assertTrue(AppHost.visibleText(points).contains("+30分"));
    }

    @Test
    public void theMessagesAreListed() throws Exception {
        Activity messages = tap(meTab(), R.id.button_message);
        assertTrue(AppHost.visibleText(messages).contains("欢迎加入开学堂！"));
    }

    @Test
    public void myNotesAndMyQuestionsOpenWithTheirTabs() throws Exception {
        Activity main = meTab();
        assertTrue(AppHost.visibleText(tap(main, R.id.myNote)).contains("我的笔记\n公开\n私密\n关注"));
        assertTrue(AppHost.visibleText(tap(main, R.id.myAskAnswer)).contains("我的问答\n提问\n回答\n关注"));
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        Activity settings = tap(meTab(), R.id.mySetting_layout);
        File cached = new File(settings.getCacheDir(), "image_cache/a");
        cached.getParentFile().mkdirs();
        // A 300000-byte file; 300000 / 1024 = 292.97, shown as 292K, so the size is rounded down
        // to whole kilobytes.
        new RandomAccessFile(cached, "rw").setLength(300_000);
        tap(settings, R.id.cleanCache_layout);
        assertEquals("当前缓存292K，确定要清除吗？", dialogText());
        confirmDialog(settings);
        // After the confirm, a second dialog reports the same amount, and the file is gone.
        assertEquals("292K已清除！", dialogText());
        assertFalse(cached.exists());
    }

    @Test
    public void theReminderSwitchAndTheAboutPageWork() throws Exception {
        Activity settings = tap(meTab(), R.id.mySetting_layout);
        Activity reminders = tap(settings, R.id.messageRemind_layout);
        tap(reminders, R.id.nightSetting_button);
        // The switch shows its state through the drawable level: 1 after the first tap, 0 after
        // the second.
        assertEquals(1, ((android.widget.ImageView) reminders.findViewById(R.id.nightSetting_button)).getDrawable().getLevel());
        tap(reminders, R.id.nightSetting_button);
        assertEquals(0, ((android.widget.ImageView) reminders.findViewById(R.id.nightSetting_button)).getDrawable().getLevel());
        // The about page is opened through settings, whose views stay reachable while the reminder
        // screen is in front.
        Activity about = tap(settings, R.id.aboutUStudy_layout);
        assertTrue(AppHost.visibleText(about).contains("版本号：1\n版本名：V1.0"));
    }
}
