package rzx.kaixuetang.ui.login.register;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;

public class RegisterActivity extends FragmentContainerActivity{

    public static final String TAG_PASSWD_FRAGMENT = "tag_passwd_fragment";
    public static final String TAG_USER_CHECK_FRAGMENT = "tag_user_check_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setHelper(RegisterActivityHelper.class);
        super.onCreate(savedInstanceState);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle("注册");
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(false);
        }
    }

    public void gotoInputPasswd(String phoneNum, String regCode) {
        Bundle args = new Bundle();
        args.putString("phone", phoneNum);
        args.putString("regCode", regCode);
        gotoFragmentByTag(FRAGMENT_TAG, TAG_PASSWD_FRAGMENT, RegisterInputPasswdFragment.class.getName(), args);
    }

    public void gotoUserCheck(String phoneNum, String regCode, String passWord) {
        Bundle args = new Bundle();
        args.putString("phone", phoneNum);
        args.putString("regCode", regCode);
        args.putString("passWord", passWord);
        gotoFragmentByTag(TAG_PASSWD_FRAGMENT, TAG_USER_CHECK_FRAGMENT, RegisterUserCheckFragment.class.getName(), args);
    }

    // Hides the fragment tagged tag1 and shows the one tagged tag2 on the back stack.
    private void gotoFragmentByTag(String tag1, String tag2, String name, Bundle args) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction t = fragmentManager.beginTransaction();

        Fragment f1 = fragmentManager.findFragmentByTag(tag1);
        Fragment fR = fragmentManager.findFragmentByTag(tag2);
        if (fR == null) {
            fR = Fragment.instantiate(RegisterActivity.this, name);
        }
        fR.setArguments(args);
        t.hide(f1);
        t.addToBackStack(null);
        t.add(R.id.fragmentContainer, fR, tag2).commitAllowingStateLoss();
    }

    public boolean onBackPress() {
        FragmentManager m = getSupportFragmentManager();
        return m.popBackStackImmediate();
    }
}
