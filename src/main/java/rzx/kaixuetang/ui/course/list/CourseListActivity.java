/*
 * Hosts a fragment through the shared fragment-container activity base.
 */
package rzx.kaixuetang.ui.course.list;

import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;

public class CourseListActivity extends FragmentContainerActivity {
}
