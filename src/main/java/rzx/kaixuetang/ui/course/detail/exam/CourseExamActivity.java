/*
 * Hosts the course exam screen: it installs CourseExamActivityHelper and the exam layout, and
 * turns both the back key and the action-bar Home button into a CourseExamExitMessage posted on
 * the default EventBus.
 */
package rzx.kaixuetang.ui.course.detail.exam;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.bus.CourseExamExitMessage;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerWrapActionBarActivity;

/**
 * 课程详情考试的Activity
 */
public class CourseExamActivity extends FragmentContainerWrapActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper class and layout are set before super.onCreate, so the base activity starts
        // with both already in place.
        setHelper(CourseExamActivityHelper.class);
        setContentView(R.layout.activity_course_exam);
        super.onCreate(savedInstanceState);
    }

    /**
     * 点击返回键
     */
    public boolean examBackClick() {
        EventBus.getDefault().post(new CourseExamExitMessage());
        return true;
    }

    /**
     * 点击左上Home键
     */
    public boolean examAndroidHomeClick(){
        EventBus.getDefault().post(new CourseExamExitMessage());
        return true;
    }
}
