/*
 * Loads a paged list from UStudySdk.getStudyTrainList into an ExpandableListView that supports
 * pull-to-refresh and load-more. Refresh and load-more reset or advance currentPage and call
 * requestData. requestData starts a StudyTrainTask, which fetches that page in the background and,
 * on success, appends the rows to currentList, the list the adapter is built on. An empty first
 * page hides the list, shows the noTrainTip text and turns load-more off. A login-timeout failure
 * clears the refresh token and then closes the activity and opens LoginActivity, at most once per
 * fragment instance.
 */
package rzx.kaixuetang.ui.study.trainStudy;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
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
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * 已开课-培训课程
 */
@SuppressWarnings("all")
public class TrainStudyFragment extends ABaseFragment {

    @BindView(R.id.expandableListView)
    ExpandableListView               expandableListView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout               smartRefreshLayout;
    @BindView(R.id.tv_notrain_layout)
    TextView                         noTrainTip;
    /**
     * Page number sent to the server, starting at 1; load-more raises it before the request and
     * onFailure lowers it again, so a retry asks for the same page.
     */
    private int                      currentPage   = 1;
    /**
     * Rows of every page loaded since the last refresh, in arrival order; it is handed to the
     * adapter when page 1 arrives, and later pages are appended to it before
     * adapter.refreshData().
     */
    private List<TrainStudyBean.ListBean> currentList   = new ArrayList<>();
    private TrainCourseExpAdapter adapter       = null;
    /**
     * Progress dialog created lazily by the first StudyTrainTask; because the field is never reset
     * to null, it is only created and shown on that first request.
     */
    private SweetAlertDialog         mWaitDialog = null;
    /**
     * Set once the re-login redirect has been scheduled, so further login-timeout failures do not
     * queue another toast and redirect.
     */
    private boolean                  isNeedReLogin = false;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_train_study;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must be a BaseActivity, or this cast throws ClassCastException.
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true); // 显示返回键  false 则不显示
            ab.setTitle("职业课程");
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here rather than in onCreate because smartRefreshLayout only exists once the
        // view has been bound.
        setListener();
    }

    public void setListener() {
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over from page 1 and empties the rows already held, so the new
                // page-1 result is not added on top of old data.
                currentPage = 1;
                currentList.clear();
                if (adapter != null) {
                    // Tells an adapter built by an earlier page-1 load that the shared list was
                    // just cleared; before the first load there is no adapter to notify.
                    adapter.refreshData();
                }
                requestData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request is sent; onFailure steps it back if the
                // load fails.
                currentPage++;
                requestData();
            }
        });
    }

    /**
     * 请求数据就调这里
     */
    @Override
    public void requestData() {
        super.requestData();
        // Each call starts a separate task for whatever currentPage holds at the moment
        // workInBackground reads it.
        new StudyTrainTask().execute();
    }

    /**
     * 获取培训课程列表
     */
    class StudyTrainTask extends WorkTask<Void, Void, CommonBean<TrainStudyBean>> {

        @Override
        protected void onPrepare() {
            super.onPrepare();
            if (mWaitDialog == null) {
                mWaitDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                mWaitDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                mWaitDialog.setTitleText("加载中...");
                mWaitDialog.show();
            }
        }

        @Override
        public CommonBean<TrainStudyBean> workInBackground(Void... voids) throws TaskException {
            // The page number is sent as a string, e.g. page 3 becomes "3".
            return UStudySdk.getInstance().getStudyTrainList(String.valueOf(currentPage));
        }

        @Override
        protected void onSuccess(CommonBean<TrainStudyBean> commonBean) {
            super.onSuccess(commonBean);
            if (mWaitDialog != null) {
                mWaitDialog.cancel();
            }
            try {
                // Three outcomes are handled. A null result on page 1 shows the empty tip and
                // turns load-more off. A result with a list on any page appends the rows. A null
                // result on a later page keeps the list visible. A non-null result with a null
                // list matches none of these and leaves the views as they are.
                if (commonBean.getResult() == null && currentPage == 1) {
                    expandableListView.setVisibility(View.INVISIBLE);
                    noTrainTip.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setEnableLoadmore(false);
                } else if (commonBean.getResult() != null && commonBean.getResult().getList() != null) {
                    expandableListView.setVisibility(View.VISIBLE);
                    noTrainTip.setVisibility(View.INVISIBLE);
                    smartRefreshLayout.setEnableLoadmore(true);
                    currentList.addAll(commonBean.getResult().getList());
                    // Page 1 builds a fresh adapter over currentList; later pages only ask the
                    // existing adapter to redraw the grown list.
                    if (currentPage == 1) {
                        adapter = new TrainCourseExpAdapter(getActivity(), currentList);
                        expandableListView.setAdapter(adapter);
                    } else if (currentPage != 1) {
                        adapter.refreshData();
                    }
                    int groupCount = adapter.getGroupCount();
                    // Each group is expanded, collapsed and expanded again, so every group,
                    // including newly appended ones, ends up expanded after each load.
                    for (int i = 0; i < groupCount; i++) {
                        expandableListView.expandGroup(i);
                        expandableListView.collapseGroup(i);
                        expandableListView.expandGroup(i);
                    }
                } else if (commonBean.getResult() == null && currentPage != 1) {
                    expandableListView.setVisibility(View.VISIBLE);
                    noTrainTip.setVisibility(View.INVISIBLE);
                }
                // Only the indicator that is actually running is stopped, whether that is refresh
                // or load-more.
                if (smartRefreshLayout.isRefreshing()) {
                    smartRefreshLayout.finishRefresh();
                }
                if (smartRefreshLayout.isLoading()) {
                    smartRefreshLayout.finishLoadmore();
                }
            } catch (Exception e) {
                e.printStackTrace();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // Undoes the load-more increment; a failed refresh leaves the page at 1.
            if (currentPage > 1) {
                currentPage--;
            }
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadmore();
            if (mWaitDialog != null) {
                mWaitDialog.cancel();
            }
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                    PrHelper.removeRefreshToken();
                    // Waits 500 ms after the toast, then, only if the fragment is still attached,
                    // finishes the activity and launches LoginActivity from it.
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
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
