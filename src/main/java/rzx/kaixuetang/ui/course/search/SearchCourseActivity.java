/*
 * Shows the course search screen: onCreate lets BaseActivity run its own setup first, then sets
 * activity_search_course as the whole content view.
 */
package rzx.kaixuetang.ui.course.search;

import android.os.Bundle;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;

/**
 * Course search page; its layout holds the SearchCourseFragment.
 */
public class SearchCourseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_course);
    }

}
