/*
 * Lists the user's orders fetched with the filter "1" and lets the user cancel them. The base
 * swipe-refresh fragment calls requestData, which runs a NoPayOrderListTask; that task fetches a
 * page through UStudySdk.postMyOrders and turns the response into rows or an error dialog. Cancel
 * buttons in MyOrderItemView send a local broadcast, and CancelReceiver, registered only between
 * onStart and onStop, starts a CancelOrderTask that posts the cancellation and reloads the list on
 * success. Both tasks share isNeedReLogin, so a login timeout from either one redirects to the
 * login screen only once.
 */
package rzx.kaixuetang.ui.pc.myOrders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import rzx.kaixuetang.ui.base.fragment.APagingFragment;
import rzx.kaixuetang.ui.base.fragment.ARecycleViewSwipeRefreshFragment;
import rzx.kaixuetang.ui.base.fragment.itemview.IITemView;
import rzx.kaixuetang.ui.base.fragment.itemview.IItemViewCreator;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * 未支付的Fragment
 */

public class MyOrderNotPayTabFragment extends ARecycleViewSwipeRefreshFragment<
        OrderBean.ListBean, CommonBean<OrderBean>, Serializable> {
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    private List<OrderBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Set by whichever task first reports a login timeout and never cleared here, so the toast,
     * the token removal and the delayed redirect run at most once per fragment instance.
     */
    private boolean isNeedReLogin = false;
    private CancelReceiver cancelReceiver = new CancelReceiver();
    /**
     * The action must match the one MyOrderItemView broadcasts, or cancel requests are never
     * received.
     */
    private IntentFilter filter = new IntentFilter("UStudy.order.cancel");

    @Override
    public IItemViewCreator<OrderBean.ListBean> configItemViewCreator() {

        return new IItemViewCreator<OrderBean.ListBean>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_myorder, parent, false);
            }

            @Override
            public IITemView<OrderBean.ListBean> newItemView(View convertView, int viewType) {
                return new MyOrderItemView(getActivity(), convertView);
            }
        };
    }

    @Override
    public void requestData(RefreshMode mode) {
        new NoPayOrderListTask(mode).execute();
    }

    class CancelReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The order id comes from the "orderId" extra set by MyOrderItemView. A missing extra
            // yields null, which is passed on to the cancel request as it is.
            String orderId = intent.getStringExtra("orderId");
            new CancelOrderTask(orderId).execute();
        }
    }

    @Override
    protected IPaging<OrderBean.ListBean, CommonBean<OrderBean>> newPaging() {
        return new BasePage<>();
    }


    class NoPayOrderListTask extends APagingTask<Void, Void, CommonBean<OrderBean>> {

        public NoPayOrderListTask(RefreshMode mode) {
            super(mode);
        }

        @Override
        protected List<OrderBean.ListBean> parseResult(CommonBean<OrderBean> orderBeanCommonBean) {
            List<OrderBean.ListBean> list = null;
            // Rows are returned only for status 200 with a result. A missing list and every other
            // response both yield null; the other responses also show an error dialog whose text
            // falls back to "error" when the server message is empty.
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
        protected CommonBean<OrderBean> workInBackground(RefreshMode refreshMode, String pageToken, String nextPageToken, Void... params) throws TaskException {
            // Same request as the finished tab but with the filter "1"; the next-page token comes
            // from the paging state.
            return UStudySdk.getInstance().postMyOrders(nextPageToken, "1");
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // Only a login timeout leads to the redirect; other failures get just the base
            // onFailure.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                    PrHelper.removeRefreshToken();
                    // After 500 ms the activity is finished and the login screen is launched,
                    // unless the fragment has been detached in the meantime.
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


    class CancelOrderTask extends WorkTask<Void, Void, CommonBean<Boolean>> {
        private String pOrderId;

        public CancelOrderTask(String orderId) {
            this.pOrderId = orderId;
        }

        @Override
        public CommonBean<Boolean> workInBackground(Void... params)
                throws TaskException {
            Log.e("orderId", "workInBackground: ." + pOrderId);
            return UStudySdk.getInstance().postCancelOrder(pOrderId);
        }

        @Override
        protected void onSuccess(CommonBean<Boolean> stringCommonBean) {
            super.onSuccess(stringCommonBean);
            // Success needs status 200 and a result that is non-null and true. The null check
            // comes first so that a missing result is not unboxed.
            if (stringCommonBean.getStatus() == 200 && stringCommonBean.getResult() != null && stringCommonBean.getResult()) {
                // 刷新
                requestData();
                ToastUtil.showDiyToast(getActivity(), "取消订单成功");

            } else {
                // The dialog shows the server message as it is, with no fallback text, and offers
                // only the confirm button.
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("错误")
                        .setContentText(stringCommonBean.getMessage())
                        .showCancelButton(false)
                        .setConfirmText("OK")
                        .show();
            }

        }


        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // Same login-timeout handling as the list task and the same flag, so a timeout here
            // after one there does nothing more.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                    PrHelper.removeRefreshToken();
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
    public void onStart() {
        // Registering in onStart and unregistering in onStop pairs each registration with one
        // removal; cancel broadcasts sent while the fragment is stopped are not received.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cancelReceiver, filter);
        super.onStart();
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cancelReceiver);
        super.onStop();
    }
}
