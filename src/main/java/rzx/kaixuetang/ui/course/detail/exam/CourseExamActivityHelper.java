/*
 * Routes the back key and the action-bar Home item to CourseExamActivity, whose methods post the
 * exam exit message; when the host activity is of another type, back reports unhandled and Home
 * falls to the base helper.
 */
package rzx.kaixuetang.ui.course.detail.exam;

import android.app.Activity;
import android.view.MenuItem;

import rzx.kaixuetang.ui.base.activity.basic.BaseActivityHelper;

public class CourseExamActivityHelper extends BaseActivityHelper {

    @Override
    public boolean onBackClick() {
        // Stays false when the host is not a CourseExamActivity, so the back press is reported as
        // not consumed.
        boolean handled=false;
        Activity activity = getActivity();
        if(activity instanceof CourseExamActivity){
            handled=((CourseExamActivity)activity).examBackClick();
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        boolean handled;
        switch (itemId) {
            case android.R.id.home:  //  点击 左上角Home键
                Activity activity = getActivity();
                if(activity instanceof CourseExamActivity){
                    handled = ((CourseExamActivity) activity).examAndroidHomeClick();
                }else{
                    handled = super.onOptionsItemSelected(item);
                }
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
