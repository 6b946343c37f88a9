/*
 * Robolectric test that starts the app on its home page, checks the featured items loaded from the
 * stub server, and then taps each "more" button and each first featured item in turn. Buttons with
 * their expected fragment classes, and featured views with their expected activities, are kept in
 * parallel arrays matched by index, so each pair must keep the same length and order. Every tap is
 * followed from the main activity, which stays underneath the screens it opens.
 */
package rzx.kaixuetang.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rzx.kaixuetang.AppHost;
import rzx.kaixuetang.R;
import rzx.kaixuetang.model.MainModel;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.course.info.CourseInfoActivity;
import rzx.kaixuetang.ui.course.list.CourseListFragment;
import rzx.kaixuetang.ui.live.LiveListFragment;
import rzx.kaixuetang.ui.subject.SubjectActivity;
import rzx.kaixuetang.ui.subject.SubjectListFragment;
import rzx.kaixuetang.ui.train.TrainActivity;
import rzx.kaixuetang.ui.train.TrainListFragment;
import rzx.kaixuetang.ui.web.StudyBySelfFragment;
import rzx.kaixuetang.utils.PrHelper;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void theHomePageOpensItsFeaturedItemsAndTheListsBehindItsButtons() throws Exception {
        PrHelper.setPrFirstStart(false);
        Activity main = AppHost.start();
        // The home fragment's view is captured once, and all later buttons and grids are found
        // from it.
        View home = ((AppCompatActivity) main).getSupportFragmentManager().findFragmentByTag(MainModel.TAG_MAIN).getView();
        String text = AppHost.visibleText(main);
        // The full visible text is the failure message, so a missing item shows what was on
        // screen.
        assertTrue(text, text.contains("[直播] 直播：职场沟通技巧") && text.contains("3课程"));
        int[] buttons = {R.id.btn_reconmend_more, R.id.btn_subject_more, R.id.btn_train_more, R.id.btn_live_more, R.id.evaluating};
        Class<?>[] lists = {CourseListFragment.class, SubjectListFragment.class, TrainListFragment.class,
                LiveListFragment.class, StudyBySelfFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // Each list opens in a FragmentContainerActivity, whose hosted fragment is found under
            // FRAGMENT_TAG.
            Fragment shown = ((AppCompatActivity) AppHost.follow(main)).getSupportFragmentManager()
                    .findFragmentByTag(FragmentContainerActivity.FRAGMENT_TAG);
            assertEquals(lists[i], shown.getClass());
        }
        // The banner needs two firstChild steps because its first child is itself a group holding
        // the item; the grids hold their items directly.
        View[] featured = {firstChild(home.findViewById(R.id.gv_reconmend)), firstChild(home.findViewById(R.id.gv_train)),
                firstChild(firstChild(home.findViewById(R.id.banner))), firstChild(home.findViewById(R.id.gv_live)),
                firstChild(home.findViewById(R.id.gv_subject))};
        Class<?>[] opens = {CourseInfoActivity.class, TrainActivity.class, CourseInfoActivity.class, CourseInfoActivity.class,
                SubjectActivity.class};
        for (int i = 0; i < featured.length; i++) {
            featured[i].performClick();
            assertEquals(opens[i], AppHost.follow(main).getClass());
        }
    }

    /**
     * The view must be a ViewGroup or the cast throws. With no children it returns null, so a grid
     * that loaded nothing fails at the following click.
     */
    private static View firstChild(View group) {
        return ((ViewGroup) group).getChildAt(0);
    }
}
