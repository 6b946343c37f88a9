/*
 * Personal-center screen that shows the user's avatar, login name, level text and points, and
 * opens each personal section when tapped. onViewCreated first draws the profile JSON cached by
 * PrHelper, then starts AccountTask to fetch it again. On success the fetched profile is written
 * back into the cache, and the view is redrawn from that cache, so display always goes through the
 * stored JSON. While started, the fragment listens on EventBus and refetches on each
 * LoginEventMessage. A login-timeout failure shows a message, clears the refresh token and, after
 * 500 ms, finishes the host and opens login, at most once per instance.
 */
package rzx.kaixuetang.ui.pc;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;

import org.solvador.android.network.task.TaskException;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.bus.LoginEventMessage;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.pc.muSetting.MyPersonInfoFragment;
import rzx.kaixuetang.ui.pc.muSetting.MySettingActivity;
import rzx.kaixuetang.ui.pc.muSetting.MySettingFragment;
import rzx.kaixuetang.ui.pc.myAskAnswer.MyAskAnswerActivity;
import rzx.kaixuetang.ui.pc.myAskAnswer.MyAskAnswerFragment;
import rzx.kaixuetang.ui.pc.myDownload.MyDownloadActivity;
import rzx.kaixuetang.ui.pc.myDownload.MyDownloadFragment;
import rzx.kaixuetang.ui.pc.myFav.FavListFragment;
import rzx.kaixuetang.ui.pc.myIntegral.MyIntegralFragment;
import rzx.kaixuetang.ui.pc.myMessage.MyMessageFragment;
import rzx.kaixuetang.ui.pc.myNote.MyNotesFragment;
import rzx.kaixuetang.ui.pc.myOrders.MyOrdersListActivity;
import rzx.kaixuetang.ui.pc.myOrders.MyOrdersListFragment;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * 个人中心
 */
public class PersonCenterFragment extends ABaseFragment {
    @BindView(R.id.icon)
    SimpleDraweeView mIcon;

    @BindView(R.id.name)
    TextView mName;

    @BindView(R.id.level_name)
    TextView mLevelName;

    @BindView(R.id.integrate)
    TextView mIntegrate;

    /**
     * The profile last parsed from the cache; stays null until a non-empty cached JSON parses.
     */
    private ProfileBean mProfile;

    /**
     * Set only from a parsed profile, so it is null when no profile was cached; it is passed on to
     * the points screen.
     */
    private String accountId;

    private boolean isNeedReLogin = false;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_pc;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Drawing from the cache before the request gives the screen content right away; the
        // network result replaces it later.
        initView();
        //请求查询学员信息
        new AccountTask().execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * One handler serves every menu entry bound here; each case opens its own screen and passes no
     * arguments, except the points entry.
     */
    @OnClick({R.id.myDownload, R.id.myFav, R.id.myNote, R.id.myAskAnswer, R.id.myOrder_layout, R.id.myIntegral_layout, R.id.button_message, R.id.mySetting_layout,R.id.personInfo_layout})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.button_message:
                //消息
                FragmentContainerActivity.launch(getActivity(), MyMessageFragment.class, null);
                break;
            case R.id.personInfo_layout:
                MySettingActivity.launch(getActivity(), MySettingActivity.class, MyPersonInfoFragment.class, null);
                break;
            case R.id.myDownload:
                //下载管理
                MyDownloadActivity.launch(getActivity(), MyDownloadActivity.class, MyDownloadFragment.class, null);
                break;
            case R.id.myFav:
                //我的收藏
                FragmentContainerActivity.launch(getActivity(), FavListFragment.class, null);
                break;
            case R.id.myAskAnswer:
                //我的问答
                MyAskAnswerActivity.launch(getActivity(), MyAskAnswerActivity.class, MyAskAnswerFragment.class, null);
                break;
            case R.id.myNote:
                //我的笔记
                FragmentContainerActivity.launch(getActivity(), MyNotesFragment.class, null);
                break;
            case R.id.myOrder_layout:
                //我的订单
                MyOrdersListActivity.launch(getActivity(), MyOrdersListActivity.class, MyOrdersListFragment.class, null);
                break;
            case R.id.myIntegral_layout:
                //我的积分
                FragmentArgs args = new FragmentArgs();
                // The points screen receives the account id under the key "accountId"; this may be
                // null if no profile has been cached yet.
                args.add("accountId", accountId);
                FragmentContainerActivity.launch(getActivity(), MyIntegralFragment.class, args);
                break;
            case R.id.mySetting_layout:
                //设置
                MySettingActivity.launch(getActivity(), MySettingActivity.class, MySettingFragment.class, null);
                break;
            default:
                break;
        }
    }

    private void initView(){
        //显示信息
        setProfileInfoView();
    }

    private void setProfileInfoView() {
        String profileStr = PrHelper.getPrProfileInfo();
        // A null or empty cache leaves all four views at their layout defaults.
        if (!TextUtils.isEmpty(profileStr)) {
            mProfile = JSON.parseObject(profileStr, ProfileBean.class);
            if (mProfile != null) {
                accountId = mProfile.getId();
                // The avatar path from the profile is inserted into a fixed upload base URL
                // through the %s placeholder.
                mIcon.setImageURI(Uri.parse(String.format("http://static.media.example/uploadfiles%s", mProfile.getAvatar())));
                mName.setText(mProfile.getLoginName());
                mLevelName.setText("坚持学习：暂无");
                // The points value is formatted into the pc_intergrate string resource.
                mIntegrate.setText(String.format(getString(R.string.pc_intergrate),mProfile.getIntegrate()));
            }
        }
    }

    /**
     * Runs on the main thread, so the task is started from the UI thread as in onViewCreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEventMessage message) {
        new AccountTask().execute();
    }


    @Override
    public void onStart() {
        // Registration lasts from onStart to onStop, so login events posted while the fragment is
        // stopped are not received and do not trigger a refetch.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * 查询用户信息
     */
    private class AccountTask extends ABaseTask<Void, Void, CommonBean<ProfileBean>> {

        public AccountTask() {
            // The "account_info" string is passed to the ABaseTask constructor.
            super("account_info");
        }

        @Override
        public CommonBean<ProfileBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getAccountInfo();
        }

        @Override
        protected void onSuccess(CommonBean<ProfileBean> profileBeanCommonBean) {
            super.onSuccess(profileBeanCommonBean);
            // The cache and view are updated only for status 200 with a non-null result; otherwise
            // the earlier cached profile stays on screen.
            if (profileBeanCommonBean.getStatus() == 200 && profileBeanCommonBean.getResult() != null) {
                ProfileBean profile = profileBeanCommonBean.getResult();
                // The profile is stored as JSON and then read back by setProfileInfoView, which
                // keeps the cache and the screen in step.
                PrHelper.setPrProfileInfo(JSON.toJSONString(profile));
                //显示信息
                setProfileInfoView();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())){
                if (!isNeedReLogin ){
                    isNeedReLogin = true;
                    // An empty token means there was no login, so a fixed not-logged-in message is
                    // shown instead of the server's message.
                    ToastUtil.showDiyToast(getActivity(), PrHelper.getToken().isEmpty() ? "您还没有登录" : exception.getMessage());
                    //删除refreshToken
                    PrHelper.removeRefreshToken();
                    //登出操作
                    Handler relogin = new Handler();
                    relogin.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().finish();
                                // Unlike the one-argument launch used elsewhere, this call passes
                                // true to LoginActivity.launch.
                                LoginActivity.launch(getActivity(), true);
                            }
                        }
                    }, 500);
                }
            }
        }
    }


}
