/*
 * Shows the notes for one study as a paged RecyclerView list, with a tap target that opens
 * MakeCourseNoteFragment. onCreate reads the study id, ref id and study detail from the arguments
 * and registers with EventBus, and a RefreshCourseNoteEvent starts a refresh just as a requestData
 * call does. Each RequestNoteTask hides the content, shows a progress bar, records the requested
 * page in currentPage and fetches that page. Then onSuccess or onFailure uses currentPage and the
 * result to set the content's visibility, show an error dialog, or send the user to login.
 */
package rzx.kaixuetang.ui.course.detail.note;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import rzx.kaixuetang.common.bus.RefreshCourseNoteEvent;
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
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * 功能：看到的课程 详细页面 Tab 笔记
 */

public class CourseNoteTabFragment extends ARecycleViewSwipeRefreshFragment<CourseNoteBean.ListBean, CommonBean<CourseNoteBean>, Serializable> {
    /**
     * mStudyId and mRefId are read once from the arguments in onCreate and go into every note
     * request.
     */
    private String mStudyId;
    private String mRefId;
    private CourseStudyDetailBean courseStudyDetailBean;

    @BindView(R.id.pb_course_note)
    ProgressBar progressBar;
    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;

    // 创建单例的dialog
    private SweetAlertDialog requestDialog = null;
    private SweetAlertDialog errorDialog = null;

    /**
     * Page string of the latest request, set in workInBackground and read by onSuccess and
     * onFailure; null before the first request.
     */
    private String currentPage = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.get returns null for a missing key, so an absent id becomes null here; a value of
        // another type makes the cast throw ClassCastException.
        mStudyId = (String) getArguments().get("param_study_id");
        mRefId = (String) getArguments().get("param_ref_id");
        courseStudyDetailBean = (CourseStudyDetailBean) getArguments().get("courseStudyDetailBean");
        // Registered here and unregistered in onDestroy, so refresh events reach this fragment
        // between those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread, so requestData and the view changes
     * it leads to run there, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCourseNoteEvent(RefreshCourseNoteEvent event) {
        //EventBus接收 RefreshCourseNoteEvent 刷新笔记列表
        requestData(APagingFragment.RefreshMode.refresh);
    }


    @Override
    public int inflateContentView() {
        return R.layout.fragment_course_note;
    }

    //点击事件
    @OnClick({R.id.layout_makenote})
    public void onClick(View view) {
        switch (view.getId()) {
            //跳转到笔记编辑页面
            case R.id.layout_makenote:
                FragmentArgs args1 = new FragmentArgs();
                args1.add("param_study_id", mStudyId);
                args1.add("courseStudyDetailBean", courseStudyDetailBean);
                FragmentContainerActivity.launch(getActivity(), MakeCourseNoteFragment.class, args1);
                break;
            default:
                ;
                break;
        }
    }

    @Override
    protected IPaging<CourseNoteBean.ListBean, CommonBean<CourseNoteBean>> newPaging() {
        return new BasePage();
    }

    @Override
    public IItemViewCreator configItemViewCreator() {
        // Each row inflates item_course_note without attaching it to parent, since the
        // RecyclerView attaches rows itself, and wraps it in a CourseNoteListItemtView.
        return new IItemViewCreator() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_course_note, parent, false);
            }

            @Override
            public IITemView newItemView(View convertView, int viewType) {
                return new CourseNoteListItemtView(getActivity(), convertView);
            }
        };
    }

    @Override
    public void requestData(APagingFragment.RefreshMode mode) {
        new RequestNoteTask(mode).execute();
    }

    class RequestNoteTask extends APagingTask<Void, Void, CommonBean<CourseNoteBean>> {

        public RequestNoteTask(APagingFragment.RefreshMode mode) {
            super(mode);
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            // Content stays hidden while loading. onSuccess and onFailure show it again for a later
            // page, and onSuccess also shows it when the returned list is non-empty.
            layoutContent.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<CourseNoteBean.ListBean> parseResult(CommonBean<CourseNoteBean> stringCommonBean) {
            // Gives the paging base the note list inside the result; the status and null checks
            // are made separately in onSuccess.
            return stringCommonBean.getResult().getList();
        }

        @Override
        protected CommonBean<CourseNoteBean> workInBackground(APagingFragment.RefreshMode mode, String previousPage, String nextPage, Void... params) throws TaskException {
            // Stored before the call so that onSuccess and onFailure can tell the first page from
            // later ones.
            currentPage = nextPage;
            // Requests the page named by nextPage for mRefId and mStudyId, with the fixed
            // arguments "self" and an empty string.
            return UStudySdk.getInstance().postNoteList(nextPage, mRefId, "self", "", mStudyId);
        }

        @Override
        protected void onSuccess(CommonBean<CourseNoteBean> courseNoteBeanCommonBean) {
            super.onSuccess(courseNoteBeanCommonBean);
            progressBar.setVisibility(View.GONE);
            // For any page other than "1", the content is shown again whatever came back, so
            // earlier rows stay visible; for example, page "2" with an empty list keeps the list
            // shown.
            if (currentPage != null && !currentPage.equals(String.valueOf(1))) {
                layoutContent.setVisibility(View.VISIBLE);
            }
            // With status 200 and a result, a non-empty list shows the content, while an empty or
            // null list hides it only on page "1" or when no page was recorded; so page "1" with
            // no notes leaves the content hidden.
            if (courseNoteBeanCommonBean.getStatus() == 200 && courseNoteBeanCommonBean.getResult() != null) {
                if (courseNoteBeanCommonBean.getResult().getList() != null && !courseNoteBeanCommonBean.getResult().getList().isEmpty()) {
                    layoutContent.setVisibility(View.VISIBLE);
                }else if((courseNoteBeanCommonBean.getResult().getList() == null || courseNoteBeanCommonBean.getResult().getList().isEmpty()) &&
                        (currentPage == null || currentPage.equals(String.valueOf(1)))){
                    layoutContent.setVisibility(View.GONE);
                }
            }else if((courseNoteBeanCommonBean.getResult() == null) && (courseNoteBeanCommonBean.getMessage() != null)){
                // The dialog is built once per fragment and its content text is updated on each
                // failure.
                if (errorDialog == null) {
                    errorDialog = new SweetAlertDialog(CourseNoteTabFragment.this.getActivity(), SweetAlertDialog.ERROR_TYPE);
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
                errorDialog.setContentText(courseNoteBeanCommonBean.getMessage());
                errorDialog.show();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            progressBar.setVisibility(View.GONE);
            // The page rule is the same as in onSuccess: a failed later page keeps the content
            // visible, while a failed first page leaves it hidden from onPrepare.
            if (currentPage != null && !currentPage.equals(String.valueOf(1))) {
                layoutContent.setVisibility(View.VISIBLE);
            }
            // 登录超时：清除token，延时跳转到登录页面
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                PrHelper.removeRefreshToken();

                // Runs the login launch 500 ms later; getActivity() is checked again because the
                // fragment may have been detached during that delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            LoginActivity.launch(getActivity());
                        }
                    }
                }, 500);
            }
        }
    }
}
