/*
 * Runs a name search for trainings: pressing the keyboard's search action validates the trimmed
 * text, hides the keyboard and starts a SearchTrainTask with that name. The task shows a shared
 * progress dialog, fetches the first page of results through UStudySdk in workInBackground, then
 * either fills the RecyclerView with a new SearchTrainAdapter or shows the empty view, adding an
 * error dialog when the response is not usable. A login timeout instead clears the stored refresh
 * token and, after half a second, swaps this screen for the login screen.
 */
package rzx.kaixuetang.ui.train.search;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.R;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.train.TrainCourseBean;
import rzx.kaixuetang.ui.train.TrainListFragment;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class SearchTrainFragment extends ABaseFragment {

    @BindView(R.id.et_search_title) EditText searchEditText;
    @BindView(R.id.tv_cancel) TextView cancelBtn;
    @BindView(R.id.recycleview) RecyclerView recyclerView;
    @BindView(R.id.tv_notrain_layout) TextView noTrainLayout;

    /**
     * Created on the first search and reused by later ones, so repeated searches show the same
     * dialog rather than building new ones.
     */
    private SweetAlertDialog waitDialog;
    String searchTitleString = null;
    /**
     * Set on the first login timeout and never cleared here, so at most one redirect to login is
     * scheduled per fragment instance.
     */
    private boolean isNeedReLogin = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_train_search;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; any other editor action falls through
                // untouched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchTitleString = searchEditText.getText().toString().trim();
                    // Whitespace-only input trims to empty and gets the prompt dialog instead of a
                    // request.
                    if (TextUtils.isEmpty(searchTitleString)) {
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
                        sweetAlertDialog.setTitleText("提示");
                        sweetAlertDialog.setContentText("请输入职业名称搜索");
                        sweetAlertDialog.showCancelButton(false);
                        sweetAlertDialog.setConfirmText("OK");
                        sweetAlertDialog.show();
                    } else {
                        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                        // toggleSoftInput flips the keyboard's state, so this hides it on the
                        // assumption that it is showing while the user types a search.
                        manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        TrainListFragment.CourseParam param = new TrainListFragment.CourseParam();
                        param.setName(searchTitleString);
                        // Each search runs its own task around a new CourseParam that carries only
                        // the name.
                        new SearchTrainTask(param).execute();
                    }
                }
                // Returning false tells the editor the action was not consumed, so its default
                // handling still runs.
                return false;
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private class SearchTrainTask extends WorkTask<Void, Void, CommonBean<TrainCourseBean>> {
        private TrainListFragment.CourseParam mParam;

        public SearchTrainTask(TrainListFragment.CourseParam param) {
            this.mParam = param;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            if(waitDialog == null){
                waitDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                waitDialog.setTitleText("正在搜索...");
                waitDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                waitDialog.setCanceledOnTouchOutside(false);
            }
            waitDialog.show();
        }

        @Override
        public CommonBean<TrainCourseBean> workInBackground(Void... params)
                throws TaskException {
            // Always requests page "1" of the course list, filtered by the param's name.
            return UStudySdk.getInstance().postTrainCourseList(String.valueOf(1), mParam);
        }

        @Override
        protected void onSuccess(CommonBean<TrainCourseBean> trainListFinishBeanCommonBean) {
            super.onSuccess(trainListFinishBeanCommonBean);
            if(waitDialog != null){
                waitDialog.dismiss();
            }
            // Results are shown only when the status is 200 and the body is present; a 200 with a
            // null or empty list shows the empty view without an error dialog.
            if (trainListFinishBeanCommonBean.getStatus() == 200 && null != trainListFinishBeanCommonBean.getResult()) {
                //200刷新 会有空白和数据

                if (trainListFinishBeanCommonBean.getResult().getList() != null && !trainListFinishBeanCommonBean.getResult().getList().isEmpty()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    noTrainLayout.setVisibility(View.INVISIBLE);
                    // A layout manager and a new adapter are installed on each successful search,
                    // replacing any earlier results.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    SearchTrainAdapter adapter = new SearchTrainAdapter(getActivity(), trainListFinishBeanCommonBean.getResult().getList());
                    recyclerView.setAdapter(adapter);
                } else {
                    recyclerView.setVisibility(View.INVISIBLE);
                    noTrainLayout.setVisibility(View.VISIBLE);
                }
            } else {
                recyclerView.setVisibility(View.INVISIBLE);
                noTrainLayout.setVisibility(View.VISIBLE);
                // Falls back to the literal "error" when the response carries no message.
                String error = "error";
                if (!TextUtils.isEmpty(trainListFinishBeanCommonBean.getMessage())) {
                    error = trainListFinishBeanCommonBean.getMessage();
                }
                SweetAlertDialog sweetDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                sweetDialog.setTitleText("错误");
                sweetDialog.setContentText(error);
                sweetDialog.setConfirmText("OK");
                sweetDialog.show();
            }

        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if(waitDialog != null){
                waitDialog.dismiss();
            }
            // TaskError.valueOf needs the exception code to be the exact name of a constant,
            // otherwise it throws IllegalArgumentException; any other failure only dismisses the
            // dialog.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode()) && !isNeedReLogin) {
                isNeedReLogin = true;
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                // Removed at once rather than inside the delayed runnable, so the token is gone
                // even if the activity ends before the delay runs.
                PrHelper.removeRefreshToken();
                // A Handler built with no arguments posts to the looper of the thread running
                // onFailure; the 500 ms delay lets the toast show before the screen changes.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //这里执行的是延时后需要做的事情
                        if (getActivity() != null) {
                            // The null check skips the redirect if the fragment was detached
                            // during the delay; finish only marks the activity to close, so
                            // getActivity still returns it for launching LoginActivity next.
                            getActivity().finish();
                            LoginActivity.launch(getActivity());
                        }
                    }
                }, 500); //在这里设置要延迟的时间，单位毫秒
            }
        }
    }
}
