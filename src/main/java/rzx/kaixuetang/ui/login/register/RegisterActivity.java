/*
 * Runs the multi-step registration flow inside one fragment container. Each step fragment calls a
 * goto method, which hides the current step's fragment by its tag, adds or reuses the next one
 * with the data gathered so far as arguments, and records the change on the back stack. Back
 * presses reach onBackPress() through RegisterActivityHelper and pop one step at a time. The phone
 * number and code are passed from step 1 to step 2, and the password is added in step 3.
 */
package rzx.kaixuetang.ui.login.register;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;

public class RegisterActivity extends FragmentContainerActivity{

    /**
     * Tag of the password-entry step; also the tag gotoUserCheck() hides.
     */
    public static final String TAG_PASSWD_FRAGMENT = "tag_passwd_fragment";
    public static final String TAG_USER_CHECK_FRAGMENT = "tag_user_check_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installs the helper before super.onCreate(); its onBackClick() sends back presses to
        // onBackPress().
        setHelper(RegisterActivityHelper.class);
        super.onCreate(savedInstanceState);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle("注册");
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(false);
        }
    }

    /**
     * Moves from the first step, tagged FRAGMENT_TAG, to password entry with the phone and code as
     * arguments.
     */
    public void gotoInputPasswd(String phoneNum, String regCode) {
        Bundle args = new Bundle();
        args.putString("phone", phoneNum);
        args.putString("regCode", regCode);
        gotoFragmentByTag(FRAGMENT_TAG, TAG_PASSWD_FRAGMENT, RegisterInputPasswdFragment.class.getName(), args);
    }

    /**
     * Moves from password entry to the user check step, adding the password to the arguments.
     */
    public void gotoUserCheck(String phoneNum, String regCode, String passWord) {
        Bundle args = new Bundle();
        args.putString("phone", phoneNum);
        args.putString("regCode", regCode);
        args.putString("passWord", passWord);
        gotoFragmentByTag(TAG_PASSWD_FRAGMENT, TAG_USER_CHECK_FRAGMENT, RegisterUserCheckFragment.class.getName(), args);
    }

    // Hides the fragment tagged hideTag and shows the one tagged showTag on the back stack.
    private void gotoFragmentByTag(String hideTag, String showTag, String name, Bundle args) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction t = fragmentManager.beginTransaction();

        Fragment hidden = fragmentManager.findFragmentByTag(hideTag);
        Fragment shown = fragmentManager.findFragmentByTag(showTag);
        // An existing fragment with this tag is reused; otherwise one is created from the class
        // name.
        if (shown == null) {
            shown = Fragment.instantiate(RegisterActivity.this, name);
        }
        shown.setArguments(args);
        t.hide(hidden);
        // Recording the transaction lets popBackStackImmediate() undo both the hide and the add
        // together.
        t.addToBackStack(null);
        t.add(R.id.fragmentContainer, shown, showTag).commitAllowingStateLoss();
    }

    /**
     * Returns true if a step was popped and false when the back stack is empty.
     */
    public boolean onBackPress() {
        FragmentManager m = getSupportFragmentManager();
        return m.popBackStackImmediate();
    }
}
