/*
 * Drives the question-and-answer tab of an enrolled course end to end: it opens the first
 * question, goes to its answer screen, types a reply, finishes, and then reads the question's
 * detail screen. Each action hands the current screen to AppHost.follow and uses what it returns
 * as the next screen, so the steps must stay in this order.
 */
package rzx.kaixuetang.ui.course.detail.askanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rzx.kaixuetang.AppHost;
import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.course.detail.note.NoteJobsTest;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AnswerJobsTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void aReplyIsSavedAndShowsUnderTheQuestion() throws Exception {
        Fragment questions = NoteJobsTest.openTab(NoteJobsTest.start(), 2);
        ((RecyclerView) questions.getView().findViewById(R.id.recycleview)).getChildAt(0).performClick();
        Activity detail = AppHost.follow(questions.getActivity());
        detail.findViewById(R.id.toAnswerQuestion).performClick();
        Activity answer = AppHost.follow(detail);
        ((EditText) answer.findViewById(R.id.et_content)).setText("把 JDK 的 bin 目录加进 PATH");
        shadowOf(answer).clickMenuItem(R.id.menu_finish);
        AppHost.follow(answer);
        assertEquals("回复成功", AppHost.toast());
        // The detail screen is followed again after the reply is sent. Its text must now count two
        // comments, one of them by student with the typed reply; the name is matched with its
        // newline so only the whole line counts.
        String shown = AppHost.visibleText(AppHost.follow(detail));
        assertTrue(shown.contains("评论（2）"));
        assertTrue(shown.contains("student\n") && shown.contains("把 JDK 的 bin 目录加进 PATH"));
    }
}
