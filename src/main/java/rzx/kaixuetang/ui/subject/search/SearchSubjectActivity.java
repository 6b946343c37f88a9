/*
 * Hosts the subject search screen by inflating the activity_search_subject layout, adding nothing
 * beyond its base class's setup.
 */
package rzx.kaixuetang.ui.subject.search;

import android.os.Bundle;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;

/**
 * @描述 我的专题课搜索页
 */
public class SearchSubjectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_subject);
    }

}
