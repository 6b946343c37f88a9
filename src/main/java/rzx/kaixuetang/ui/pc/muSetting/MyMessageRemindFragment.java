/*
 * Message-reminder settings screen with a row that opens the course reminder screen and an image
 * button that flips between two drawable levels. Both views send their clicks to onClick, which
 * picks the action by view id.
 */
package rzx.kaixuetang.ui.pc.muSetting;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;

public class MyMessageRemindFragment extends ABaseFragment {

    @BindView(R.id.courseRemind_layout)
    RelativeLayout courseRemindLayout;

    @BindView(R.id.nightSetting_button)
    ImageView nightSettingButton;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_message_remind;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be MySettingActivity with a non-null support action bar, because the cast
        // and the calls below rely on both.
        MySettingActivity mySettingActivity= (MySettingActivity) getActivity();
        ActionBar ab = mySettingActivity.getSupportActionBar();
        ab.setTitle("消息提醒");
        ab.setDisplayHomeAsUpEnabled(true);
    }

    @OnClick({R.id.courseRemind_layout,R.id.nightSetting_button})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.courseRemind_layout:
                // Opens MyCourseRemindFragment in a new MySettingActivity with no arguments.
                MySettingActivity.launch(getActivity(), MySettingActivity.class, MyCourseRemindFragment.class,null);
                break;
            // The toggle state exists only in the drawable's level; this code does not save it
            // anywhere.
            case R.id.nightSetting_button:
                // Each tap switches the drawable level between 1 (on) and 0 (off).
                nightSettingButton.setImageLevel(1 - nightSettingButton.getDrawable().getLevel());
                break;
        }
    }

}
