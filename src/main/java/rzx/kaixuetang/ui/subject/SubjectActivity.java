/*
 * Hosts the subject screen without an action bar. On creation it sets the activity_subject layout,
 * then styles the status bar through StatusUtils. Back handling and configuration changes are
 * passed straight to the base container activity.
 */
package rzx.kaixuetang.ui.subject;

import android.content.res.Configuration;
import android.os.Bundle;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerNoBarActivity;
import rzx.kaixuetang.utils.StatusUtils;

public class SubjectActivity extends FragmentContainerNoBarActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);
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
