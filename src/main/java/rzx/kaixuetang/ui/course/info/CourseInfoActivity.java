/*
 * Hosts the course detail screen without a bar. It sets the course detail layout and adjusts the
 * status bar, and leaves back handling and configuration changes to the base activity.
 */
package rzx.kaixuetang.ui.course.info;

import android.content.res.Configuration;
import android.os.Bundle;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerNoBarActivity;
import rzx.kaixuetang.utils.StatusUtils;

public class CourseInfoActivity extends FragmentContainerNoBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        StatusUtils.setStatusBar(this, false, true);

    }


    @Override
    public boolean onBackClick() {


        return super.onBackClick();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }
}
