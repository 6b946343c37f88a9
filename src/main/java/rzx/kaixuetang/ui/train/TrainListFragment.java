/*
 * Shows a horizontal strip of training categories above a paged, swipe-refreshable list of
 * training courses, and opens a detail screen for a tapped course. When the view is created, a
 * background task fetches the categories and fills the strip, with one extra entry added in front.
 * Tapping a category writes its id into the shared CourseParam and reloads the list. Each list
 * load runs a TrainListTask, which sends the next page token and that CourseParam to the SDK,
 * shows a progress dialog while it runs, and reports server errors in a dialog. The first
 * login-timeout failure clears the stored refresh token and sends the user to the login screen.
 */
package rzx.kaixuetang.ui.train;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.support.paging.IPaging;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.BasePage;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.fragment.APagingFragment;
import rzx.kaixuetang.ui.base.fragment.ARecycleViewSwipeRefreshFragment;
import rzx.kaixuetang.ui.base.fragment.itemview.IITemView;
import rzx.kaixuetang.ui.base.fragment.itemview.IItemViewCreator;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.train.search.SearchTrainActivity;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * Rows are TrainListEntity items parsed from CommonBean<TrainCourseBean> responses.
 * configItemViewCreator builds the rows and newPaging supplies the paging state.
 */
public class TrainListFragment extends ARecycleViewSwipeRefreshFragment<TrainCourseBean.TrainListEntity, CommonBean<TrainCourseBean>, Serializable> {

    /**
     * One CourseParam lives as long as the fragment, and every TrainListTask receives this same
     * object. Each load therefore sends whatever filter the most recent category tap wrote.
     */
    private CourseParam param = new CourseParam();

    @BindView(R.id.classify_recycleview)
    RecyclerView classify_recycleview;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;

    TrainClassifyAdapter trainClassifyAdapter = null;
    private SweetAlertDialog requestClassifyDialog = null;
    /**
     * This list is passed to TrainClassifyAdapter when it is created. GetTrainClassify refills it
     * in place and then calls notifyDataSetChanged.
     */
    private List<TrainClassifyBean.ListBean> mListBeans=new ArrayList<>();
    private SweetAlertDialog requestTrainDialog = null;
    /**
     * Makes sure only the first login-timeout failure starts the re-login path. Nothing in this
     * class sets it back to false.
     */
    private boolean isNeedReLogin=false;


    @Override
    public IItemViewCreator<TrainCourseBean.TrainListEntity> configItemViewCreator() {
        // Every row inflates item_train_list, whatever its viewType, and is wrapped in a
        // TrainListItemView.
        return new IItemViewCreator() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_train_list, parent, false);
            }

            @Override
            public IITemView newItemView(View convertView, int viewType) {
                return new TrainListItemView(getActivity(), convertView);
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The cast needs the clicked row's tag to be a String holding the course id. Any other tag
        // type throws ClassCastException.
        String trainId=(String)view.getTag();
        FragmentArgs args = new FragmentArgs();
        args.add(TrainListItemDetailFragment.PARAM_TRAINID,trainId);
        // The id reaches TrainListItemDetailFragment under PARAM_TRAINID, hosted in a new
        // TrainActivity.
        TrainActivity.launch(getActivity(),TrainActivity.class,TrainListItemDetailFragment.class, args);

    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_train_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("职业");
        }

        // Without this call the framework never invokes onCreateOptionsMenu, so the search item
        // would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.course_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.menu_search:
                Intent intent = new Intent(getActivity(), SearchTrainActivity.class);
                getActivity().startActivity(intent);
                break;
        }
        // Returns true for any item, so the framework treats every selection as handled here.
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // The categories scroll side by side in a single row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        classify_recycleview.setLayoutManager(manager);
        trainClassifyAdapter = new TrainClassifyAdapter(getActivity(), mListBeans);
        trainClassifyAdapter.setOnClassifyClickListener(new TrainClassifyAdapter.TrainClassifyClickLIstener() {
            @Override
            public void onClassifyClick(View view, int position,String trainId) {
                // Stores the tapped position and rebinds the whole strip so the adapter can
                // reflect the new current position.
                trainClassifyAdapter.setCurrentPosition(position);
                trainClassifyAdapter.notifyDataSetChanged();
                // Each tap resets queryState to "-1" together with the new trainId before the list
                // reloads. Tapping the entry at index 0 sends the id set on it in onSuccess.
                param.setQueryState("-1");
                param.setTrainId(trainId);
                requestData();
            }
        });
        classify_recycleview.setAdapter(trainClassifyAdapter);
        // Categories are fetched again each time the view is created.
        getClassifyData();
    }

    private void getClassifyData() {
        new GetTrainClassify().execute();
    }

    class GetTrainClassify extends WorkTask<Void, Void, CommonBean<TrainClassifyBean>> {

        @Override
        public CommonBean<TrainClassifyBean> workInBackground(Void... voids) throws TaskException {
            return UStudySdk.getInstance().getTrainClassify();
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            // The dialog is built on the first run and reused by later runs.
            if (requestClassifyDialog == null) {
                requestClassifyDialog = new SweetAlertDialog(getActivity(),
                        SweetAlertDialog.PROGRESS_TYPE);
                requestClassifyDialog.getProgressHelper().setBarColor(
                        getActivity().getResources().getColor(R.color.colorPrimary));
                requestClassifyDialog.setTitleText("正在查询...");
                requestClassifyDialog.setCanceledOnTouchOutside(false);
            }
            requestClassifyDialog.show();
        }

        @Override
        protected void onSuccess(CommonBean<TrainClassifyBean> commonBean) {
            super.onSuccess(commonBean);
            if (requestClassifyDialog != null && requestClassifyDialog.isShowing())
                requestClassifyDialog.dismiss();
            // A status other than 200, or a null result, leaves the strip unchanged and shows no
            // message.
            if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {
                // Clearing first stops repeated loads from piling up duplicates. For example, a
                // response with 3 categories leaves 4 entries: the added one at index 0 and the
                // server's entries at 1 to 3.
                mListBeans.clear();
                mListBeans.addAll(commonBean.getResult().getList());
                TrainClassifyBean.ListBean listBean=new TrainClassifyBean.ListBean();
                listBean.setId("");
                listBean.setName("全部");
                mListBeans.add(0,listBean);

                trainClassifyAdapter.notifyDataSetChanged();

            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            // Only the dialog is closed, and the strip keeps its previous contents.
            super.onFailure(exception);
            if (requestClassifyDialog != null && requestClassifyDialog.isShowing())
                requestClassifyDialog.dismiss();
        }

    }

    @Override
    public void requestData(RefreshMode mode) {
        // Each request gets a new task that carries the shared param and the mode passed in by the
        // paging base class.
        new TrainListTask(mode, param).execute();
    }

    @Override
    protected IPaging<TrainCourseBean.TrainListEntity, CommonBean<TrainCourseBean>> newPaging() {
        // The BasePage returned here supplies the page tokens that reach workInBackground.
        return new BasePage();
    }

    private class TrainListTask extends APagingFragment<TrainCourseBean.TrainListEntity, CommonBean<TrainCourseBean>, Serializable, RecyclerView>.APagingTask<Void, Void, CommonBean<TrainCourseBean>> {
        /**
         * This is the fragment's param object, not a copy, and it is read when workInBackground
         * runs.
         */
        private CourseParam pParam;
        private RefreshMode pMode;

        public TrainListTask(RefreshMode mode, CourseParam param) {
            super(mode);
            pMode = mode;

            pParam = param;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();

            // This dialog is separate from requestClassifyDialog. It is built on the first list
            // load and reused after that.
            if (requestTrainDialog == null) {
                requestTrainDialog = new SweetAlertDialog(getActivity(),
                        SweetAlertDialog.PROGRESS_TYPE);
                requestTrainDialog.getProgressHelper().setBarColor(
                        getActivity().getResources().getColor(R.color.colorPrimary));
                requestTrainDialog.setTitleText("正在查询...");
                requestTrainDialog.setCanceledOnTouchOutside(false);
            }
            requestTrainDialog.show();
        }

        @Override
        protected void onSuccess(CommonBean<TrainCourseBean> commonBean) {
            super.onSuccess(commonBean);

            if (requestTrainDialog != null && requestTrainDialog.isShowing())
                requestTrainDialog.dismiss();

            // Runs after every successful load except a load-more page.
            if (pMode != RefreshMode.update)
                recyclerView.scrollToPosition(0);
        }

        @Override
        protected List<TrainCourseBean.TrainListEntity> parseResult(CommonBean<TrainCourseBean> commonBean) {
            // Both an empty response and an error response return null to the base class.
            if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {
                return commonBean.getResult().getList() == null ? null : commonBean.getResult().getList();
            } else {
                // Falls back to the literal "error" when the server message is null or empty.
                String error = "error";
                if (!TextUtils.isEmpty(commonBean.getMessage())) {
                    error = commonBean.getMessage();
                }
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("错误")
                        .setContentText(error)
                        .setConfirmText("OK")
                        .show();
                return null;
            }
        }

        @Override
        protected CommonBean<TrainCourseBean> workInBackground(RefreshMode mode, String previousPage, String nextPage, Void... params) throws TaskException {
            // Only nextPage and pParam reach the SDK. The mode and previousPage arguments are
            // ignored here.
            return UStudySdk.getInstance().postTrainCourseList(nextPage, pParam);
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (requestTrainDialog != null && requestTrainDialog.isShowing())
                requestTrainDialog.dismiss();
            // valueOf needs exception.getCode() to name a TaskError constant. Because of the flag
            // check, a later timeout only closes the dialog.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())&&!isNeedReLogin) {
               isNeedReLogin=true;
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                // The stored refresh token is cleared before the redirect is scheduled.
                PrHelper.removeRefreshToken();
                // new Handler() posts to the calling thread's looper. After 500 ms the runnable
                // checks that the fragment is still attached, since getActivity() returns null
                // once it is detached.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            // finish() only asks the activity to close, so getActivity() on the
                            // next line still returns it for launching the login screen.
                            getActivity().finish();
                            LoginActivity.launch(getActivity());
                        }
                    }
                }, 500);

            }
        }

    }

    /**
     * Filter that is sent with every course-list request. Category taps set queryState and trainId
     * on it.
     */
    public static class CourseParam {

        private String queryState;
        private String name;

        private String trainId;

        public String getTrainId() {
            return trainId;
        }

        public void setTrainId(String trainId) {
            this.trainId = trainId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getQueryState() {
            return queryState;
        }

        public void setQueryState(String queryState) {
            this.queryState = queryState;
        }

    }
}
