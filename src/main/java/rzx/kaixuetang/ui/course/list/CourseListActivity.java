package rzx.kaixuetang.ui.course.list;

import org.solvador.android.ui.activity.container.FragmentContainerActivity;

/**
 * Empty subclass: all container behaviour comes from FragmentContainerActivity.
 */
public class CourseListActivity extends FragmentContainerActivity {
}
