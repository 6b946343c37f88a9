/*
 * Activity for the course work screen. It registers CourseWorkActivityHelper as its helper and
 * inflates activity_course_work. It turns both the back press and the toolbar home press into a
 * CourseWorkExitMessage posted on the default EventBus.
 */
package rzx.kaixuetang.ui.course.detail.work;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.bus.CourseWorkExitMessage;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerWrapActionBarActivity;

public class CourseWorkActivity extends FragmentContainerWrapActionBarActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setHelper(CourseWorkActivityHelper.class);
        setContentView(R.layout.activity_course_work);
        super.onCreate(savedInstanceState);
    }

    /**
     * Reached through CourseWorkActivityHelper.onBackClick. It returns true, which the helper
     * hands back as its own result.
     */
    public boolean workBackClick() {
        EventBus.getDefault().post(new CourseWorkExitMessage());
        return true;

    }

    public boolean workAndroidHomeClick() {
        EventBus.getDefault().post(new CourseWorkExitMessage());
        return true;

    }

}
