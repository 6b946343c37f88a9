/*
 * Hosts the training-class detail screen in a container activity without an action bar. It
 * inflates activity_train and sets the status bar once when the activity is created. Back presses
 * and configuration changes are handled entirely by the base class.
 */
package rzx.kaixuetang.ui.train;

import android.content.res.Configuration;
import android.os.Bundle;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerNoBarActivity;
import rzx.kaixuetang.utils.StatusUtils;

/**
 * 培训班详情
 */
public class TrainActivity extends FragmentContainerNoBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train);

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
