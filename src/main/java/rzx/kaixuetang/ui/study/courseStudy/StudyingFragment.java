/*
 * Shows a refreshable, paged list of course-study records filtered by one study state, and opens
 * the matching detail screen when a row is tapped. The study state is read from the fragment
 * arguments in onCreate and then sent with every page request, so it has to be set before the
 * first load. requestData starts a CourseTask, which fetches one page through UStudySdk using the
 * paging cursor, turns the response into rows in parseResult, and on a login timeout clears the
 * refresh token and sends the user to the login screen. Rows are inflated and filled by
 * StudyingItemView, created through configItemViewCreator.
 */
package rzx.kaixuetang.ui.study.courseStudy;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.Serializable;
import java.util.List;

import org.solvador.android.network.task.TaskException;

import rzx.kaixuetang.R;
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
import rzx.kaixuetang.ui.course.detail.CourseDetailActivity;
import rzx.kaixuetang.ui.course.detail.CourseDetailFragment;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.study.LiveStudy.LiveListDetailFragment;
import rzx.kaixuetang.ui.widge.DividerItemDecoration;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class StudyingFragment extends ARecycleViewSwipeRefreshFragment<StudyCourseNewBean.ListBean, CommonBean<StudyCourseNewBean>, Serializable> {

    /**
     * 课程ID
     */
    public final static String PARAM_COURSE_ID = "param_course_id";
    /**
     * 课程学习明细ID
     */
    public final static String PARAM_STUDY_ID = "param_study_id";

    /**
     * Key under which a row's ocId is passed to the detail screens; AgoAdapter and BeforeAdapter
     * reuse these same keys, so renaming one changes what those screens receive.
     */
    public final static String PARAM_OC_ID = "ocId";
    //openCourseId
    public final static String PARAM_REF_ID = "param_ref_id";


    /**
     * 0-未学习 1-学习中 2-已学习
     */

    public final static String PARAM_STUDY_TYPE_UNSTUDY = "0";
    public final static String PARAM_STUDY_TYPE_STUDYING = "1";
    public final static String PARAM_STUDY_TYPE_FINISH = "2";

    /**
     * Argument key read in onCreate; its string value is passed unchanged as the study-type filter
     * of every page request.
     */
    public final static String PARAM_STUDY_TYPE = "param_study_type";
    /**
     * Stays null when the fragment has no arguments, and null is then what the SDK receives as the
     * filter.
     */
    private String mStudyType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStudyType = getArguments().getString(PARAM_STUDY_TYPE);
        }
    }

    @BindView(R.id.recycleview)
    RecyclerView recyclerView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds a row divider in the colorWhite2 color to the list from getRefreshView, after the
        // base class has set up the view.
        getRefreshView().addItemDecoration(new DividerItemDecoration(getActivity(), 1, getResources().getColor(R.color.colorWhite2)));

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public IItemViewCreator configItemViewCreator() {

        return new IItemViewCreator() {


            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewTyoe) {

                // attachToRoot is false because the RecyclerView adds the row to parent itself.
                return inflater.inflate(R.layout.item_studying_list, parent, false);
            }

            @Override
            public IITemView newItemView(View convertView, int viewType) {
                // Each row gets its own StudyingItemView, which fills the widgets of convertView.
                return new StudyingItemView(getActivity(), convertView);
            }

        };
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // position indexes the adapter's current items, so the cast relies on every item being a
        // ListBean, as the type parameters declare.
        StudyCourseNewBean.ListBean entity = (StudyCourseNewBean.ListBean) getAdapterItems().get(position);

        // Open type 3 goes to LiveListDetailFragment inside the generic container, and any other
        // type opens CourseDetailActivity; both branches send the same three values: ocId, study
        // record id and open-course id.
        if (entity.getOpenCourse().getOpenType() == 3) {
            //直播
            FragmentArgs args = new FragmentArgs();
            args.add(PARAM_OC_ID, entity.getOcId());
            args.add(PARAM_STUDY_ID, entity.getId());
            args.add(PARAM_REF_ID, entity.getOpenCourse().getId());

            FragmentContainerActivity.launch(getActivity(), LiveListDetailFragment.class, args);
        } else {
            FragmentArgs args = new FragmentArgs();
            args.add(PARAM_OC_ID, entity.getOcId());
            args.add(PARAM_STUDY_ID, entity.getId());
            args.add(PARAM_REF_ID, entity.getOpenCourse().getId());

            CourseDetailActivity.launch(getActivity(), CourseDetailActivity.class, CourseDetailFragment.class, args);
        }
    }


    @Override
    public void requestData(RefreshMode mode) {

        // Each call starts a new CourseTask for the given refresh mode; the base paging task
        // provides the cursors that reach workInBackground.
        new CourseTask(mode).execute();
    }

    @Override
    protected IPaging<StudyCourseNewBean.ListBean, CommonBean<StudyCourseNewBean>> newPaging() {
        // BasePage tracks the paging cursor; its next value is what workInBackground sends to the
        // SDK.
        return new BasePage();
    }

    /**
     * Set once a login timeout has been handled, so later failures do not repeat the toast and the
     * redirect; nothing in this class resets it.
     */
    private boolean isNeedReLogin = false;

    public class CourseTask extends APagingFragment<StudyCourseNewBean.ListBean, CommonBean<StudyCourseNewBean>, Serializable, RecyclerView>.APagingTask<Void, Void, CommonBean<StudyCourseNewBean>> {

        public CourseTask(RefreshMode mode) {
            super(mode);
        }

        @Override
        protected CommonBean<StudyCourseNewBean> workInBackground(RefreshMode mode, String pre, String next, Void... p) throws TaskException {
            // next is the cursor of the page to load and mStudyType the state filter read in
            // onCreate.
            return UStudySdk.getInstance().getNewSoCourseList(next, mStudyType);
        }

        @Override
        protected void onSuccess(CommonBean<StudyCourseNewBean> study) {
            super.onSuccess(study);
        }

        @Override
        protected List<StudyCourseNewBean.ListBean> parseResult(CommonBean<StudyCourseNewBean> studyCourseBeanCommonBean) {
            // Returns null unless the status is 200 and both the result and its list are present;
            // a 200 with no list returns null without any dialog.
            List t = null;
            if (studyCourseBeanCommonBean.getStatus() == 200 && studyCourseBeanCommonBean.getResult() != null) {
                if (studyCourseBeanCommonBean.getResult().getList() != null) {
                    t = studyCourseBeanCommonBean.getResult().getList();
                }
            } else {
                // Any status other than 200, or a 200 with no result, shows an error dialog with
                // the server message, or the word error when that message is null or empty.
                String error = "error";
                if (!TextUtils.isEmpty(studyCourseBeanCommonBean.getMessage())) {
                    error = studyCourseBeanCommonBean.getMessage();

                }
                new SweetAlertDialog(getActivity(), 1)
                        .setTitleText("错误")
                        .setContentText(error)
                        .setConfirmText("OK")
                        .show();

            }

            return t;
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);

            // The exception code must be the exact name of a TaskError constant for valueOf to
            // succeed; only loginTimeout gets this handling, and only the first time.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode()) && !isNeedReLogin) {
                isNeedReLogin = true;
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                // The stored refresh token is removed through PrHelper before the redirect.
                PrHelper.removeRefreshToken();
                // The redirect runs 500 ms later on this thread's looper; if the fragment no
                // longer has an activity by then, nothing happens.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            // finish is called first, but the same activity reference is still
                            // used as the context for starting LoginActivity.
                            getActivity().finish();
                            LoginActivity.launch(getActivity());
                        }
                    }
                }, 500);
            }
        }


    }

}
