/*
 * Checks that the course exam on tab 6 shows no_pass_tip until study progress exists for each
 * required chapter, then answers it. Progress is saved through UStudySdk under the study id of
 * course oc1. Tab 6 is opened a second time so that a new course screen is launched after that
 * progress is saved.
 */
package rzx.kaixuetang.ui.course.detail.finalExam;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rzx.kaixuetang.AppHost;
import rzx.kaixuetang.R;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.course.detail.note.NoteJobsTest;
import rzx.kaixuetang.ui.course.detail.work.WorkJobsTest;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FinalExamJobsTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void theCourseExamOpensOnlyOnceEveryRequiredChapterIsPassed() throws Exception {
        Activity main = NoteJobsTest.start();
        assertTrue(NoteJobsTest.openTab(main, 6).getView().findViewById(R.id.no_pass_tip).isShown());

        // the progress the player saves for each required chapter, watched to the end or opened
        String study = NoteJobsTest.study().getId();
        UStudySdk.getInstance().saveVideoTiming("", study, "n111", "1.1", "0", "180", "1", "", "");
        // Chapter 1.2 goes through saveNotVideoTiming with no duration, unlike the three video
        // chapters.
        UStudySdk.getInstance().saveNotVideoTiming("", study, "n112", "1.2", "2", "", "");
        UStudySdk.getInstance().saveVideoTiming("", study, "n113", "1.3", "0", "240", "1", "", "");
        UStudySdk.getInstance().saveVideoTiming("", study, "n121", "2.1", "0", "300", "1", "", "");
        // Four answers score 100.0 on the first of three tries.
        Activity info = WorkJobsTest.answer(WorkJobsTest.open(NoteJobsTest.openTab(main, 6), R.id.lv_exam), "B", "B", "B", "ABD");
        assertTrue(AppHost.visibleText(info).contains("开始考试\n第1次\n100.0\n*Tips:考试共有3次机会"));
    }
}
