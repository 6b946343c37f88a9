/*
 * Covers chapter exams, reached through course tab 5 and its lv_exam list with the paper helpers
 * of WorkJobsTest. One test submits two tries and reads the score history and one try's page. The
 * other cancels a submit, edits an answer and submits again, to show that the later text is what
 * gets graded.
 */
package rzx.kaixuetang.ui.course.detail.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import rzx.kaixuetang.AppHost;
import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.course.detail.note.NoteJobsTest;
import rzx.kaixuetang.ui.course.detail.work.WorkJobsTest;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void aChapterExamIsGradedUntilItsTriesAreUsedAndItsReviewHidesTheAnswers() throws Exception {
        Activity info = WorkJobsTest.open(NoteJobsTest.openTab(NoteJobsTest.start(), 5), R.id.lv_exam);
        assertTrue(AppHost.visibleText(WorkJobsTest.answer(info, "B", "A", "Map")).contains("开始考试\n第1次\n6.0\n"));
        // The two tries differ only in the second answer, A then B, so that answer alone accounts
        // for the rise from 6.0 to 10.0. The history lists the newest try first and keeps the best
        // score, 10, and no start entry remains once both tries are used.
        WorkJobsTest.answer(info, "B", "B", "Map");
        assertTrue(AppHost.visibleText(info).contains("最高得分：\n10分\n第2次\n10.0\n第1次\n6.0\n*Tips:考试共有2次机会"));
        // With no start cell left, cell 0 of the grid is the newest try, and its page keeps the
        // right answer hidden, unlike homework.
        RecyclerView question = WorkJobsTest.review(info, 0).findViewById(R.id.recycleview);
        assertFalse(question.getChildAt(0).findViewById(R.id.tv_right_answer).isShown());
    }

    @Test
    public void aSubmitPutOffToAnswerMoreSendsTheAnswersChangedMeanwhile() throws Exception {
        Activity info = WorkJobsTest.open(NoteJobsTest.openTab(NoteJobsTest.start(), 5), R.id.lv_exam);
        Activity paper = WorkJobsTest.fill(info, "B", "B", "Set");
        paper.findViewById(R.id.btn_submit).performClick();
        AppHost.follow(paper);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        RecyclerView question = paper.findViewById(R.id.recycleview);
        ((EditText) question.getChildAt(0).findViewById(R.id.et_answer)).setText("Map");
        paper.findViewById(R.id.btn_submit).performClick();
        AppHost.follow(paper);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        AppHost.follow(paper);
        assertEquals("已提交答案", AppHost.toast());
        // A first-try score of 10.0 shows that Map, typed after the cancelled submit, was graded
        // rather than Set.
        assertTrue(AppHost.visibleText(AppHost.follow(info)).contains("开始考试\n第1次\n10.0\n"));
    }
}
