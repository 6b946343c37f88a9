/*
 * Hosts the settings fragments. It extends FragmentContainerActivity, and the other screens open
 * it through the inherited static launch with a fragment class. It sets its own layout after the
 * superclass onCreate, while onBackClick and onConfigurationChanged only delegate to the
 * superclass.
 */
package rzx.kaixuetang.ui.pc.muSetting;

import android.content.res.Configuration;
import android.os.Bundle;

import butterknife.BindView;

import org.solvador.android.ui.widget.AsToolbar;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;

public class MySettingActivity extends FragmentContainerActivity {

    @BindView(R.id.toolbar)
    AsToolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaskanswer);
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
