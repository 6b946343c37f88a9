/*
 * Hosts a fragment container with its own layout and a title view, which callers fill through
 * setToolbarTitle.
 */
package rzx.kaixuetang.ui.organization;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;

public class OrgNoticeDetailActivity extends FragmentContainerActivity {

    TextView title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_notice_detail);
        title = (TextView) findViewById(R.id.title);
        // Moves the screen's initial focus onto the title view.
        title.requestFocus();
    }

    @Override
    public boolean onBackClick() {
        return super.onBackClick();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Works only after onCreate has looked up the title view; before that, the field is null.
     */
    public void setToolbarTitle(String titleString) {
        title.setText(titleString);
    }

}
