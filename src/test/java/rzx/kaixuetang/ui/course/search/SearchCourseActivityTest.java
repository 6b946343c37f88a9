/*
 * Checks course search starting from the course list, without AppHost: each activity is built with
 * Robolectric from the intent the previous one started. StubServer is started once for the class
 * on StubServer.PORT and stopped after all its tests.
 */
package rzx.kaixuetang.ui.course.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.course.list.CourseListFragment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchCourseActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start(StubServer.PORT);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void theCourseListsSearchFindsCoursesByName() throws Exception {
        // The course list opened as the home page opens it; its search action opens the search page.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentContainerActivity.launch(from, CourseListFragment.class, null);
        // Robolectric records a started activity instead of starting it, so the container is built
        // from getNextStartedActivity.
        FragmentContainerActivity list = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // Pending main-looper tasks run before the search menu item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).clickMenuItem(R.id.menu_search);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchCourseActivity.class.getName(), intent.getComponent().getClassName());
        SearchCourseActivity screen = Robolectric.buildActivity(SearchCourseActivity.class, intent).setup().get();

        EditText keyword = (EditText) screen.findViewById(R.id.et_search_title);
        keyword.setText("Java");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = (RecyclerView) screen.findViewById(R.id.recycleview);
        // The results list has no adapter until the search has gone through, so the loop sleeps
        // and drains the main looper up to 500 times, about five seconds. If that runs out,
        // getAdapter is still null and the next line throws.
        for (int i = 0; i < 500 && results.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, results.getAdapter().getItemCount());
        // The first row is created and bound by hand through the adapter, so its title is read
        // without relying on laid-out children.
        RecyclerView.ViewHolder row = results.getAdapter().createViewHolder(results, results.getAdapter().getItemViewType(0));
        results.getAdapter().bindViewHolder(row, 0);
        assertEquals("Java 编程入门", ((TextView) row.itemView.findViewById(R.id.course_title)).getText().toString());
        // With one result found, the no-course layout must not be visible.
        assertTrue(screen.findViewById(R.id.tv_nocourse_layout).getVisibility() != View.VISIBLE);
    }
}
