/*
 * Homework tests, plus the paper helpers that the exam tests reuse. open taps the first test's
 * detail icon in a tab's list, and fill starts or resumes a try from cell 0 of the attempt grid,
 * then enters answers page by page. answer adds submit and confirm, then returns the info screen,
 * and review opens a chosen attempt cell. Homework is reached through tab 4 and lv_work.
 */
package rzx.kaixuetang.ui.course.detail.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import rzx.kaixuetang.AppHost;
import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.course.detail.note.NoteJobsTest;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WorkJobsTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** From a homework/exam tab (its list's id), opens the first test's info screen. */
    public static Activity open(Fragment tab, int listId) throws Exception {
        ((ListView) tab.getView().findViewById(listId)).getChildAt(0).findViewById(R.id.iv_to_work_detail).performClick();
        return AppHost.follow(tab.getActivity());
    }

    /**
     * On a test's info screen, starts (or resumes) an attempt and answers each question in turn (letters toggle
     * choices, other text is typed); returns the paper.
     */
    public static Activity fill(Activity info, String... answers) throws Exception {
        ((GridView) info.findViewById(R.id.rg_attemp_view)).getChildAt(0).performClick();
        Activity paper = AppHost.follow(info);
        RecyclerView question = paper.findViewById(R.id.recycleview);
        for (int i = 0; i < answers.length; i++) {
            // Every question after the first is reached with btn_next, and child 0 is read again
            // each time as the question now shown.
            if (i > 0) {
                paper.findViewById(R.id.btn_next).performClick();
                AppHost.follow(paper);
            }
            View shown = question.getChildAt(0);
            // An answer made only of A to D, the empty string included, is clicked letter by
            // letter. An empty answer therefore clicks nothing and leaves a resumed answer as it
            // was.
            if (answers[i].matches("[ABCD]*")) {
                for (char choice : answers[i].toCharArray()) {
                    // choice - 'A' maps A to D onto 0 to 3, so C clicks ll_c, and the pattern
                    // above keeps the index in range.
                    shown.findViewById(new int[] {R.id.ll_a, R.id.ll_b, R.id.ll_c, R.id.ll_d}[choice - 'A']).performClick();
                }
            } else {
                ((EditText) shown.findViewById(R.id.et_answer)).setText(answers[i]);
            }
        }
        return paper;
    }

    /** Answers as fill does, submits and confirms; returns the info screen. */
    public static Activity answer(Activity info, String... answers) throws Exception {
        Activity paper = fill(info, answers);
        paper.findViewById(R.id.btn_submit).performClick();
        AppHost.follow(paper);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        AppHost.follow(paper);
        assertEquals("已提交答案", AppHost.toast());
        return AppHost.follow(info);
    }

    /** Opens the attempt in this cell of the info screen's attempt grid; returns the review screen. */
    public static Activity review(Activity info, int cell) throws Exception {
        ((GridView) info.findViewById(R.id.rg_attemp_view)).getChildAt(cell).performClick();
        return AppHost.follow(info);
    }

    @Test
    public void aSubmittedHomeworkIsGradedAndItsReviewShowsTheReferenceAnswers() throws Exception {
        Activity info = answer(open(NoteJobsTest.openTab(NoteJobsTest.start(), 4), R.id.lv_work), "B", "ABD", "java");
        // B, ABD and java earn the full 10 on the first of three tries.
        assertTrue(AppHost.visibleText(info).contains("最高得分：\n10分\n开始答题\n第1次\n10.0\n*Tips:作业共有3次机会"));
        // Cell 0 of the homework grid is the start entry and the single try follows it, so cell 1
        // is opened; its page shows the reference answer.
        Activity review = review(info, 1);
        RecyclerView question = review.findViewById(R.id.recycleview);
        assertTrue(AppHost.visibleText(review).contains("已交卷") && question.getChildAt(0).findViewById(R.id.tv_right_answer).isShown());
    }

    @Test
    public void aSavedHomeworkResumesWithItsTicksAndIsGradedOnTheChangedAnswer() throws Exception {
        Activity info = open(NoteJobsTest.openTab(NoteJobsTest.start(), 4), R.id.lv_work);
        Activity paper = fill(info, "B", "ABD", "java");
        // Going back and confirming the dialog leaves the paper finishing, with its answers kept
        // for the next start.
        paper.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        AppHost.follow(paper);
        assertTrue(paper.isFinishing());
        // On resume, the empty answers keep B and java, and AD toggles A and D off ABD, leaving B.
        // That one change drops the best score from 10 to 6.
        info = answer(AppHost.follow(info), "", "AD", "");
        assertTrue(AppHost.visibleText(info).contains("最高得分：\n6分\n"));
    }
}
