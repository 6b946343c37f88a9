/*
 * Hosts the offline video player in a container activity with no bar. onCreate inflates the player
 * layout and adjusts the status bar through StatusUtils.
 */
package rzx.kaixuetang.ui.pc.myDownload.video;

import android.content.res.Configuration;
import android.os.Bundle;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerNoBarActivity;
import rzx.kaixuetang.utils.StatusUtils;

public class VideoPlayActivity extends FragmentContainerNoBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        StatusUtils.setStatusBar(this, false, true);
    }

    /**
     * The body is left empty, so any request to change orientation has no effect and the current
     * orientation stays as it is.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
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
