/*
 * Study screen with three tabs of StudyingFragment split by study status, and a header showing the
 * user's organisation. requestData reloads the base data and then runs AccountTask, which hides
 * the title row while it runs and fills it through setHeaderView. Tapping the title opens the
 * organisation's detail page when the profile names one. Two broadcast receivers, registered in
 * onActivityCreated and unregistered in onDestroy, hide or show the whole header when they receive
 * the actions "hideHeaderLayout" and "showHeaderLayout". A login timeout clears the refresh token
 * and sends the user to login once.
 */
package rzx.kaixuetang.ui.study;

import android.animation.LayoutTransition;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;
import org.solvador.android.support.bean.TabItem;

import rzx.kaixuetang.R;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.ATabsTabLayoutFragment;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.organization.OrgDetailFragment;
import rzx.kaixuetang.ui.pc.ProfileBean;
import rzx.kaixuetang.ui.study.courseStudy.StudyingFragment;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class OldStudyFragment extends ATabsTabLayoutFragment {

    public static final String FRAGMENT_TITLE_1 = "正在学习";
    public static final String FRAGMENT_TITLE_2 = "即将开课";
    public static final String FRAGMENT_TITLE_3 = "完结课程";

    /**
     * Header views bound by OldStudyFragment_ViewBinding; they are only usable while the view is
     * bound.
     */
    @BindView(R.id.header_layout)
    LinearLayout headerLayout;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.tv_org_name)
    TextView orgName;
    @BindView(R.id.ib_goto_org)
    ImageButton gotoOrg;

    private String[] titles = {FRAGMENT_TITLE_1, FRAGMENT_TITLE_2, FRAGMENT_TITLE_3};
    /**
     * Set on the first login-timeout failure so later failures do not repeat the redirect; this
     * class never resets it.
     */
    private boolean isNeedReLogin = false;
    /**
     * Created and registered in onActivityCreated; onDestroy unregisters these same instances, so
     * it relies on onActivityCreated having run first.
     */
    private HideHeaderLayoutReceiver hideHeaderLayoutReceiver;
    private ShowHeaderLayoutReceiver showHeaderLayoutReceiver;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_study;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ArrayList generateTabs() {
        ArrayList<TabItem> items = new ArrayList<>();

        for (String title : titles) {
            TabItem item = new TabItem();
            item.setTitle(title);

            items.add(item);
        }

        return items;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TabLayout tabLayout = getTablayout();
        tabLayout.setTabTextColors(getResources().getColor(R.color.colorBlack), getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //设置显示和隐藏Header广播监听器
        IntentFilter hIntentFilter = new IntentFilter("hideHeaderLayout");
        hideHeaderLayoutReceiver = new HideHeaderLayoutReceiver();

        IntentFilter sIntentFilter = new IntentFilter("showHeaderLayout");
        showHeaderLayoutReceiver = new ShowHeaderLayoutReceiver();

        // The receivers are tied to the host activity's context, which is why onDestroy must
        // unregister them through getActivity().
        getActivity().registerReceiver(hideHeaderLayoutReceiver, hIntentFilter);
        getActivity().registerReceiver(showHeaderLayoutReceiver, sIntentFilter);

        //开启布局过渡效果
        LayoutTransition transition = new LayoutTransition();
        // Changes to headerLayout's child views are animated from now on.
        headerLayout.setLayoutTransition(transition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(hideHeaderLayoutReceiver);
        getActivity().unregisterReceiver(showHeaderLayoutReceiver);
    }

    @Override
    protected Fragment newFragment(TabItem bean) {
        Bundle args = new Bundle();

        // Only the first two titles are tested; the third and any unknown title fall to the else
        // branch, so each tab gets a study type.
        if (FRAGMENT_TITLE_1.equals(bean.getTitle())) {
            args.putString(StudyingFragment.PARAM_STUDY_TYPE, StudyingFragment.PARAM_STUDY_TYPE_STUDYING);
        } else if (FRAGMENT_TITLE_2.equals(bean.getTitle())) {
            args.putString(StudyingFragment.PARAM_STUDY_TYPE, StudyingFragment.PARAM_STUDY_TYPE_UNSTUDY);
        } else {
            args.putString(StudyingFragment.PARAM_STUDY_TYPE, StudyingFragment.PARAM_STUDY_TYPE_FINISH);
        }

        return Fragment.instantiate(getContext(), StudyingFragment.class.getName(), args);
    }

    @Override
    public void requestData() {
        super.requestData();
        new AccountTask().execute();
    }

    private void setHeaderView(final ProfileBean profileBean) {
        // The organisation header needs all three values: the org id, the org name and the stored
        // org path; if any is null the header falls back to the text "我的学习" with the arrow hidden.
        if (profileBean.getInOrganiza() != null
                && profileBean.getInOrganizaName() != null
                && PrHelper.getOrgpath() != null) {
            orgName.setText(profileBean.getInOrganizaName());
            gotoOrg.setVisibility(View.VISIBLE);

            // The click listener is set in this branch. The fallback branch clears a listener set
            // by an earlier load.
            titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentArgs args = new FragmentArgs();
                    // The org id and name come from the profile loaded at the time, while the org
                    // path is read again from PrHelper when the title is clicked.
                    args.add(OrgDetailFragment.PARAM_ORGID, profileBean.getInOrganiza());
                    args.add(OrgDetailFragment.PARAM_ORGNAME, profileBean.getInOrganizaName());
                    args.add(OrgDetailFragment.PARAM_ORGPATH, PrHelper.getOrgpath());
                    FragmentContainerActivity.launch(getActivity(), OrgDetailFragment.class, args);
                }
            });

        } else {
            orgName.setText("我的学习");
            gotoOrg.setVisibility(View.GONE);
            titleLayout.setOnClickListener(null);
        }
    }

    private class AccountTask extends WorkTask<Void, Void, CommonBean<ProfileBean>> {

        @Override
        public CommonBean<ProfileBean> workInBackground(Void... voids) throws TaskException {
            return UStudySdk.getInstance().getAccountInfo();
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            // The title stays hidden until the request finishes. onSuccess shows it again for any
            // status, and onFailure shows it again too.
            titleLayout.setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onSuccess(CommonBean<ProfileBean> profileCommonBean) {
            super.onSuccess(profileCommonBean);
            titleLayout.setVisibility(View.VISIBLE);
            // A status other than 200 or a null result leaves the header text and click handling
            // as they were before this request.
            if (profileCommonBean.getStatus() == 200) {
                if (profileCommonBean.getResult() != null) {
                    ProfileBean profileBean = profileCommonBean.getResult();
                    setHeaderView(profileBean);
                }
            }

        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            titleLayout.setVisibility(View.VISIBLE);
            // valueOf needs the code to be a TaskError constant name; any other code makes it
            // throw IllegalArgumentException here.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), exception.getMessage());

                    PrHelper.removeRefreshToken();
                    // The activity is finished and login is opened 500 ms later, only if the
                    // fragment still has an activity then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().finish();
                                LoginActivity.launch(getActivity());
                            }
                        }
                    }, 500);
                }
            }
        }
    }

    /**
     * Removes the whole header from layout when a "hideHeaderLayout" broadcast arrives.
     */
    class HideHeaderLayoutReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            headerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Brings the header back when a "showHeaderLayout" broadcast arrives.
     */
    class ShowHeaderLayoutReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            headerLayout.setVisibility(View.VISIBLE);
        }
    }
}
