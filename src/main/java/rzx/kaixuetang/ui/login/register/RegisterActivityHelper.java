/*
 * Sends back clicks in RegisterActivity to its onBackPress(); in other activities it uses the base
 * behaviour.
 */
package rzx.kaixuetang.ui.login.register;

import rzx.kaixuetang.ui.base.activity.basic.BaseActivityHelper;

public class RegisterActivityHelper extends BaseActivityHelper {

    @Override
    public boolean onBackClick() {

        if (getActivity() instanceof RegisterActivity) {

            RegisterActivity activity = ((RegisterActivity) getActivity());
            return activity.onBackPress();
        }

        return super.onBackClick();
    }
}
