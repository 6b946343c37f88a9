/*
 * Runs a subject search: when the keyboard's search action fires, the trimmed query is sent in a
 * background task to UStudySdk's subject course list call, and a non-empty result fills the
 * RecyclerView through a SearchSubjectAdapter. An empty query shows a warning dialog instead of
 * searching. One progress dialog is created lazily, shared across searches, shown before each
 * request and dismissed on success or failure. A bad status or null result shows the empty-state
 * text plus an error dialog, while an empty list shows only the empty-state text. A login-timeout
 * failure clears the refresh token and, once per fragment, closes the screen and opens login.
 */
package rzx.kaixuetang.ui.subject.search;

import android.content.Context;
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
import rzx.kaixuetang.ui.subject.SubjectCourseBean;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * @描述 搜索页面
 */
public class SearchSubjectFragment extends ABaseFragment{

    /**
     * These fields are assigned by SearchSubjectFragment_ViewBinding and set back to null when it
     * unbinds, so they are only valid while the view is bound.
     */
    @BindView(R.id.et_search_title) EditText searchEditText;
    @BindView(R.id.tv_cancel) TextView cancelBtn;
    @BindView(R.id.recycleview) RecyclerView recyclerView;
    @BindView(R.id.tv_nosubject_layout) TextView noSubjectLayout;

    /**
     * Overwritten on every search action, including ones whose trimmed text turns out empty.
     */
    String searchTitleString = null;
    /**
     * Built on the first search and reused afterwards, so every request shows and dismisses this
     * one instance.
     */
    private SweetAlertDialog waitDialog;
    /**
     * Becomes true on the first login timeout and is never reset, so later timeouts skip the
     * toast, token removal and delayed redirect.
     */
    private boolean isNeedReLogin = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_search_subject;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
            searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the search action starts a query; every other editor action passes
                    // straight through.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                        searchTitleString = searchEditText.getText().toString().trim();
                        if (TextUtils.isEmpty(searchTitleString)) {
                            SweetAlertDialog warnDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
                            warnDialog.setTitleText("提示");
                            warnDialog.setContentText("请输入专题名称搜索");
                            warnDialog.showCancelButton(false);
                            warnDialog.setConfirmText("OK");
                            warnDialog.show();
                        } else {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            // The trimmed query is handed to the task, so later edits to the field
                            // do not change the request already started.
                            new SearchSubjectTask(searchTitleString).execute();
                        }

                    }
                    // Returning false leaves the event unconsumed, so the editor's default
                    // handling still runs after a search.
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

    /**
     * onPrepare shows the progress dialog, workInBackground makes the request, and onSuccess or
     * onFailure update the screen from the outcome.
     */
    private class SearchSubjectTask extends WorkTask<Void, Void, CommonBean<SubjectCourseBean>> {

        private String pName;

        public SearchSubjectTask(String name) {
            pName = name;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            // Lazy creation keeps one dialog for the fragment's life instead of a new one per
            // search.
            if (waitDialog == null) {
                waitDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                waitDialog.setTitleText("正在搜索...");
                waitDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                waitDialog.setCanceledOnTouchOutside(false);
            }
            waitDialog.show();
        }

        @Override
        public CommonBean<SubjectCourseBean> workInBackground(Void... voids) throws TaskException {
            return UStudySdk.getInstance().postSubjectCourseList(String.valueOf(1), pName);
        }

        @Override
        protected void onSuccess(CommonBean<SubjectCourseBean> subjectCourseBeanCommonBean) {
            super.onSuccess(subjectCourseBeanCommonBean);
            if (waitDialog != null) waitDialog.dismiss();


            // Results are shown only when the status is 200 and the result is non-null; a 200 with
            // a null result falls to the error branch.
            if (subjectCourseBeanCommonBean.getStatus() == 200 && subjectCourseBeanCommonBean.getResult() != null) {
                if (subjectCourseBeanCommonBean.getResult().getList() == null || subjectCourseBeanCommonBean.getResult().getList().isEmpty()) {
                   recyclerView.setVisibility(View.INVISIBLE);
                    noSubjectLayout.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    noSubjectLayout.setVisibility(View.INVISIBLE);
                    // A fresh layout manager and adapter are installed on each successful search,
                    // replacing any earlier results.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    SearchSubjectAdapter adapter = new SearchSubjectAdapter(getActivity(), subjectCourseBeanCommonBean.getResult().getList());
                    recyclerView.setAdapter(adapter);
                }
            } else {
                recyclerView.setVisibility(View.INVISIBLE);
                noSubjectLayout.setVisibility(View.VISIBLE);
                // Falls back to the literal text error when the server message is null or empty.
                String error = "error";
                if (!TextUtils.isEmpty(subjectCourseBeanCommonBean.getMessage())) {
                    error = subjectCourseBeanCommonBean.getMessage();
                }
                SweetAlertDialog errordialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                errordialog.setTitleText("错误");
                errordialog.setContentText(error);
                errordialog.setConfirmText("OK");
                errordialog.show();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (waitDialog != null) waitDialog.dismiss();
            // Enum valueOf throws IllegalArgumentException if the code names no TaskError
            // constant; failures that are not login timeouts only dismiss the dialog.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                    // Drops the stored refresh token so the login screen starts without it.
                    PrHelper.removeRefreshToken();
                    //关闭当前页面,强制重新登录
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 500 ms after the toast; by then the fragment may be detached
                            // and getActivity() null, in which case nothing happens.
                            if (getActivity() != null) {
                                getActivity().finish();
                                // finish() only schedules the activity to close, so the same
                                // activity can still launch the login screen right after.
                                LoginActivity.launch(getActivity());
                            }
                        }
                    }, 500);
                }
            }
        }
    }

}
