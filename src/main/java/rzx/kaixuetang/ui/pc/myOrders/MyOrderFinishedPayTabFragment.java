/*
 * Shows one tab of the user's order list, loading pages of orders through UStudySdk.postMyOrders
 * with the fixed filter "5" and a page token taken from the paging state. The base swipe-refresh
 * fragment calls requestData for each refresh or load-more, which starts a
 * FinishedPayOrderListTask. Its workInBackground fetches the page, parseResult turns the response
 * into rows or an error dialog, and onFailure handles an expired login. Each row is inflated from
 * item_myorder and bound by MyOrderItemView, and BasePage supplies the paging state.
 */
package rzx.kaixuetang.ui.pc.myOrders;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.Serializable;
import java.util.List;

import org.solvador.android.network.task.TaskException;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.support.paging.IPaging;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.BasePage;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.fragment.APagingFragment;
import rzx.kaixuetang.ui.base.fragment.ARecycleViewSwipeRefreshFragment;
import rzx.kaixuetang.ui.base.fragment.itemview.IITemView;
import rzx.kaixuetang.ui.base.fragment.itemview.IItemViewCreator;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class MyOrderFinishedPayTabFragment extends ARecycleViewSwipeRefreshFragment<
        OrderBean.ListBean, CommonBean<OrderBean>, Serializable> {
    /**
     * Set on the first login timeout and never cleared in this class, so the toast, the token
     * removal and the login redirect happen at most once per fragment instance, even if several
     * requests fail.
     */
    private boolean isNeedReLogin = false;

    @Override
    public IItemViewCreator<OrderBean.ListBean> configItemViewCreator() {
        return new IItemViewCreator<OrderBean.ListBean>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_myorder, parent, false);
            }

            @Override
            public IITemView<OrderBean.ListBean> newItemView(View convertView, int viewType) {
                return new MyOrderItemView(getActivity(),convertView);
            }
        };
    }

    @Override
    public void requestData(RefreshMode mode) {
        new FinishedPayOrderListTask(mode).execute();
    }


    class FinishedPayOrderListTask extends APagingTask<Void,Void,CommonBean<OrderBean>>{

        public FinishedPayOrderListTask(RefreshMode mode) {
            super(mode);
        }

        @Override
        protected List<OrderBean.ListBean> parseResult(CommonBean<OrderBean> orderBeanCommonBean) {
            List<OrderBean.ListBean> list = null;
            // Rows are returned only when the status is 200 and a result is present. A result
            // without a list yields null, the same as the failure path. Any other response shows
            // an error dialog and returns null; for example, status 500 with an empty message
            // shows the text "error".
            if (orderBeanCommonBean.getStatus() == 200 && orderBeanCommonBean.getResult() != null) {
                if (orderBeanCommonBean.getResult().getList() == null) {
                    list = null;
                } else {
                    list = orderBeanCommonBean.getResult().getList();
                }
            } else {
                String msg = "error";
                if (!TextUtils.isEmpty(orderBeanCommonBean.getMessage())) {
                    msg = orderBeanCommonBean.getMessage();
                }
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("错误")
                        .setContentText(msg)
                        .setConfirmText("OK")
                        .show();
            }
            return list;
        }

        @Override
        protected CommonBean<OrderBean> workInBackground(RefreshMode refreshMode, String previousPage, String nextPage, Void... params) throws TaskException {
            // The next-page token from the paging state selects the page. The second argument is
            // this tab's fixed order filter, which the unpaid tab sets to "1".
            return UStudySdk.getInstance().postMyOrders(nextPage, "5");
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // Only a login-timeout code leads to the redirect; other failures get just the base
            // onFailure called above.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                    PrHelper.removeRefreshToken();
                    // The finish and the login launch run 500 ms later on a handler, after the
                    // toast is shown, and are skipped if the fragment is no longer attached by
                    // then.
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

    @Override
    protected IPaging<OrderBean.ListBean, CommonBean<OrderBean>> newPaging() {
        return new BasePage<>();
    }
}
