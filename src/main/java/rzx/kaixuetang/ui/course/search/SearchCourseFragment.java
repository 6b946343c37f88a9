/*
 * Lets the user search courses by title and shows the matches in a list, or a no-course label when
 * there are none. Pressing the keyboard's search action trims the typed text. Empty text brings up
 * a prompt dialog; otherwise the keyboard is hidden and a SearchCourseTask posts the title through
 * UStudySdk in the background. The task's onPrepare, onSuccess and onFailure wrap that call: they
 * show and dismiss a shared progress dialog, swap visibility between the RecyclerView and the
 * empty label, and on a login timeout send the user back to login. The cancel button closes the
 * hosting activity.
 */
package rzx.kaixuetang.ui.course.search;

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
import rzx.kaixuetang.ui.course.list.OpenCourseBean;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class SearchCourseFragment extends ABaseFragment{
    @BindView(R.id.et_search_title)
    EditText searchEditText;
    @BindView(R.id.tv_cancel)
    TextView cancelBtn;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_nocourse_layout)
    TextView noCourseLayout;

    /**
     * Last trimmed search text, overwritten on every search action.
     */
    String searchTitleString = null;
    /**
     * Progress dialog shared by all tasks. onPrepare creates it, and either result callback
     * dismisses it and sets it back to null.
     */
    private SweetAlertDialog waitDialog;
    /**
     * Set on the first login timeout, so later failures in this fragment do not schedule another
     * jump to login.
     */
    private boolean isNeedReLogin = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_course_search;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached here because the bound views exist only once the view has been
        // created.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; any other editor action just falls through to
                // return false.
                if(actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    searchTitleString = searchEditText.getText().toString().trim();
                    if(TextUtils.isEmpty(searchTitleString))
                    {
                        SweetAlertDialog empptDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
                        empptDialog.setTitleText("提示");
                        empptDialog.setContentText("请输入课程名称搜索");
                        empptDialog.showCancelButton(false);
                        empptDialog.setConfirmText("OK");
                        empptDialog.show();
                    }
                    else
                    {
                        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // toggleSoftInput flips the keyboard's state; with the keyboard still up
                        // from typing, this closes it before results arrive.
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                        // A new task is started for each search, and each task keeps its own copy
                        // of the title.
                        new SearchCourseTask(searchTitleString).execute();
                    }


                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             getActivity().finish();
                                         }
                                     }
        );
    }


    /**
     * Fetches results in workInBackground, then updates the fragment's views and its shared dialog
     * from the result callbacks.
     */
    class SearchCourseTask extends WorkTask<Void, Void, CommonBean<OpenCourseBean>>{
        private String pTitle;

        public SearchCourseTask(String title)
        {
            pTitle = title;

        }

        @Override
        public CommonBean<OpenCourseBean> workInBackground(Void... voids) throws TaskException {
            return UStudySdk.getInstance().postSearchCourseList(pTitle);
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            // The null check stops a search started while another is pending from stacking a
            // second progress dialog.
            if(waitDialog == null)
            {
                waitDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                waitDialog.setTitleText("正在搜索...");
                waitDialog.show();
            }
        }

        @Override
        protected void onSuccess(CommonBean<OpenCourseBean> openCourseBeanCommonBean) {
            super.onSuccess(openCourseBeanCommonBean);
            // The dialog is dismissed before any branch below, so it never outlives the request,
            // whatever the outcome.
            if(waitDialog != null)
            {
                waitDialog.dismiss();
                waitDialog = null;
            }

            // Success requires status 200 and a result body. A null or empty list in that case
            // shows the no-course label and returns early, leaving any earlier adapter in place
            // but hidden.
            if(openCourseBeanCommonBean.getStatus() == 200 && openCourseBeanCommonBean.getResult() != null)
            {
                if(openCourseBeanCommonBean.getResult().getList() == null || openCourseBeanCommonBean.getResult().getList().isEmpty())
                {
                    recyclerView.setVisibility(View.INVISIBLE);
                    noCourseLayout.setVisibility(View.VISIBLE);
                    return;
                }
                recyclerView.setVisibility(View.VISIBLE);
                noCourseLayout.setVisibility(View.INVISIBLE);
                // A fresh layout manager and adapter are installed on every successful search,
                // replacing the previous results.
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                SearchCourseAdapter adapter = new SearchCourseAdapter(getActivity(), openCourseBeanCommonBean.getResult().getList());
                recyclerView.setAdapter(adapter);
            }
            else
            {
                // 请求成功，返回error
                recyclerView.setVisibility(View.INVISIBLE);
                noCourseLayout.setVisibility(View.VISIBLE);
                // The literal error text is the fallback when the server sends no message.
                String error = "error";
                if(!TextUtils.isEmpty(openCourseBeanCommonBean.getMessage()))
                {
                    error = openCourseBeanCommonBean.getMessage();
                }
                SweetAlertDialog errnotiDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                errnotiDialog.setTitleText("错误")
                        .setContentText(error)
                        .setConfirmText("OK").show();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if(waitDialog != null)
            {
                waitDialog.dismiss();
                waitDialog = null;
            }

            // Only a login timeout, and only the first one, triggers re-login: the toast shows the
            // exception message, the stored refresh token is removed, and navigation waits 500 ms
            // so the toast can be read. Other failures only dismiss the dialog.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode()) && !isNeedReLogin) {
                isNeedReLogin = true;
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                PrHelper.removeRefreshToken();
                // 延迟一会回到登录页，让用户看到错误提示
                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        // The fragment may have detached during the delay; getActivity is then
                        // null and nothing happens.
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
