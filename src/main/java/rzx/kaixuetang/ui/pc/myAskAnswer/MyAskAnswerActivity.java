/*
 * Container activity for the user's question-and-answer screen: it runs the
 * FragmentContainerActivity setup, then sets activity_myaskanswer as its content view, and hands
 * back presses and configuration changes straight to the superclass with no extra handling.
 */
package rzx.kaixuetang.ui.pc.myAskAnswer;

import android.content.res.Configuration;
import android.os.Bundle;

import butterknife.BindView;

import org.solvador.android.ui.widget.AsToolbar;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;

public class MyAskAnswerActivity extends FragmentContainerActivity {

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
