/*
 * Activity helper that sends back and toolbar-home presses to CourseWorkActivity, which posts an
 * exit message on the event bus. Other menu items go to the base helper. If the host is not a
 * CourseWorkActivity, back returns false and home goes to the base handling.
 */
package rzx.kaixuetang.ui.course.detail.work;

import android.view.MenuItem;

import rzx.kaixuetang.ui.base.activity.basic.BaseActivityHelper;

public class CourseWorkActivityHelper extends BaseActivityHelper {


    @Override
    public boolean onBackClick() {

        boolean workBackClick = false;
        // The flag stays false when the host is some other activity, so the press is reported as
        // not handled.
        if (getActivity() instanceof CourseWorkActivity) {
            CourseWorkActivity activity = (CourseWorkActivity) getActivity();
            workBackClick = activity.workBackClick();

        }

        return workBackClick;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean workAndroidHomeClick;
        switch (item.getItemId()) {
            // The break sits inside the if. For a host that is not a CourseWorkActivity, the home
            // case falls through to default and the base helper handles it.
            case android.R.id.home:
                if (getActivity() instanceof CourseWorkActivity) {
                    CourseWorkActivity activity = (CourseWorkActivity) getActivity();
                    workAndroidHomeClick = activity.workAndroidHomeClick();
                    break;
                }

            default:
                workAndroidHomeClick = super.onOptionsItemSelected(item);
                break;
        }


        return workAndroidHomeClick;
    }


}
