/*
 * Shows a paged, swipe-refresh list of live courses filtered by one study type, and opens
 * LiveListDetailFragment for a tapped course. The study type is read from the arguments in
 * onCreate and sent with every page request. requestData starts a RequestLiveStudyCourseTask,
 * which fetches the next page through UStudySdk in the background. parseResult turns the response
 * into rows or shows an error dialog. onFailure handles a login timeout by clearing the refresh
 * token and moving to the login screen, at most once per fragment instance.
 */
package rzx.kaixuetang.ui.study.LiveStudy;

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
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.study.courseStudy.StudyCourseNewBean;
import rzx.kaixuetang.ui.study.courseStudy.StudyingItemView;
import rzx.kaixuetang.ui.widge.DividerItemDecoration;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class LiveStudyingFragment extends ARecycleViewSwipeRefreshFragment<StudyCourseNewBean.ListBean, CommonBean<StudyCourseNewBean>, Serializable> {


    //学院直播课程列表
    public static final String PARAM_STUDY_TYPE = "param_study_type";
    /**
     * These values go to the server as the study-type parameter; LiveStudyFragment picks one per
     * tab.
     */
    public static final String PARAM_STUDY_TYPE_UNSTUDY = "0";
    public static final String PARAM_STUDY_TYPE_STUDYING = "1";
    public static final String PARAM_STUDY_TYPE_FINISH = "2";

    @BindView(R.id.recycleview)
    RecyclerView recyclerView;

    /**
     * Set on the first login-timeout failure so later failing page tasks do not repeat the toast
     * and redirect; nothing in this class sets it back to false.
     */
    private boolean isNeedReLogin = false;

    /**
     * Stays null when there are no arguments or the key is absent, and is then sent to the SDK as
     * null.
     */
    private String mStudyType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStudyType = getArguments().getString(PARAM_STUDY_TYPE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Adds a divider between rows, drawn in colorWhite2.
        getRefreshView().addItemDecoration(
                new DividerItemDecoration(getActivity(),
                1,
                getResources().getColor(R.color.colorWhite2)));
    }

    @Override
    public IItemViewCreator configItemViewCreator() {
        return new IItemViewCreator() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_studying_list, parent, false);
            }

            @Override
            public IITemView newItemView(View convertView, int viewType) {
                return new StudyingItemView(getActivity(), convertView);
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The clicked position is used directly as an index into the adapter's items.
        StudyCourseNewBean.ListBean entity = getAdapterItems().get(position);

        FragmentArgs args = new FragmentArgs();
        // LiveListDetailFragment reads only "ocId" and "param_study_id" from these; "param_ref_id"
        // carries the open course id.
        args.add("ocId", entity.getOcId());
        args.add("param_study_id", entity.getId());
        args.add("param_ref_id", entity.getOpenCourse().getId());
        FragmentContainerActivity.launch(getActivity(), LiveListDetailFragment.class, args);
    }


    @Override
    protected IPaging<StudyCourseNewBean.ListBean, CommonBean<StudyCourseNewBean>> newPaging() {
        return new BasePage();
    }

    @Override
    public void requestData(RefreshMode mode) {
        // Every call creates a new task for the given refresh mode.
        new RequestLiveStudyCourseTask(mode).execute();
    }

    /**
     * 获取学院直播课程列表
     */
    public class RequestLiveStudyCourseTask extends APagingTask<Void, Void, CommonBean<StudyCourseNewBean>> {

        public RequestLiveStudyCourseTask(RefreshMode mode) {
            super(mode);
        }

        @Override
        protected CommonBean<StudyCourseNewBean> workInBackground(RefreshMode refreshMode, String previousPage, String nextPage, Void... voids) throws TaskException {
            // Only nextPage is sent to the server; previousPage is not used.
            return UStudySdk.getInstance().getLiveStudyCourseList(nextPage, mStudyType);
        }

        @Override
        protected List<StudyCourseNewBean.ListBean> parseResult(CommonBean<StudyCourseNewBean> studyCourseBeanCommonBean) {
            List<StudyCourseNewBean.ListBean> list = null;
            // Rows are returned only for status 200 with a non-null result, and even then the list
            // may be null; any other response shows an error dialog and returns null.
            if (studyCourseBeanCommonBean.getStatus() == 200 && studyCourseBeanCommonBean.getResult() != null) {

                list = studyCourseBeanCommonBean.getResult().getList() == null ? null : studyCourseBeanCommonBean.getResult().getList();
            } else {
                String error = "error";

                // The server message replaces the text "error" only when it is non-empty.
                if (!TextUtils.isEmpty(studyCourseBeanCommonBean.getMessage())) {
                    error = studyCourseBeanCommonBean.getMessage();
                }

                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("错误")
                        .setContentText(error)
                        .setConfirmText("OK")
                        .show();
            }
            return list;
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // The exception code is compared with the enum name as a string; any other code gets
            // only the base class handling.
            if (TaskException.TaskError.loginTimeout.name().equals(exception.getCode())) {
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), exception.getMessage());

                    PrHelper.removeRefreshToken();
                    // The screen closes 500 ms later; getActivity() is checked again inside
                    // because the fragment may be detached by then.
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

}
