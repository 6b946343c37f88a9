/*
 * Hosts a fragment in the inherited container with the activity_org layout and sets the status bar
 * after the layout is in place; back clicks and configuration changes go straight to the parent
 * class.
 */
package rzx.kaixuetang.ui.organization;

import android.content.res.Configuration;
import android.os.Bundle;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.utils.StatusUtils;

public class OrgActivity extends FragmentContainerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org);
        StatusUtils.setStatusBar(this,false,true);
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
