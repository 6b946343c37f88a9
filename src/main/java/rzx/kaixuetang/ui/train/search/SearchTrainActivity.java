/*
 * Shows the training search screen by setting activity_search_train as content, adding no
 * behaviour beyond its base activity.
 */
package rzx.kaixuetang.ui.train.search;

import android.os.Bundle;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;

public class SearchTrainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_train);
    }
}
