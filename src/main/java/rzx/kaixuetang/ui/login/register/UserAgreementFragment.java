/*
 * Inflates the agreement layout. On creation it turns on the host's up arrow and puts the
 * agreement title in the host's action bar.
 */
package rzx.kaixuetang.ui.login.register;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;

/**
 * Shows the user agreement that the register screen asks the user to accept.
 */
public class UserAgreementFragment extends ABaseFragment {

    @Override
    public int inflateContentView() {
        return R.layout.fragment_user_agreement;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is a BaseActivity; any other host throws ClassCastException
        // here.
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar ab = activity.getSupportActionBar();
        // A host with no support action bar returns null, so the title step is skipped instead of
        // crashing.
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(R.string.user_agreement_title);
        }
    }
}
