/*
 * Shows the organizations in a paged grid that can be refreshed by swiping, through the base class
 * it extends. When the base class calls requestData with a refresh mode, an OrgListTask fetches
 * the next page in the background and parseResult extracts its rows. A new BasePage holds the
 * paging state. The item view creator builds each cell from item_org. A tapped cell opens
 * OrgDetailFragment in a container activity with the organization's id and name. A login-timeout
 * failure clears the refresh token and redirects to login once per fragment.
 */
package rzx.kaixuetang.ui.organization;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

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
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.AGridSwipyRefreshFragment;
import rzx.kaixuetang.ui.base.fragment.APagingFragment;
import rzx.kaixuetang.ui.base.fragment.itemview.IITemView;
import rzx.kaixuetang.ui.base.fragment.itemview.IItemViewCreator;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class OrgListFragment
        extends AGridSwipyRefreshFragment<OrgListBean.ListBean, CommonBean<OrgListBean>, Serializable> {

    /**
     * Per-instance guard, so several failed page loads give only one toast and one redirect to
     * login.
     */
    private boolean isNeedReLogin = false;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_organization_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host is a BaseActivity; the title and up button are skipped when it has no
        // support action bar.
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null){
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("机构");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public IItemViewCreator<OrgListBean.ListBean> configItemViewCreator() {
        // Cells are inflated from item_org without being attached to the parent, then wrapped in
        // OrgListItemView, which fills them for each item.
        return new IItemViewCreator<OrgListBean.ListBean>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_org, parent, false);
            }

            @Override
            public IITemView<OrgListBean.ListBean> newItemView(View convertView, int viewType) {
                return new OrgListItemView(getActivity(), convertView);
            }
        };
    }

    @Override
    public void requestData(APagingFragment.RefreshMode mode) {
        // Each call starts a fresh task and hands it the mode given by the paging base class.
        new OrgListTask(mode).execute();
    }

    public class OrgListTask extends APagingFragment<OrgListBean.ListBean, CommonBean<OrgListBean>, Serializable, GridView>.APagingTask<Void, Void, CommonBean<OrgListBean>> {

        public OrgListTask(APagingFragment.RefreshMode mode) {
            super(mode);
        }

        /**
         * Returns null when the status is not 200, when the result is null, or when its list is
         * null; for example, a status-200 response whose list is null yields null, and otherwise
         * the list itself is returned.
         */
        @Override
        protected List<OrgListBean.ListBean> parseResult(CommonBean<OrgListBean> orgListBeanCommonBean) {
            return orgListBeanCommonBean.getStatus() == 200 && orgListBeanCommonBean.getResult() != null ?
                    orgListBeanCommonBean.getResult().getList() == null ? null :
                            orgListBeanCommonBean.getResult().getList()
                    : null;
        }

        @Override
        protected CommonBean<OrgListBean> workInBackground(APagingFragment.RefreshMode mode, String previousPage, String nextPage, Void... p) throws TaskException {
            // Only nextPage is sent; the request does not use mode or previousPage.
            return UStudySdk.getInstance().postOrgList(nextPage);
        }

        @Override
        protected void onFailure(TaskException exception) {
            // The base failure handling runs first; the login-timeout check is an extra step after
            // it.
            super.onFailure(exception);

            // Session expired: drop the token and send the user to login once
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode()) && !isNeedReLogin){
                isNeedReLogin = true;
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                PrHelper.removeRefreshToken();
                // Runs 500 ms later and checks getActivity() because the fragment may be detached
                // by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null){
                            getActivity().finish();
                            LoginActivity.launch(getActivity());
                        }
                    }
                }, 500);
            }
        }
    }

    @Override
    protected IPaging<OrgListBean.ListBean, CommonBean<OrgListBean>> newPaging() {
        // A new BasePage is created for this list each time the base class asks for one.
        return new BasePage();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

        FragmentArgs args = new FragmentArgs();
        // Both values come from the adapter item at the tapped position and are stored under
        // OrgDetailFragment's own keys, which that fragment then reads.
        args.add(OrgDetailFragment.PARAM_ORGID, getAdapterItems().get(position).getId());
        args.add(OrgDetailFragment.PARAM_ORGNAME, getAdapterItems().get(position).getName());
        FragmentContainerActivity.launch(getActivity(), OrgDetailFragment.class, args);
    }
}
