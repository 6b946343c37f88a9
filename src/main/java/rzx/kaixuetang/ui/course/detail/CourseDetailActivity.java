/*
 * Shows the course detail screen: after the base container's onCreate it sets
 * activity_course_detail as the layout and adjusts the status bar through StatusUtils. Its
 * back-click and configuration-change overrides only call the superclass.
 */
package rzx.kaixuetang.ui.course.detail;

import android.content.res.Configuration;
import android.os.Bundle;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerNoBarActivity;
import rzx.kaixuetang.utils.StatusUtils;

public class CourseDetailActivity extends FragmentContainerNoBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Because setContentView runs after super.onCreate, this layout is the one shown even if
        // the base class set another.
        setContentView(R.layout.activity_course_detail);
        StatusUtils.setStatusBar(this, false,true);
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
