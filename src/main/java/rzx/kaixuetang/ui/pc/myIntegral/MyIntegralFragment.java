/*
 * Shows an account's integral records as a paged RecyclerView list with swipe refresh, using
 * IntegralItemView rows over item_integral_list. requestData reads accountId from the fragment
 * arguments and starts a MyIntegralTask. Its workInBackground sends the next-page token and the
 * account id through UStudySdk.postMyIntegral, and parseResult returns the list when the status is
 * 200. On a login-timeout failure it shows the server message once, removes the refresh token and,
 * 500 ms later, finishes the host activity and opens LoginActivity; isNeedReLogin prevents
 * repeats.
 */
package rzx.kaixuetang.ui.pc.myIntegral;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.List;

import org.solvador.android.network.task.TaskException;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.Constant;
import rzx.kaixuetang.common.support.paging.IPaging;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.BasePage;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.fragment.APagingFragment;
import rzx.kaixuetang.ui.base.fragment.ARecycleViewSwipeRefreshFragment;
import rzx.kaixuetang.ui.base.fragment.itemview.IITemView;
import rzx.kaixuetang.ui.base.fragment.itemview.IItemViewCreator;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.widge.DividerItemDecoration;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * 我的积分fragment
 */
public class MyIntegralFragment extends ARecycleViewSwipeRefreshFragment<IntegralBean.ListBean, CommonBean<IntegralBean>, Serializable> {

    /**
     * Set on the first login-timeout failure and never cleared here, so the redirect happens at
     * most once per fragment instance.
     */
    private boolean isNeedReLogin = false;
    /**
     * Holds the account id last read from the arguments; it is read again on each requestData
     * call.
     */
    private String accountId;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getRefreshView().addItemDecoration(new DividerItemDecoration(getActivity(), 1, getResources().getColor(R.color.colorWhite2)));
    }

    /**
     * Requires a BaseActivity host. The up arrow and title are set only when a support action bar
     * exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseActivity mainActivity = (BaseActivity) getActivity();
        ActionBar ab = mainActivity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("我的积分");
        }
    }

    @Override
    public IItemViewCreator<IntegralBean.ListBean> configItemViewCreator() {
        // Rows inflate item_integral_list without attaching it to the parent, and are bound
        // through IntegralItemView.
        return new IItemViewCreator<IntegralBean.ListBean>() {

            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_integral_list, parent, false);
            }

            @Override
            public IITemView<IntegralBean.ListBean> newItemView(View convertView, int viewType) {
                return new IntegralItemView(getActivity(), convertView);
            }

        };
    }

    @Override
    public void requestData(RefreshMode mode) {
        // The fragment must be created with an arguments Bundle, or getArguments() returns null
        // and this line throws. A missing accountId key yields null, which is passed on to the
        // request as is.
        Log.e(Constant.TAG, "accountId: ......."+ getArguments().getString("accountId"));
        accountId = getArguments().getString("accountId");
        // Each request gets its own task holding the account id read just above.
        new MyIntegralTask(mode, accountId).execute();
    }

    class MyIntegralTask extends APagingFragment<IntegralBean.ListBean, CommonBean<IntegralBean>, Serializable, RecyclerView>.APagingTask<Void, Void, CommonBean<IntegralBean>> {

        /**
         * A copy of the id taken when the task is built, so later changes to the fragment's field
         * do not affect this request.
         */
        private String accountId;

        public MyIntegralTask(RefreshMode mode, String accountId) {
            super(mode);
            this.accountId = accountId;
        }

        @Override
        protected List<IntegralBean.ListBean> parseResult(CommonBean<IntegralBean> commonBean) {
            // Entries are returned only when the status is 200 and both the result and its list
            // are non-null; otherwise the method returns null.
            if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {
                if (commonBean.getResult().getList() == null) {
                    return null;
                } else {
                    return commonBean.getResult().getList();
                }
            } else {
                return null;
            }
        }

        @Override
        protected CommonBean<IntegralBean> workInBackground(RefreshMode mode, String previousPage, String nextPage, Void... p) throws TaskException {
            // Only nextPage and the captured accountId are sent; previousPage and mode are unused.
            return UStudySdk.getInstance().postMyIntegral(nextPage, accountId);
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // super.onFailure runs for every failure. The code is matched against the TaskError
            // constant names, and only loginTimeout starts the re-login path, and only before the
            // flag is set.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode()) && !isNeedReLogin) {
                isNeedReLogin = true;
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                PrHelper.removeRefreshToken();
                // Delayed 500 ms on a Handler for the calling thread's looper. run checks
                // getActivity() because the fragment may be detached by then.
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

    @Override
    protected IPaging<IntegralBean.ListBean, CommonBean<IntegralBean>> newPaging() {
        // Each call returns a fresh BasePage as this list's paging object.
        return new BasePage();
    }
}
