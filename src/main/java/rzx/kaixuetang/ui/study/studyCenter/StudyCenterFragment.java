/*
 * Builds a study-center page: a header with the signed-in account, a three-tab course list, a
 * training-class list, and panels for subject and live courses, each list backed by its own
 * background WorkTask. Every list task shows its section's progress bar in onPrepare, fetches a
 * CommonBean from the UStudySdk singleton in workInBackground, and on a 200 result with a body
 * either binds a freshly built adapter or shows the section's empty tip. The three course tasks
 * share one recycler view and use currentSelectCourseType to drop results for a tab that is no
 * longer selected. All nine tasks share isNeedReLogin, so a login timeout redirects to login at
 * most once per fragment. Account and training data load from requestData, the first course tab
 * from onViewCreated, and a RefreshMyStudyCourseEvent reloads the selected tab and the training
 * list.
 */
package rzx.kaixuetang.ui.study.studyCenter;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.bus.RefreshMyStudyCourseEvent;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.pc.ProfileBean;
import rzx.kaixuetang.ui.study.LiveStudy.LiveStudyFragment;
import rzx.kaixuetang.ui.study.courseStudy.CourseStudyFragment;
import rzx.kaixuetang.ui.study.courseStudy.StudyCourseNewBean;
import rzx.kaixuetang.ui.study.subjectStudy.SubjectCourseExpAdapter;
import rzx.kaixuetang.ui.study.subjectStudy.SubjectStudyBean;
import rzx.kaixuetang.ui.study.subjectStudy.SubjectStudyFragment;
import rzx.kaixuetang.ui.study.trainStudy.TrainCourseExpAdapter;
import rzx.kaixuetang.ui.study.trainStudy.TrainStudyBean;
import rzx.kaixuetang.ui.study.trainStudy.TrainStudyFragment;
import rzx.kaixuetang.ui.widge.CustomExpandableListView;
import rzx.kaixuetang.ui.widge.ReMeasureRecyclerView;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.TabLayoutUtil;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * 我的学习
 */

public class StudyCenterFragment extends ABaseFragment {

    /**
     * Avatar image in the header. It takes focus in onViewCreated, and setHeaderView loads it from
     * the profile's avatar path.
     */
    @BindView(R.id.icon)                 SimpleDraweeView            icon;
    @BindView(R.id.tv_account_name)      TextView                    tvAccountName;    //顶部 账号
    @BindView(R.id.tv_org_name)          TextView                    orgName;          //顶部“学习中心”固定text
    @BindView(R.id.ib_goto_org)          ImageButton                 gotoOrg;          //占位按钮，不显示

    /**
     * setHeaderView scrolls this back to the top once the account header has been filled.
     */
    @BindView(R.id.scv_study_center)      ScrollView                mscrollView;        //整页滚动容器
    /**
     * The three tabs added in initTabLayout select which course list fills the shared course views
     * below; there is no per-tab view.
     */
    @BindView(R.id.course_tablayout)      TabLayout                 mTabLayout;   //我的课程
    /**
     * These four course views are driven by NowCourseTask, BeforeCourseTask and AgoCourseTask
     * alike. The last task whose tab is still selected decides which of panel, tip and bar is
     * visible.
     */
    @BindView(R.id.pb_course)             ProgressBar               courseProgressBar;    //课程进度条
    @BindView(R.id.ll_course_content)     LinearLayout              llCourseContent;      //课程内容panel
    @BindView(R.id.course_recyclerView)   ReMeasureRecyclerView     mRecyclerView;        //课程列表
    @BindView(R.id.tv_nocourse_layout)    TextView                  noCourseTip;          //无课程提示

    /**
     * Training views are filled only by TrainCourseTask. Its onFailure hides the expandable list
     * itself, not the panel, so a later success must make the list visible again.
     */
    @BindView(R.id.pb_train)              ProgressBar               trainProgressBar;     //培训班进度条
    @BindView(R.id.ll_train_content)      LinearLayout              llTrainContent;       //培训班内容panel
    @BindView(R.id.train_expandableListView) CustomExpandableListView trainExpListView;   //培训班 CustomExpandableListView
    @BindView(R.id.tv_notrain_layout)     TextView                  noTrainTip;           //无培训班提示

    /**
     * Subject views are filled only by SubjectCourseTask, which uses the same progress, panel and
     * tip pattern as the training section.
     */
    @BindView(R.id.pb_subject)              ProgressBar               subjectProgressBar;     //资格科目进度条
    @BindView(R.id.ll_subject_content)      LinearLayout              llSubjectContent;       //资格科目内容panel
    @BindView(R.id.subject_expandableListView) CustomExpandableListView subjectExpListView;   //资格科目 CustomExpandableListView
    @BindView(R.id.tv_nosubject_layout)     TextView                  noSubjectTip;      //无资格科目提示

    /**
     * Live-course views are shared by the three live tasks. Unlike the course tasks, those tasks
     * check no selected type, so whichever finishes last fills them.
     */
    @BindView(R.id.pb_live)              ProgressBar               liveProgressBar;     //直播课 进度条
    @BindView(R.id.ll_live_content)      LinearLayout              llLiveContent;       //直播课 内容panel
    @BindView(R.id.live_recyclerView)    ReMeasureRecyclerView     liveRecyclerView;        //直播课 列表
    @BindView(R.id.tv_nolive_layout)     TextView                  noLiveTip;           //无直播课提示

    @BindView(R.id.btn_course_more)     ImageButton                 moreCourseBtn;

    //我的课程
    NowAdapter nowAdapter = null;
    /**
     * Each of these holds the adapter built by the most recent successful load of its tab. A new
     * adapter is built and assigned on every success; the previous one is simply replaced.
     */
    BeforeAdapter beforeAdapter = null;
    AgoAdapter agoAdapter = null;
    //直播课
    LiveNowAdapter liveNowAdapter = null;
    /**
     * Same as the course adapters: each live task replaces its field and the live recycler's
     * adapter on every non-empty success.
     */
    LiveBeforeAdapter liveBeforeAdapter = null;
    LiveAgoAdapter liveAgoAdapter = null;
    /**
     * The course tasks and the event handler compare currentSelectCourseType against these with
     * ==. That works only because the field is ever assigned one of these three references and
     * nothing else.
     */
    private static String TYPE_NOW = "type_now", TYPE_BEFORE = "type_before", TYPE_AGO = "type_ago";
    /**
     * Written only by the tab listener in initTabLayout. It is read by the three course tasks to
     * discard stale results and by onRefreshMyStudyCourseEvent to pick which list to reload. It
     * starts as TYPE_NOW to match the first tab, which initTabLayout loads by default.
     */
    private String currentSelectCourseType = TYPE_NOW;//当前选择Tab类型

    /**
     * Shared by every task's onFailure. The first login timeout sets it, and nothing in this class
     * clears it, so later timeouts in the same fragment show no toast and schedule no second
     * redirect.
     */
    private boolean isNeedReLogin = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens here and unregistration in onDestroy, so the fragment receives
        // refresh events for its whole lifetime, including while its view is being rebuilt.
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Must stay paired with the register call in onCreate, or the bus would keep a reference
        // to a destroyed fragment and keep calling its handler.
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the tasks it starts touch views in onPrepare. It
     * reloads the course list for the selected tab plus the training list; the account header and
     * the live panel are not refreshed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMyStudyCourseEvent(RefreshMyStudyCourseEvent event) {
        // 开始刷新面板
        if (currentSelectCourseType == TYPE_NOW) {
            new NowCourseTask().execute();
        } else if (currentSelectCourseType == TYPE_AGO) {
            new AgoCourseTask().execute();
        } else if (currentSelectCourseType == TYPE_BEFORE) {
            new BeforeCourseTask().execute();
        }
        new TrainCourseTask().execute();
    }

    @Override
    public int inflateContentView() {
        // Layout that holds every view bound by the @BindView fields above.
        return R.layout.fragment_studycenter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The bound views are only usable after super.onViewCreated, so initTabLayout, which
        // touches mTabLayout and starts the first course load, must run after it.
        super.onViewCreated(view, savedInstanceState);
        // Focus goes to the avatar at the top of the page when the view is created.
        icon.requestFocus();
        initTabLayout();
    }

    @OnClick({R.id.btn_train_more, R.id.btn_live_more, R.id.btn_subject_more, R.id.btn_course_more})
    public void onClick(View view) {
        // Each "more" button opens the full list for its section in a FragmentContainerActivity,
        // with no arguments passed.
        switch (view.getId()) {
            case R.id.btn_train_more://培训班更多
                FragmentContainerActivity.launch(getActivity(), TrainStudyFragment.class, null);
                break;
            case R.id.btn_live_more://直播课 更多
                FragmentContainerActivity.launch(getActivity(), LiveStudyFragment.class, null);
                break;
            case R.id.btn_subject_more://资格科目更多
                FragmentContainerActivity.launch(getActivity(), SubjectStudyFragment.class, null);
                break;
            case R.id.btn_course_more://我的课程更多
                FragmentContainerActivity.launch(getActivity(), CourseStudyFragment.class, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void requestData() {
        // Loads the data not tied to a tab: the account header and the training list. The course
        // list is started separately by initTabLayout.
        super.requestData();

        new AccountTask().execute();
        new TrainCourseTask().execute();//培训班课程

    }


    /**
     * Adds three tabs whose texts are later used to identify them in the listener, so the strings
     * set here and those compared below must stay identical.
     */
    private void initTabLayout() {
        //添加tab选项卡
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        //设置tab名称
        mTabLayout.getTabAt(0).setText("正在学习");
        mTabLayout.getTabAt(1).setText("即将开课");
        mTabLayout.getTabAt(2).setText("完结课程");
        // 设置tab宽度 参数 左 右
        TabLayoutUtil.setIndicator(mTabLayout, 20, 20);

        // default
        new NowCourseTask().execute();

        //TabLayout的OnTabSelectedListener
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) { //被选中

                // Tabs are identified by their text, not their position. A tab whose text matches
                // none of the three changes nothing.
                if (tab.getText().equals("正在学习")) {
                    currentSelectCourseType = TYPE_NOW;
                    new NowCourseTask().execute();
                } else if (tab.getText().equals("完结课程")) {
                    currentSelectCourseType = TYPE_AGO;
                    new AgoCourseTask().execute();
                } else if (tab.getText().equals("即将开课")) {
                    currentSelectCourseType = TYPE_BEFORE;
                    new BeforeCourseTask().execute();
                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { //未被选中
            }

            // Tapping the selected tab again reloads it, using the same text matching as
            // onTabSelected.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {//重新选中
                if (tab.getText().equals("正在学习")) {
                    currentSelectCourseType = TYPE_NOW;
                    new NowCourseTask().execute();
                } else if (tab.getText().equals("完结课程")) {
                    currentSelectCourseType = TYPE_AGO;
                    new AgoCourseTask().execute();
                } else if (tab.getText().equals("即将开课")) {
                    currentSelectCourseType = TYPE_BEFORE;
                    new BeforeCourseTask().execute();
                }
            }
        });

    }

    /**
     * Fills the header from a loaded profile: a fixed title, a hidden organisation button, the
     * avatar and the login name, then resets the page scroll to the top.
     */
    private void setHeaderView(ProfileBean profile) {
        orgName.setText("学习中心");
        gotoOrg.setVisibility(View.GONE);
        // The avatar value is a path appended to a fixed upload base URL. For example, an avatar
        // of "/img/a.png" yields that base followed by "/img/a.png".
        String avatar = String.format("http://static.study.example/uploadfiles%s", profile.getAvatar());
        icon.setImageURI(Uri.parse(avatar));
        tvAccountName.setText(profile.getLoginName());
        mscrollView.scrollTo(0,0);
    }

    /**
     * Loads the signed-in account profile for the header. It has no progress UI; only a 200 status
     * with a non-null body updates the view, and other responses are ignored silently.
     */
    private class AccountTask extends WorkTask<Void, Void, CommonBean<ProfileBean>> {

        public AccountTask() {
        }

        @Override
        public CommonBean<ProfileBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getAccountInfo();
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
        }

        @Override
        protected void onSuccess(CommonBean<ProfileBean> result) {
            super.onSuccess(result);

            if (result.getStatus() == 200 && result.getResult() != null) {

                ProfileBean profile = result.getResult();
                setHeaderView(profile);

            }

        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);

            // The failure code is mapped to a TaskError by name. Only a login timeout leads to any
            // action here; other failures leave the header unchanged.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                // Several tasks run at once and can all time out together. The shared flag makes
                // only the first one show the toast and schedule the redirect.
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    // With no stored token the user is told they are not logged in; otherwise the
                    // exception's own message is shown.
                    ToastUtil.showDiyToast(getActivity(), PrHelper.getToken().isEmpty() ? "您还没有登录" : exception.getMessage());
                    // The refresh token is removed before the user is sent to login.
                    PrHelper.removeRefreshToken();
                    // Waits 500 ms, then, only if the fragment is still attached, finishes the
                    // host activity and opens LoginActivity with true as its flag.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().finish();
                                LoginActivity.launch(getActivity(), true);
                            }
                        }
                    }, 500);
                }
            }
        }
    }


    /**
     * One of three tasks that fill the same progress bar, panel, tip and recycler view. A result
     * is dropped when its tab is no longer the selected one, so a late result from an earlier
     * tab does not replace the list.
     */
    class NowCourseTask extends WorkTask<Void, Void, CommonBean<StudyCourseNewBean>> {

        /**
         * Shows only the progress bar while loading; the panel and the no-course tip are hidden
         * until onSuccess chooses one of them.
         */
        @Override
        protected void onPrepare() {
            super.onPrepare();
            courseProgressBar.setVisibility(View.VISIBLE);
            llCourseContent.setVisibility(View.INVISIBLE);
            noCourseTip.setVisibility(View.INVISIBLE);
        }

        @Override
        public CommonBean<StudyCourseNewBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getNowCourseList();
        }

        @Override
        protected void onSuccess(CommonBean<StudyCourseNewBean> commonBean) {
            super.onSuccess(commonBean);
            // Trace: the user is on "正在学习" and switches to "即将开课" before this task returns. The
            // type is then TYPE_BEFORE, so this result is dropped, and the progress bar stays up
            // for BeforeCourseTask to settle.
            if (currentSelectCourseType != TYPE_NOW) {
                return;
            }

            courseProgressBar.setVisibility(View.INVISIBLE);

            // A 200 status with a body leads to either the empty tip or the list. Any other
            // response keeps both hidden and shows an error dialog instead.
            if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {

                if (commonBean.getResult().getList().isEmpty()) {
                    llCourseContent.setVisibility(View.INVISIBLE);
                    noCourseTip.setVisibility(View.VISIBLE);
                } else {

                    llCourseContent.setVisibility(View.VISIBLE);
                    noCourseTip.setVisibility(View.INVISIBLE);

                    // A new LinearLayoutManager is set on every non-empty load, together with a
                    // new adapter, so the recycler view is rebuilt from scratch each time.
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                    nowAdapter = new NowAdapter(getActivity(), commonBean.getResult().getList());
                    mRecyclerView.setAdapter(nowAdapter);
                }

            } else {
                // Falls back to the literal "error" when the response carries no message, so the
                // dialog never shows empty content.
                String info = "error";
                if (!TextUtils.isEmpty(commonBean.getMessage())) {
                    info = commonBean.getMessage();
                }
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("错误")
                        .setContentText(info)
                        .setConfirmText("OK")
                        .show();
            }

        }

        @Override
        protected void onFailure(TaskException exception) {
            // Only a login timeout is acted on. Any other failure code leaves the views as
            // onPrepare set them.
            super.onFailure(exception);

            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), PrHelper.getToken().isEmpty() ? "您还没有登录" : exception.getMessage());
                    PrHelper.removeRefreshToken();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().finish();
                                LoginActivity.launch(getActivity(), true);
                            }
                        }
                    }, 500);
                }
            }
        }

    }

    /**
     * Loads the "即将开课" list into the shared course views. It is the same as NowCourseTask except
     * for the SDK call, the adapter type and the tab type it checks.
     */
    class BeforeCourseTask extends WorkTask<Void, Void, CommonBean<StudyCourseNewBean>> {

        @Override
        protected void onPrepare() {
            super.onPrepare();
            courseProgressBar.setVisibility(View.VISIBLE);
            llCourseContent.setVisibility(View.INVISIBLE);
            noCourseTip.setVisibility(View.INVISIBLE);
        }

        @Override
        public CommonBean<StudyCourseNewBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getBeforeCourseList();
        }

        @Override
        protected void onSuccess(CommonBean<StudyCourseNewBean> commonBean) {
            super.onSuccess(commonBean);
            // Results arriving after the user has left the "即将开课" tab are dropped so they cannot
            // overwrite the list of the tab now shown.
            if (currentSelectCourseType != TYPE_BEFORE) {
                return;
            }

            courseProgressBar.setVisibility(View.INVISIBLE);

            if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {

                if (commonBean.getResult().getList().isEmpty()) {
                    llCourseContent.setVisibility(View.INVISIBLE);
                    noCourseTip.setVisibility(View.VISIBLE);
                } else {
                    llCourseContent.setVisibility(View.VISIBLE);
                    noCourseTip.setVisibility(View.INVISIBLE);
                    // The layout manager and adapter are replaced on every non-empty load, as in
                    // NowCourseTask.
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                    beforeAdapter = new BeforeAdapter(getActivity(), commonBean.getResult().getList());
                    mRecyclerView.setAdapter(beforeAdapter);
                }

            } else {
                // An empty or missing message falls back to "error" for the dialog text.
                String info = "error";
                if (!TextUtils.isEmpty(commonBean.getMessage())) {
                    info = commonBean.getMessage();
                }
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("错误")
                        .setContentText(info)
                        .setConfirmText("OK")
                        .show();
            }

        }

        @Override
        protected void onFailure(TaskException exception) {
            // Only a login timeout triggers the shared one-time toast and redirect; other failures
            // change no views.
            super.onFailure(exception);

            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), PrHelper.getToken().isEmpty() ? "您还没有登录" : exception.getMessage());
                    PrHelper.removeRefreshToken();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().finish();
                                LoginActivity.launch(getActivity(), true);
                            }
                        }
                    }, 500);
                }
            }
        }

    }

    /**
     * Loads the "完结课程" list into the shared course views. It is the same as the other two course
     * tasks apart from the SDK call, the adapter type and TYPE_AGO.
     */
    class AgoCourseTask extends WorkTask<Void, Void, CommonBean<StudyCourseNewBean>> {

        @Override
        protected void onPrepare() {
            super.onPrepare();
            courseProgressBar.setVisibility(View.VISIBLE);
            llCourseContent.setVisibility(View.INVISIBLE);
            noCourseTip.setVisibility(View.INVISIBLE);
        }

        @Override
        public CommonBean<StudyCourseNewBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getAgoCourseList();
        }

        @Override
        protected void onSuccess(CommonBean<StudyCourseNewBean> commonBean) {
            super.onSuccess(commonBean);
            // Results for "完结课程" are discarded once another tab has been selected, leaving the
            // shared views to that tab's task.
            if (currentSelectCourseType != TYPE_AGO) {
                return;
            }

            courseProgressBar.setVisibility(View.INVISIBLE);

            if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {

                if (commonBean.getResult().getList().isEmpty()) {
                    llCourseContent.setVisibility(View.INVISIBLE);
                    noCourseTip.setVisibility(View.VISIBLE);
                } else {
                    llCourseContent.setVisibility(View.VISIBLE);
                    noCourseTip.setVisibility(View.INVISIBLE);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                    // A new adapter is built for every non-empty result and replaces whatever list
                    // the recycler view held before.
                    agoAdapter = new AgoAdapter(getActivity(), commonBean.getResult().getList());
                    mRecyclerView.setAdapter(agoAdapter);
                }

            } else {
                // The error dialog text is the server message when present, otherwise "error".
                String info = "error";
                if (!TextUtils.isEmpty(commonBean.getMessage())) {
                    info = commonBean.getMessage();
                }
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("错误")
                        .setContentText(info)
                        .setConfirmText("OK")
                        .show();
            }

        }

        @Override
        protected void onFailure(TaskException exception) {
            // Login timeouts are handled as in the other tasks; other failure codes leave the
            // course views unchanged.
            super.onFailure(exception);

            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), PrHelper.getToken().isEmpty() ? "您还没有登录" : exception.getMessage());
                    PrHelper.removeRefreshToken();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().finish();
                                LoginActivity.launch(getActivity(), true);
                            }
                        }
                    }, 500);
                }
            }
        }

    }

    /**
     * 资格科目
     */
    class SubjectCourseTask extends WorkTask<Void, Void, CommonBean<SubjectStudyBean>> {

        @Override
        protected void onPrepare() {
            // Hides the panel and tip and shows the bar until onSuccess or onFailure picks a final
            // state.
            super.onPrepare();
            llSubjectContent.setVisibility(View.INVISIBLE);
            noSubjectTip.setVisibility(View.INVISIBLE);
            subjectProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public CommonBean<SubjectStudyBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getOneStudySubjectList();
        }

        @Override
        protected void onSuccess(CommonBean<SubjectStudyBean> commonBean) {
            super.onSuccess(commonBean);

            // Unlike the course tasks, a non-200 status or missing body here shows the empty tip
            // rather than an error dialog.
            if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {

                // Both a null list and an empty list count as "no subjects".
                if (commonBean.getResult().getList() == null || commonBean.getResult().getList().isEmpty()) {
                    llSubjectContent.setVisibility(View.INVISIBLE);
                    subjectProgressBar.setVisibility(View.INVISIBLE);
                    noSubjectTip.setVisibility(View.VISIBLE);
                } else {
                    llSubjectContent.setVisibility(View.VISIBLE);
                    subjectProgressBar.setVisibility(View.INVISIBLE);
                    noSubjectTip.setVisibility(View.INVISIBLE);

                    // A new adapter is bound on every success. Its groups are then all expanded so
                    // the list shows every item without user taps.
                    SubjectCourseExpAdapter subjectAdapter = new SubjectCourseExpAdapter(getActivity(), commonBean.getResult().getList());
                    subjectExpListView.setAdapter(subjectAdapter);
                    // Right after setAdapter every group is collapsed, so the item count equals
                    // the group count. It is read once before expanding changes it; for example,
                    // three groups give a count of 3 and expand groups 0, 1 and 2.
                    int groupCount = subjectExpListView.getCount();
                    for (int i = 0; i < groupCount; i++) {
                        subjectExpListView.expandGroup(i);
                    }
                }

            } else {
                llSubjectContent.setVisibility(View.INVISIBLE);
                subjectProgressBar.setVisibility(View.INVISIBLE);
                noSubjectTip.setVisibility(View.VISIBLE);
            }

        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // On failure the expandable list is hidden, not the panel, and the tip is shown. This
            // runs before the login-timeout check, so it happens for every failure code.
            subjectExpListView.setVisibility(View.INVISIBLE);
            subjectProgressBar.setVisibility(View.INVISIBLE);
            noSubjectTip.setVisibility(View.VISIBLE);
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), PrHelper.getToken().isEmpty() ? "您还没有登录" : exception.getMessage());
                    PrHelper.removeRefreshToken();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().finish();
                                LoginActivity.launch(getActivity(), true);
                            }
                        }
                    }, 500);
                }
            }
        }

    }

    /**
     * 正在培训的班级
     */
    class TrainCourseTask extends WorkTask<Void, Void, CommonBean<TrainStudyBean>> {

        @Override
        protected void onPrepare() {
            // Shows the bar and hides the panel and tip until the result is known.
            super.onPrepare();
            trainProgressBar.setVisibility(View.VISIBLE);
            llTrainContent.setVisibility(View.INVISIBLE);
            noTrainTip.setVisibility(View.INVISIBLE);
        }

        @Override
        public CommonBean<TrainStudyBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getOneStudyTrainList();
        }

        @Override
        protected void onSuccess(CommonBean<TrainStudyBean> commonBean) {
            super.onSuccess(commonBean);


            // Any non-200 status or missing body ends in the empty tip, with no dialog.
            if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {

                // A null or empty list shows the "no training" tip.
                if (commonBean.getResult().getList() == null || commonBean.getResult().getList().isEmpty()) {
                    llTrainContent.setVisibility(View.INVISIBLE);
                    trainProgressBar.setVisibility(View.INVISIBLE);
                    noTrainTip.setVisibility(View.VISIBLE);
                } else {
                    llTrainContent.setVisibility(View.VISIBLE);
                    // The list is made visible again because an earlier onFailure may have hidden
                    // it while the panel stayed visible.
                    trainExpListView.setVisibility(View.VISIBLE);

                    trainProgressBar.setVisibility(View.INVISIBLE);
                    noTrainTip.setVisibility(View.INVISIBLE);
                    TrainCourseExpAdapter trainAdapter = new TrainCourseExpAdapter(getActivity(), commonBean.getResult().getList());
                    trainExpListView.setAdapter(trainAdapter);
                    // The count is read once, straight after setAdapter while all groups are
                    // collapsed, so each original group is expanded exactly once.
                    int groupCount = trainExpListView.getCount();
                    for (int i = 0; i < groupCount; i++) {
                        trainExpListView.expandGroup(i);
                    }
                }
            } else {
                llTrainContent.setVisibility(View.INVISIBLE);
                trainProgressBar.setVisibility(View.INVISIBLE);
                noTrainTip.setVisibility(View.VISIBLE);
            }

        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // Hides the list itself and shows the tip for any failure. The login-timeout redirect
            // below runs only for that one code.
            trainExpListView.setVisibility(View.INVISIBLE);
            trainProgressBar.setVisibility(View.INVISIBLE);
            noTrainTip.setVisibility(View.VISIBLE);
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), PrHelper.getToken().isEmpty() ? "您还没有登录" : exception.getMessage());
                    PrHelper.removeRefreshToken();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().finish();
                                LoginActivity.launch(getActivity(), true);
                            }
                        }
                    }, 500);
                }
            }
        }

    }

    /**
     * Loads the current live courses into the live panel. It follows the same steps as
     * NowCourseTask but has no selected-type check, so a late result always replaces the live
     * list.
     */
    class LiveNowCourseTask extends WorkTask<Void, Void, CommonBean<StudyCourseNewBean>> {

        @Override
        protected void onPrepare() {
            super.onPrepare();
            liveProgressBar.setVisibility(View.VISIBLE);
            llLiveContent.setVisibility(View.INVISIBLE);
            noLiveTip.setVisibility(View.INVISIBLE);
        }

        @Override
        public CommonBean<StudyCourseNewBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getNowStudyLiveCourseList();
        }

        @Override
        protected void onSuccess(CommonBean<StudyCourseNewBean> commonBean) {
            super.onSuccess(commonBean);

            // The bar is hidden as soon as any success arrives, before status and body are
            // examined.
            liveProgressBar.setVisibility(View.INVISIBLE);

            if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {


                if (commonBean.getResult().getList().isEmpty()) {
                    llLiveContent.setVisibility(View.INVISIBLE);
                    noLiveTip.setVisibility(View.VISIBLE);
                } else {
                    llLiveContent.setVisibility(View.VISIBLE);
                    noLiveTip.setVisibility(View.INVISIBLE);
                    // A fresh layout manager and adapter are installed on each non-empty result.
                    liveRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                    liveNowAdapter = new LiveNowAdapter(getActivity(), commonBean.getResult().getList());
                    liveRecyclerView.setAdapter(liveNowAdapter);
                }

            } else {
                // Error responses show a dialog whose text falls back to "error" when the message
                // is empty.
                String info = "error";
                if (!TextUtils.isEmpty(commonBean.getMessage())) {
                    info = commonBean.getMessage();
                }
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("错误")
                        .setContentText(info)
                        .setConfirmText("OK")
                        .show();
            }

        }


        @Override
        protected void onFailure(TaskException exception) {
            // Only login timeouts trigger the shared redirect; otherwise the live views stay as
            // onPrepare left them.
            super.onFailure(exception);

            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), PrHelper.getToken().isEmpty() ? "您还没有登录" : exception.getMessage());
                    PrHelper.removeRefreshToken();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().finish();
                                LoginActivity.launch(getActivity(), true);
                            }
                        }
                    }, 500);
                }
            }
        }

    }

    /**
     * Loads the upcoming live courses into the shared live views. It differs from
     * LiveNowCourseTask only in its SDK call and adapter type.
     */
    class LiveBeforeCourseTask extends WorkTask<Void, Void, CommonBean<StudyCourseNewBean>> {

        @Override
        protected void onPrepare() {
            super.onPrepare();
            liveProgressBar.setVisibility(View.VISIBLE);
            llLiveContent.setVisibility(View.INVISIBLE);
            noLiveTip.setVisibility(View.INVISIBLE);
        }

        @Override
        public CommonBean<StudyCourseNewBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getBeforeStudyLiveCourseList();
        }

        @Override
        protected void onSuccess(CommonBean<StudyCourseNewBean> commonBean) {
            super.onSuccess(commonBean);

            // Hidden on any success, whatever the status, so the bar never stays up once a
            // response arrives.
            liveProgressBar.setVisibility(View.INVISIBLE);

            if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {


                if (commonBean.getResult().getList().isEmpty()) {
                    llLiveContent.setVisibility(View.INVISIBLE);
                    noLiveTip.setVisibility(View.VISIBLE);
                } else {
                    llLiveContent.setVisibility(View.VISIBLE);
                    noLiveTip.setVisibility(View.INVISIBLE);
                    liveRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                    // The new adapter replaces the previous live list, whichever live task
                    // produced it.
                    liveBeforeAdapter = new LiveBeforeAdapter(getActivity(), commonBean.getResult().getList());
                    liveRecyclerView.setAdapter(liveBeforeAdapter);
                }

            } else {
                String info = "error";
                if (!TextUtils.isEmpty(commonBean.getMessage())) {
                    info = commonBean.getMessage();
                }
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("错误")
                        .setContentText(info)
                        .setConfirmText("OK")
                        .show();
            }

        }


        @Override
        protected void onFailure(TaskException exception) {
            // Non-timeout failures change no views; timeouts follow the shared one-time redirect.
            super.onFailure(exception);

            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), PrHelper.getToken().isEmpty() ? "您还没有登录" : exception.getMessage());
                    PrHelper.removeRefreshToken();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().finish();
                                LoginActivity.launch(getActivity(), true);
                            }
                        }
                    }, 500);
                }
            }
        }

    }

    /**
     * Loads the finished live courses into the shared live views. It has the same structure as the
     * other two live tasks, with its own SDK call and adapter.
     */
    class LiveAgoCourseTask extends WorkTask<Void, Void, CommonBean<StudyCourseNewBean>> {

        @Override
        protected void onPrepare() {
            super.onPrepare();
            liveProgressBar.setVisibility(View.VISIBLE);
            llLiveContent.setVisibility(View.INVISIBLE);
            noLiveTip.setVisibility(View.INVISIBLE);
        }

        @Override
        public CommonBean<StudyCourseNewBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getAgoStudyLiveCourseList();
        }

        @Override
        protected void onSuccess(CommonBean<StudyCourseNewBean> commonBean) {
            super.onSuccess(commonBean);

            // Cleared first on every success, then the status decides between list, tip or error
            // dialog.
            liveProgressBar.setVisibility(View.INVISIBLE);

            if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {


                if (commonBean.getResult().getList().isEmpty()) {
                    llLiveContent.setVisibility(View.INVISIBLE);
                    noLiveTip.setVisibility(View.VISIBLE);
                } else {
                    llLiveContent.setVisibility(View.VISIBLE);
                    noLiveTip.setVisibility(View.INVISIBLE);
                    liveRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                    // The new adapter replaces any list a sibling live task had shown.
                    liveAgoAdapter = new LiveAgoAdapter(getActivity(), commonBean.getResult().getList());
                    liveRecyclerView.setAdapter(liveAgoAdapter);
                }

            } else {
                // The dialog text falls back to "error" when the server gives no message.
                String info = "error";
                if (!TextUtils.isEmpty(commonBean.getMessage())) {
                    info = commonBean.getMessage();
                }
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("错误")
                        .setContentText(info)
                        .setConfirmText("OK")
                        .show();
            }

        }


        @Override
        protected void onFailure(TaskException exception) {
            // Only a login timeout triggers any action, guarded by the shared flag so at most one
            // redirect is scheduled.
            super.onFailure(exception);

            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), PrHelper.getToken().isEmpty() ? "您还没有登录" : exception.getMessage());
                    PrHelper.removeRefreshToken();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().finish();
                                LoginActivity.launch(getActivity(), true);
                            }
                        }
                    }, 500);
                }
            }
        }

    }


}
