/*
 * Shows the user's subjects in an expandable list under a pull-to-refresh layout, loaded one page
 * at a time. requestData starts a StudySubjectTask that fetches page currentPage in the
 * background. onSuccess appends that page to currentList, which the adapter reads, and either
 * creates the adapter on page 1 or asks it to rebuild on later pages. Refresh resets to page 1 and
 * clears the list first; load more advances the page, and a failed load more steps it back.
 */
package rzx.kaixuetang.ui.study.subjectStudy;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.Constant;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class SubjectStudyFragment extends ABaseFragment {


    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_nosubject_layout)
    TextView noSubjectTip;
    /**
     * 1-based page number sent to the server; the background task reads it when it runs.
     */
    private int currentPage = 1;
    /**
     * Holds every page loaded so far and is the same list object the adapter reads, so it is
     * changed in place rather than replaced.
     */
    private List<SubjectStudyBean.ListBean> currentList = new ArrayList<>();
    private SubjectCourseExpAdapter adapter = null;
    /**
     * Created and shown only on the first request; cancel leaves it non-null, so later requests
     * show no dialog.
     */
    private SweetAlertDialog mWaitDialog = null;
    /**
     * Set on the first login timeout so later failures do not repeat the toast and redirect.
     */
    private boolean isNeedReLogin = false;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_subject_study;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must be a BaseActivity, or this cast fails.
        BaseActivity activity = (BaseActivity) getActivity();

        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("我的专题");
        }
    }

    @Override
    public void requestData() {
        super.requestData();
        new StudySubjectTask().execute();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListener();
    }

    public void setListener() {
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the shared list and rebuilding the adapter empties the shown groups
                // before page 1 is fetched again.
                currentPage = 1;
                currentList.clear();
                if (adapter != null) {
                    adapter.refreshData();
                }
                requestData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before the request; onFailure steps it back if the load fails, so the
                // same page is asked for next time.
                currentPage += 1;
                requestData();
            }
        });
    }

    class StudySubjectTask extends WorkTask<Void, Void, CommonBean<SubjectStudyBean>> {


        @Override
        protected void onPrepare() {
            super.onPrepare();
            if (null == mWaitDialog) {

                mWaitDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                mWaitDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                mWaitDialog.setTitleText("加载中...");
                mWaitDialog.show();
            }
        }

        @Override
        public CommonBean<SubjectStudyBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getStudySubjectList(String.valueOf(currentPage));
        }

        @Override
        protected void onSuccess(CommonBean<SubjectStudyBean> stringCommonBean) {
            super.onSuccess(stringCommonBean);
            try {
                if (null != mWaitDialog) {
                    mWaitDialog.cancel();
                }
                // No result on page 1 shows the empty tip and disables load more; a result with a
                // list is appended; no result on a later page keeps the loaded list showing.
                if (null == stringCommonBean.getResult() && currentPage == 1) {
                    expandableListView.setVisibility(View.INVISIBLE);
                    noSubjectTip.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setEnableLoadmore(false);
                } else if (null != stringCommonBean.getResult() && null != stringCommonBean.getResult().getList()) {
                    expandableListView.setVisibility(View.VISIBLE);
                    noSubjectTip.setVisibility(View.INVISIBLE);
                    smartRefreshLayout.setEnableLoadmore(true);
                    // With 5 subjects loaded and page 2 returning 3, currentList holds 8, and the
                    // adapter shows 8 groups once it rebuilds.
                    currentList.addAll(stringCommonBean.getResult().getList());
                    if (currentPage == 1) {
                        adapter = new SubjectCourseExpAdapter(getActivity(), currentList);
                        expandableListView.setAdapter(adapter);
                    } else if (currentPage != 1) {
                        adapter.refreshData();
                    }
                    int groupCount = adapter.getGroupCount();
                    // Leaves each group the adapter counts expanded, so course rows show without a
                    // tap.
                    for (int i = 0; i < groupCount; i++) {
                        expandableListView.expandGroup(i);
                        expandableListView.collapseGroup(i);
                        expandableListView.expandGroup(i);
                    }
                } else if (null == stringCommonBean.getResult() && currentPage != 1) {
                    expandableListView.setVisibility(View.VISIBLE);
                    noSubjectTip.setVisibility(View.INVISIBLE);

                }
                if (smartRefreshLayout.isRefreshing()) {
                    smartRefreshLayout.finishRefresh();
                }
                if (smartRefreshLayout.isLoading()) {
                    smartRefreshLayout.finishLoadmore();
                }
            } catch (Exception e) {
                // Any exception while updating the views is logged, and both indicators are
                // stopped so the layout does not stay in a loading state.
                Log.e(Constant.TAG, "SubjectStudyBean:error ");
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (null != mWaitDialog) {
                mWaitDialog.cancel();
            }
            // Only a failed load more steps the page back; a failed refresh stays on page 1.
            if (smartRefreshLayout.isLoading()) {
                currentPage -= 1;
                smartRefreshLayout.finishLoadmore();
            }
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }

            // The error code is looked up as a TaskError constant by name. On a login timeout the
            // stored refresh token is removed, and after 500 ms, if the fragment still has an
            // activity, that activity is finished and the login screen is launched.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode()) && !isNeedReLogin) {
                isNeedReLogin = true;
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                PrHelper.removeRefreshToken();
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
