/*
 * Shows a paged, pull-to-refresh list of question-and-answer entries for one course, and opens
 * screens to ask a question or to view one entry. onCreate reads the study id, course id and study
 * detail bean from the arguments; the course id filters every request and the other two are passed
 * on to the launched screens. Each load goes through requestData, which runs RequestAskAnswerTask:
 * onPrepare swaps the list for a spinner, workInBackground fetches one page, and onSuccess or
 * onFailure puts the list back and handles empty, error or expired-login results. A
 * RefreshCourseAAEvent posted on EventBus starts a refresh-mode reload.
 */
package rzx.kaixuetang.ui.course.detail.askanswer;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.Serializable;
import java.util.List;

import org.solvador.android.network.task.TaskException;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.bus.RefreshCourseAAEvent;
import rzx.kaixuetang.common.support.paging.IPaging;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.BasePage;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.APagingFragment;
import rzx.kaixuetang.ui.base.fragment.ARecycleViewSwipeRefreshFragment;
import rzx.kaixuetang.ui.base.fragment.itemview.IITemView;
import rzx.kaixuetang.ui.base.fragment.itemview.IItemViewCreator;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.study.subjectStudy.CourseStudyDetailBean;
import rzx.kaixuetang.ui.widge.DividerItemDecoration;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * 课程答疑tab页
 */
public class CourseAskAnswerTabFragment extends ARecycleViewSwipeRefreshFragment<CourseAskAnswerBean.ListBean, CommonBean<CourseAskAnswerBean>, Serializable> {

    /**
     * Study id, only passed on to the ask-question screen and never sent in list requests here.
     */
    private String mStudyId = null;
    /**
     * Course id, sent as the last argument of every list request.
     */
    private String mCourseId = null;
    /**
     * Study detail bean, passed unchanged to both the ask-question screen and the entry detail
     * screen.
     */
    private CourseStudyDetailBean courseStudyDetailBean;
    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;
    @BindView(R.id.pb_course_aa)
    ProgressBar progressBar;
    private SweetAlertDialog requestDialog = null;
    private SweetAlertDialog errorDialog = null;
    /**
     * Page value of the latest request, set in workInBackground and read in onSuccess to tell
     * whether an empty result is the first page.
     */
    private String currentPage = null;

    /**
     * 初始化内容界面
     */
    @Override
    public int inflateContentView() {
        return R.layout.fragment_course_askanswer;
    }

    @OnClick({R.id.layout_makeaa})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_makeaa:
                // The ask screen gets the study id under "param_study_id", while the detail screen
                // in onItemClick uses different keys, so each target screen must read its own key
                // names.
                FragmentArgs args = new FragmentArgs();
                args.add("param_study_id", mStudyId);
                args.add("courseStudyDetailBean", courseStudyDetailBean);

                FragmentContainerActivity.launch(getActivity(), MakeCourseAskAnswerFragment.class, args);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.get returns null for a missing key, so an absent argument leaves the matching
        // field null.
        mStudyId = (String) getArguments().get("param_study_id");
        mCourseId = (String) getArguments().get("param_course_id");
        courseStudyDetailBean = (CourseStudyDetailBean) getArguments().get("courseStudyDetailBean");
        // Registration here is paired with the unregister in onDestroy, so events stop reaching
        // the fragment once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCourseAAEvent(RefreshCourseAAEvent event) {
        // 有提问以后，刷新列表
        requestData(APagingFragment.RefreshMode.refresh);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Draws dividers between rows in the colorWhite2 colour.
        getRefreshView().addItemDecoration(new DividerItemDecoration(getActivity(), 1, getResources().getColor(R.color.colorWhite2)));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

        FragmentArgs args = new FragmentArgs();
        args.add("param_course_study_detail", courseStudyDetailBean);
        // The clicked row's tag is cast to the entry bean, so every row view must carry its
        // ListBean as its tag; any other tag type throws ClassCastException here.
        args.add("param_single_bean", (CourseAskAnswerBean.ListBean) view.getTag());
        FragmentContainerActivity.launch(getActivity(), CourseAADetailFragment.class, args);
    }

    @Override
    public IItemViewCreator<CourseAskAnswerBean.ListBean> configItemViewCreator() {
        return new IItemViewCreator<CourseAskAnswerBean.ListBean>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_course_ask_answer, parent, false);
            }

            @Override
            public IITemView newItemView(View convertView, int viewType) {
                return new CourseAskAnswerListItemtView(getActivity(), convertView);
            }
        };
    }

    @Override
    public void requestData(RefreshMode mode) {
        // Each call starts a new task, and the mode tells the paging base class whether to refresh
        // or to load more.
        new RequestAskAnswerTask(mode).execute();
    }

    class RequestAskAnswerTask extends APagingTask<Void, Void, CommonBean<CourseAskAnswerBean>> {

        /**
         * Visibility of the list saved when a request starts, so the list can go back to it when
         * the request ends.
         */
        private int contentVisibility = View.VISIBLE;

        public RequestAskAnswerTask(RefreshMode mode) {
            super(mode);
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();

            // Every request hides the list and shows the spinner. When the request ends the list
            // gets back its earlier visibility, and onSuccess then applies the page's rows.
            contentVisibility = layoutContent.getVisibility();
            layoutContent.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<CourseAskAnswerBean.ListBean> parseResult(CommonBean<CourseAskAnswerBean> courseAskAnswerBeanCommonBean) {
            // Hands the page's rows to the paging base class, which merges them into the adapter.
            return courseAskAnswerBeanCommonBean.getResult().getList();
        }

        @Override
        protected CommonBean<CourseAskAnswerBean> workInBackground(RefreshMode refreshMode, String previousPage, String nextPage, Void... param) throws TaskException {
            // The page is stored before the network call so that onSuccess can compare it with
            // "1".
            currentPage = nextPage;
            return UStudySdk.getInstance().postGetCourseAskAnswer(nextPage, "1", "", "", "", mCourseId);
        }

        @Override
        protected void onSuccess(CommonBean<CourseAskAnswerBean> courseAskAnswerBeanCommonBean) {
            super.onSuccess(courseAskAnswerBeanCommonBean);

            progressBar.setVisibility(View.GONE);
            layoutContent.setVisibility(contentVisibility);
            // Worked cases for a 200 reply with a result: rows present, so the list is shown; no
            // rows with currentPage "1" or null, so the list is hidden as an empty first page; no
            // rows with currentPage "3", so the list keeps the visibility restored above.
            if (courseAskAnswerBeanCommonBean.getStatus() == 200 && courseAskAnswerBeanCommonBean.getResult() != null) {
                if (courseAskAnswerBeanCommonBean.getResult().getList() != null && !courseAskAnswerBeanCommonBean.getResult().getList().isEmpty()) {
                    layoutContent.setVisibility(View.VISIBLE);
                } else {
                    if ((courseAskAnswerBeanCommonBean.getResult().getList() == null || courseAskAnswerBeanCommonBean.getResult().getList().isEmpty())
                            && (currentPage == null || currentPage.equals(String.valueOf(1)))) {
                        layoutContent.setVisibility(View.GONE);
                    }
                }

            } else if (courseAskAnswerBeanCommonBean.getResult() == null && courseAskAnswerBeanCommonBean.getMessage() != null) {
                // 显示错误dialog
                if (errorDialog == null) {
                    // The dialog is built once per fragment and then reused. Its message is set
                    // each time before it is shown.
                    errorDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    errorDialog.setTitleText("错误");
                    errorDialog.showCancelButton(false);
                    errorDialog.setConfirmText("OK");
                    errorDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            errorDialog.dismiss();
                        }
                    });
                }
                errorDialog.setContentText(courseAskAnswerBeanCommonBean.getMessage());
                errorDialog.show();
            }

        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);

            // The spinner is hidden and the list restored just as in onSuccess, so a failed
            // request never leaves the spinner showing.
            progressBar.setVisibility(View.GONE);
            layoutContent.setVisibility(contentVisibility);
            // 登录失效
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                PrHelper.removeRefreshToken();

                // The login screen opens 500 ms later; the getActivity check skips the launch if
                // the fragment has been detached in the meantime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            LoginActivity.launch(getActivity());
                        }
                    }
                }, 500L);
            }
        }
    }

    @Override
    protected IPaging<CourseAskAnswerBean.ListBean, CommonBean<CourseAskAnswerBean>> newPaging() {
        // BasePage supplies the page values that APagingTask passes to workInBackground.
        return new BasePage<>();
    }
}
