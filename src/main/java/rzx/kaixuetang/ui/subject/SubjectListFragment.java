/*
 * Shows a paged, pull-to-refresh list of subject entries, with a search menu item and a
 * tap-through to a detail screen. The base fragment calls requestData with a refresh mode. Each
 * call runs a paging task: its background step posts the next-page token to the SDK, and
 * parseResult turns the response into rows or shows an error dialog. A login-timeout failure
 * clears the stored refresh token and, the first time only, closes this screen and opens login
 * after a short delay.
 */
package rzx.kaixuetang.ui.subject;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.Serializable;
import java.util.List;

import org.solvador.android.network.task.TaskException;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.support.paging.IPaging;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.BasePage;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.fragment.ARecycleViewSwipeRefreshFragment;
import rzx.kaixuetang.ui.base.fragment.itemview.IITemView;
import rzx.kaixuetang.ui.base.fragment.itemview.IItemViewCreator;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.subject.search.SearchSubjectActivity;
import rzx.kaixuetang.ui.widge.DividerItemDecoration;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class SubjectListFragment extends ARecycleViewSwipeRefreshFragment<SubjectCourseBean.SubjectListEntity, CommonBean<SubjectCourseBean>, Serializable> implements View.OnClickListener {

    /**
     * Set on the first login-timeout failure and never reset, so later timeouts from this fragment
     * instance skip the toast, token removal and redirect.
     */
    private boolean isNeedReLogin = false;

    @Override
    public IItemViewCreator<SubjectCourseBean.SubjectListEntity> configItemViewCreator() {
        // Each row is inflated from item_subject_list without attaching it to the parent, since
        // the recycler attaches rows itself, and is bound by a SubjectListItemView.
        return new IItemViewCreator() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_subject_list, parent, false);
            }

            @Override
            public IITemView newItemView(View convertView, int viewType) {
                return new SubjectListItemView(getActivity(), convertView);
            }
        };
    }




    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position,id);
        // The subject id comes from the row view's tag, so whatever binds the row must store it as
        // a String; any other tag type throws ClassCastException here.
        String  subjectId = (String) view.getTag();
        FragmentArgs args = new FragmentArgs();
        args.add(SubjectListItemDetailFragment.PARAM_SUBJECTID,subjectId);
        // The id travels as a fragment argument under the detail fragment's key, and
        // SubjectActivity hosts that fragment.
        SubjectActivity.launch(getActivity(), SubjectActivity.class, SubjectListItemDetailFragment.class,args);
    }


    @Override
    public int inflateContentView() {
        return R.layout.fragment_subject_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("专题");
        }
        // Without this call, onCreateOptionsMenu below is never invoked and the search item does
        // not appear.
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
                Intent intent = new Intent(getActivity(), SearchSubjectActivity.class);
                getActivity().startActivity(intent);
                break;
        }
        // Returns true for every item id, not only search, so each selection is reported as
        // handled.
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Draws a divider between rows in colorWhite2.
        getRefreshView().addItemDecoration(new DividerItemDecoration(getActivity(), 1, getResources().getColor(R.color.colorWhite2)));


    }

    @Override
    public void requestData(RefreshMode mode) {
        // A new task is built for each request, carrying the mode into the paging base.
        new SubjectCourseListTask(mode).execute();
    }

    @Override
    protected IPaging<SubjectCourseBean.SubjectListEntity, CommonBean<SubjectCourseBean>> newPaging() {
        // The page object supplies the tokens that workInBackground later receives.
        return new BasePage();
    }


    private class SubjectCourseListTask extends APagingTask<Void, Void, CommonBean<SubjectCourseBean>> {

        public SubjectCourseListTask(RefreshMode mode) {
            super(mode);
        }

        @Override
        protected List<SubjectCourseBean.SubjectListEntity> parseResult(CommonBean<SubjectCourseBean> openSubjectBeanCommonBean) {
            // Stays null when the status is not 200, the result is null or its list is null, and
            // that null is what the paging base receives.
            List<SubjectCourseBean.SubjectListEntity> models = null;

            if (openSubjectBeanCommonBean.getStatus() == 200 && openSubjectBeanCommonBean.getResult() != null) {
                if (openSubjectBeanCommonBean.getResult().getList() != null) {
                    models = openSubjectBeanCommonBean.getResult().getList();
                }
            } else {
                // For example, a status of 500 with an empty message shows "error", while a
                // non-empty message is shown as is.
                String errorString = "error";
                if (!TextUtils.isEmpty(openSubjectBeanCommonBean.getMessage())) {
                    errorString = openSubjectBeanCommonBean.getMessage();
                }
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("错误")
                        .setContentText(errorString)
                        .setConfirmText("OK")
                        .show();
            }
            return models;
        }

        @Override
        protected CommonBean<SubjectCourseBean> workInBackground(RefreshMode mode, String pageToken, String nextToken, Void... p) throws TaskException {
            // Only nextToken is sent, with null as the second argument, so the first page depends
            // on the token the page object starts with.
            return UStudySdk.getInstance().postSubjectCourseList(nextToken, null);
        }

        @Override
        protected void onFailure(TaskException exception) {
            // The base failure handling runs first, and the relogin handling below is added on top
            // of it.
            super.onFailure(exception);
            // On an expired login, drop the refresh token and send the user back to the login screen once
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                    PrHelper.removeRefreshToken();
                    // The redirect waits 500 ms on a Handler. The null check covers the fragment
                    // being detached during that delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().finish();
                                // finish() only schedules the close, so getActivity() still
                                // returns the activity used as the context for launching login.
                                LoginActivity.launch(getActivity());
                            }
                        }
                    }, 500);

                }
            }
        }
    }

    @Override
    public void onClick(View v) {
    }
}
