/*
 * Activity that inflates activity_myorders once the fragment-container base has done its own
 * onCreate work; the back-click and configuration-change overrides only pass through to the base
 * class.
 */
package rzx.kaixuetang.ui.pc.myOrders;

import android.content.res.Configuration;
import android.os.Bundle;

import butterknife.BindView;

import org.solvador.android.ui.widget.AsToolbar;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;

public class MyOrdersListActivity extends FragmentContainerActivity {

    /**
     * Annotated for Butter Knife, so it stays null until a bind runs against this activity's
     * layout.
     */
    @BindView(R.id.toolbar)
    AsToolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorders);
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
