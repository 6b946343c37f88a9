/*
 * Shows the installed app's version code and version name on an about screen. On creation it sets
 * a fixed action bar title and the up arrow. onViewCreated then fills the two bound TextViews from
 * the package info that PackageManager returns.
 */
package rzx.kaixuetang.ui.pc.muSetting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;

public class AboutKaixtFragment extends ABaseFragment {

    @BindView(R.id.version_code)
    TextView versionCode_tv;

    @BindView(R.id.version_name)
    TextView versionName_tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host activity is a BaseActivity. ab is checked because
        // getSupportActionBar returns null when the activity has no action bar.
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setTitle("关于开学堂");
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_abount_kaixt;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            PackageManager packageManager = getActivity().getPackageManager();
            // Flag 0 asks for no extra package data, since only versionCode and versionName are
            // read. If the lookup or setText throws, the stack trace is printed and the views keep
            // their layout text.
            PackageInfo packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            versionCode_tv.setText("版本号："+packageInfo.versionCode+"");
            versionName_tv.setText("版本名：V"+packageInfo.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
