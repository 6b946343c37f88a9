/*
 * Shows the organisation picker screen by setting activity_choose_org as the content view on top
 * of BaseActivity's setup.
 */
package rzx.kaixuetang.ui.login.register;

import android.os.Bundle;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;

public class ChooseOrgActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_org);
    }
}
