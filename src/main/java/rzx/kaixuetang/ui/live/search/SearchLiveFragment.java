/*
 * Fragment for the live-course search screen: the user types a title and presses the keyboard's
 * search action, and a background task posts that title to the SDK. While the request runs a
 * progress dialog is shown; the reply then either fills the RecyclerView with a SearchLiveAdapter
 * or shows the no-result text. The waitDialog and isNeedReLogin fields are shared between the
 * fragment and every SearchCourseTask it starts. A login-timeout failure clears the stored refresh
 * token, finishes this screen and opens the login screen.
 */
package rzx.kaixuetang.ui.live.search;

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

public class SearchLiveFragment extends ABaseFragment {

    @BindView(R.id.et_search_title)
    EditText searchEditText;
    @BindView(R.id.tv_cancel)
    TextView cancelBtn;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_nolivecourse_layout)
    TextView noLiveCourseLayout;
    /**
     * Holds the trimmed text of the last search action; it stays null until the first one.
     */
    String searchTitleString = null;
    /**
     * Non-null only while a search is in progress; each task sets it back to null when it ends.
     */
    private SweetAlertDialog waitDialog;
    /**
     * Becomes true on the first login timeout so the token clearing and login redirect run only
     * once.
     */
    private boolean isNeedReLogin = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_live_search;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; other editor actions go through
                // unchanged.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    searchTitleString = searchEditText.getText().toString().trim();
                    // A blank or whitespace-only query shows a prompt dialog and sends no request.
                    if (TextUtils.isEmpty(searchTitleString)) {
                        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
                        dialog.setTitleText("提示");
                        dialog.setContentText("请输入课程名称搜索");
                        dialog.showCancelButton(false);
                        dialog.setConfirmText("OK");
                        dialog.show();
                    } else {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the soft keyboard before the search, so the results list is not
                        // covered.
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        new SearchCourseTask(searchTitleString).execute();
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });


    }

    /**
     * Sends one search request off the main thread; onPrepare and the result callbacks then update
     * this fragment's views and dialog.
     */
    class SearchCourseTask extends WorkTask<Void, Void, CommonBean<OpenCourseBean>> {

        private String pTitle;

        public SearchCourseTask(String title) {
            pTitle = title;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            // The dialog is created only when none is showing, so a second search started during
            // the first reuses the existing dialog.
            if (waitDialog == null) {
                waitDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                waitDialog.setTitleText("正在搜索...");
                waitDialog.show();
            }
        }

        @Override
        public CommonBean<OpenCourseBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().postSearchLiveList(pTitle);
        }

        @Override
        protected void onSuccess(CommonBean<OpenCourseBean> openCourseBeanCommonBean) {
            super.onSuccess(openCourseBeanCommonBean);
            if (waitDialog != null) {
                waitDialog.dismiss();
                waitDialog = null;
            }
            // A reply counts as usable only when its status is 200 and it carries a result body;
            // otherwise the error branch runs.
            if (openCourseBeanCommonBean.getStatus() == 200 && openCourseBeanCommonBean.getResult() != null) {
                if (openCourseBeanCommonBean.getResult().getList() != null && !openCourseBeanCommonBean.getResult().getList().isEmpty()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    noLiveCourseLayout.setVisibility(View.INVISIBLE);
                    // A new layout manager and adapter are set on each successful search, so the
                    // rows of the previous search are replaced as a whole.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    SearchLiveAdapter adapter = new SearchLiveAdapter(getActivity(), openCourseBeanCommonBean.getResult().getList());
                    recyclerView.setAdapter(adapter);
                } else {
                    // An empty or missing list is not an error: only the no-result text is shown.
                    recyclerView.setVisibility(View.INVISIBLE);
                    noLiveCourseLayout.setVisibility(View.VISIBLE);
                }
            } else {
                recyclerView.setVisibility(View.INVISIBLE);
                noLiveCourseLayout.setVisibility(View.VISIBLE);
                // Falls back to the text "error" when the server sends no message.
                String error = "error";
                if (!TextUtils.isEmpty(openCourseBeanCommonBean.getMessage())) {
                    error = openCourseBeanCommonBean.getMessage();
                }
                SweetAlertDialog dialog1 = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                dialog1.setTitleText("错误");
                dialog1.setContentText(error);
                dialog1.setConfirmText("OK");
                dialog1.show();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            // The progress dialog is closed before the base failure handling runs, so it never
            // stays open after a failed request.
            if (waitDialog != null) {
                waitDialog.dismiss();
                waitDialog = null;
            }
            super.onFailure(exception);
            // The error code is mapped onto a TaskError constant by name; only loginTimeout leads
            // to the login redirect.
            if(TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode()) && !isNeedReLogin){
                isNeedReLogin = true;
                ToastUtil.showDiyToast(getActivity(),exception.getMessage());
                PrHelper.removeRefreshToken();
                // The 500 ms delay lets the toast show before this screen closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may already be detached when the delay ends; then
                        // getActivity() is null and nothing is launched.
                        if(getActivity()!=null)
                        {
                            getActivity().finish();
                            LoginActivity.launch(getActivity());
                        }
                    }
                },500L);
            }
        }
    }
}
