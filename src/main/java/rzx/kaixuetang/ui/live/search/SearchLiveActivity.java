/*
 * Activity that only sets the live-search layout as its content; it keeps no state and starts no
 * search itself.
 */
package rzx.kaixuetang.ui.live.search;

import android.os.Bundle;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;

public class SearchLiveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_live);
    }
}
