/*
 * Robolectric tests for the organisation page, reached by logging in through AccountJobsTest's
 * helpers after marking the account as freshly registered. They check the page's name, notices and
 * course grid. They also check that the page ends its loading state when the server is down, and
 * that each "more" link lists at least the items on the page and opens them. The stub server is
 * stopped after every test.
 */
package rzx.kaixuetang.ui.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rzx.kaixuetang.AppHost;
import rzx.kaixuetang.R;
import rzx.kaixuetang.common.Constant;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.course.info.CourseInfoActivity;
import rzx.kaixuetang.ui.login.AccountJobsTest;
import rzx.kaixuetang.ui.subject.SubjectActivity;
import rzx.kaixuetang.ui.train.TrainActivity;
import rzx.kaixuetang.utils.PrHelper;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrgJobsTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** The first login after registering (which leaves isFirstRegister set) opens the user's organisation page. */
    static Activity orgPage() throws Exception {
        Activity login = AccountJobsTest.loginScreen();
        // Set between reaching the login screen and logging in, so the routing after login sends
        // the user to OrgActivity instead of the main screen.
        PrHelper.putBoolean(Constant.isFirstRegister, true);
        return AccountJobsTest.logIn(login, "student", "123456");
    }

    @Test
    public void theFirstLoginAfterRegisteringShowsTheOrganisationPageWhoseCoursesOpen() throws Exception {
        Activity org = orgPage();
        assertEquals(OrgActivity.class, org.getClass());
        assertEquals("开学堂职业培训学院", ((TextView) org.findViewById(R.id.tv_org_name)).getText().toString());
        assertTrue(AppHost.visibleText(org).contains("春季学期报名开始"));
        GridView courses = org.findViewById(R.id.gv_org_course);
        // The click goes to the root view inside the first cell, not to the cell itself.
        courses.getChildAt(0).findViewById(R.id.root).performClick();
        assertEquals(CourseInfoActivity.class, AppHost.follow(org).getClass());
    }

    @Test
    public void theOrganisationPageStopsLoadingWhenTheServerCannotBeReached() throws Exception {
        Activity org = orgPage();
        StubServer.stop();
        // With the server stopped, the page is started again from a copy of its own intent so it
        // reloads the same organisation. The checks then see that loading ended: content visible
        // and progress bar hidden.
        org.startActivity(new Intent(org.getIntent()));
        Activity again = AppHost.follow(org);
        assertEquals(View.VISIBLE, again.findViewById(R.id.sv_org_root).getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.pb_org).getVisibility());
    }

    @Test
    public void eachMoreButtonListsAllTheOrganisationsItemsWhichOpen() throws Exception {
        Activity org = orgPage();
        // The three arrays are matched by index: the more link, the screen its list's first item
        // opens, and the page grid whose count sets the lower bound.
        int[] more = {R.id.ll_org_course_more, R.id.ll_org_live_course_more, R.id.ll_org_subject_more, R.id.ll_org_train_more};
        Class<?>[] opens = {CourseInfoActivity.class, CourseInfoActivity.class, SubjectActivity.class, TrainActivity.class};
        int[] grids = {R.id.gv_org_course, R.id.gv_org_live_course, R.id.gv_org_subject, R.id.gv_org_train};
        for (int i = 0; i < more.length; i++) {
            org.findViewById(more[i]).performClick();
            Activity list = AppHost.follow(org);
            assertEquals(FragmentContainerActivity.class, list.getClass());
            ListView items = list.findViewById(R.id.listView);
            int onPage = ((GridView) org.findViewById(grids[i])).getCount();
            // onPage > 0 keeps the check from passing when both the page and the list are empty;
            // the list may hold more than the page shows.
            assertTrue(onPage > 0 && items.getCount() >= onPage);
            items.getChildAt(0).findViewById(R.id.root).performClick();
            assertEquals(opens[i], AppHost.follow(list).getClass());
        }
    }
}
