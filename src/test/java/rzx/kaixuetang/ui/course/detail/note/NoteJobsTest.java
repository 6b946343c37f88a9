/*
 * Notes are written through the note editor or saved straight through UStudySdk, then read back
 * from the notes list on tab 3. The shared helpers build on each other: start logs in and returns
 * the main screen, study finds course oc1 in the study list, and openTab uses both to launch the
 * course screen on a chosen tab. Tests in the other course-detail packages build their flows on
 * these helpers.
 */
package rzx.kaixuetang.ui.course.detail.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import rzx.kaixuetang.AppHost;
import rzx.kaixuetang.R;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.ATabsFragment;
import rzx.kaixuetang.ui.course.detail.CourseDetailActivity;
import rzx.kaixuetang.ui.course.detail.CourseDetailFragment;
import rzx.kaixuetang.ui.study.courseStudy.StudyCourseNewBean;
import rzx.kaixuetang.utils.PrHelper;
import stubserver.StubServer;

/** Notes of an enrolled course; also holds the helpers the other course-detail job tests share. */
@RunWith(RobolectricTestRunner.class)
public class NoteJobsTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** Starts the app with the seeded student logged in; returns the main screen. */
    public static Activity start() throws Exception {
        // The first-start flag is cleared before AppHost.start. Login goes straight through
        // UStudySdk and its access token is stored with PrHelper, so no login screen is driven.
        PrHelper.setPrFirstStart(false);
        Activity main = AppHost.start();
        PrHelper.setToken(UStudySdk.getInstance().postLogin("student", "123456", "device").getResult().getAccess_token());
        return main;
    }

    /** The student's study of course oc1, as the study centre lists it. */
    public static StudyCourseNewBean.ListBean study() throws Exception {
        for (StudyCourseNewBean.ListBean study : UStudySdk.getInstance().getNewSoCourseList(null, null).getResult().getList()) {
            if ("oc1".equals(study.getOcId())) {
                return study;
            }
        }
        // An absent course ends the test as an assertion failure instead of handing callers null.
        throw new AssertionError("oc1 not enrolled");
    }

    /** Opens oc1 as the study centre's card does and selects the tab (2 问答 … 6 课程考试); returns its fragment. */
    public static Fragment openTab(Activity main, int tab) throws Exception {
        StudyCourseNewBean.ListBean study = study();
        FragmentArgs args = new FragmentArgs();
        args.add("ocId", study.getOcId());
        args.add("param_study_id", study.getId());
        args.add("param_ref_id", study.getOpenCourse().getId());
        // Every call launches a new course screen, so calling openTab again, as the course-exam
        // test does, gives fresh tab fragments.
        CourseDetailActivity.launch(main, CourseDetailActivity.class, CourseDetailFragment.class, args);
        Activity course = AppHost.follow(main);
        ((TabLayout) course.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        AppHost.follow(course);
        // The fragment comes from the ATabsFragment that the container holds under FRAGMENT_TAG,
        // using the same index the tab was selected with.
        return ((ATabsFragment) ((AppCompatActivity) course).getSupportFragmentManager()
                .findFragmentByTag(FragmentContainerActivity.FRAGMENT_TAG)).getFragment(tab);
    }

    @Test
    public void aNoteWrittenForAChapterIsListedInTheNotesTab() throws Exception {
        Fragment notes = openTab(start(), 3);
        notes.getView().findViewById(R.id.layout_makenote).performClick();
        Activity make = AppHost.follow(notes.getActivity());
        ((EditText) make.findViewById(R.id.et_note_content)).setText("JDK 自带 javac");
        make.findViewById(R.id.ib_choose_catalog).performClick();
        AppHost.follow(make);
        // The catalog picker is an alert dialog; confirming it with no other choice gives the note
        // chapter 1.1, which the list later shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.follow(make);
        shadowOf(make).clickMenuItem(R.id.menu_finish);
        AppHost.follow(make);
        assertEquals("保存成功", AppHost.toast());

        // Following the notes screen again after the editor closes is what lets the new note
        // appear as child 0.
        AppHost.follow(notes.getActivity());
        View note = ((RecyclerView) notes.getView().findViewById(R.id.recycleview)).getChildAt(0);
        assertEquals("1.1 开发环境搭建", ((TextView) note.findViewById(R.id.tv_note_from)).getText().toString());
        assertEquals("JDK 自带 javac", ((TextView) note.findViewById(R.id.expandable_text)).getText().toString());
    }

    @Test
    public void aFullPageOfNotesStaysListedWhenTheNextPageIsEmpty() throws Exception {
        Activity main = start();
        // Ten notes for chapter n111 are saved through the SDK before the tab opens, which this
        // test treats as one full page.
        for (int i = 1; i <= 10; i++) {
            UStudySdk.getInstance().postSaveCourseNote("", "", "", "笔记" + i, "", study().getOpenCourse().getId(), "n111", "0");
        }
        RecyclerView list = openTab(main, 3).getView().findViewById(R.id.recycleview);
        // After scrolling to the last item, the last child on screen is clicked, and the list must
        // still be shown afterwards.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.follow(main);
        list.getChildAt(list.getChildCount() - 1).performClick();
        AppHost.follow(main);
        assertTrue(list.isShown());
    }
}
