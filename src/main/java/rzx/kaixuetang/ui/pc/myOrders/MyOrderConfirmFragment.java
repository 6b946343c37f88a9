/*
 * Shows an unpaid order passed in under PARAM_BEAN and lets the user pay for it with Alipay.
 * onCreate reads the order into bean, setDataToView fills the bound views from it, and a click on
 * tv_to_buy starts GetOrderInfoTask with the order's total, name and id. That task fetches a
 * signed order string from the app server. A worker thread then passes the string to the Alipay
 * PayTask and posts the result map to mHandler. Status 9000 posts RefreshMyStudyCourseEvent,
 * finishes this screen and opens the order list; any other status shows a failure toast and
 * finishes the screen.
 */
package rzx.kaixuetang.ui.pc.myOrders;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alipay.sdk.app.PayTask;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.Map;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;
import org.greenrobot.eventbus.EventBus;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.bus.RefreshMyStudyCourseEvent;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.course.info.buy.MobilePayBean;
import rzx.kaixuetang.ui.course.info.buy.PayResult;
import rzx.kaixuetang.ui.web.WebFragment;
import rzx.kaixuetang.utils.AppUtils;
import rzx.kaixuetang.utils.ToastUtil;

public class MyOrderConfirmFragment extends ABaseFragment {

    /**
     * Argument key for the OrderBean.ListBean to show; onCreate reads it, so callers must put the
     * order under this key.
     */
    public static String PARAM_BEAN = "param_bean";
    @BindView(R.id.tv_order_id)
    TextView orderId;
    @BindView(R.id.course_title)
    TextView courseTtile;
    @BindView(R.id.course_icon)
    SimpleDraweeView courseIcon;
    @BindView(R.id.course_teachers)
    TextView courseTeachers;
    @BindView(R.id.course_price)
    TextView coursePrice;
    @BindView(R.id.course_study_count)
    TextView courseStudyCount;
    @BindView(R.id.tv_actual_price)
    TextView orderPrice;
    @BindView(R.id.layout_alipay)
    RelativeLayout alipayLayout;
    @BindView(R.id.btn_alipay)
    ImageView alipayBtn;

    private ActionBar ab;
    private BaseActivity activity;
    private SweetAlertDialog mDialog = null;
    /**
     * Null until onCreate. setDataToView and onClick dereference it without a check, so the
     * arguments must hold an order.
     */
    private OrderBean.ListBean bean = null;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_myorder_confirm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
        ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("继续付款");
        }
        // getArguments() must be non-null here; a missing key leaves bean null.
        bean = (OrderBean.ListBean) getArguments().get(PARAM_BEAN);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the bean read in onCreate, which always runs before onViewCreated.
        setDataToView();
    }

    private void setDataToView() {
        // The picture path goes through AppUtils.getUrl before it is parsed, and the view loads
        // the image from the resulting Uri.
        courseIcon.setImageURI(Uri.parse(AppUtils.getUrl(bean.getPictureUrl())));
        courseTtile.setText(bean.getOrderName());
        orderId.setText("订单号：" + bean.getId());
        courseTeachers.setText(bean.getCourseTeachers());

        // Always two decimal places with a leading zero: a total of 128.5 shows as ¥128.50 and 0.5
        // as ¥0.50. The list price and the actual price both show this same total.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String price = decimalFormat.format(bean.getTotal());
        coursePrice.setText("¥" + price);
        orderPrice.setText("¥" + price);

        // A personNum of 35 shows as 35人学习.
        courseStudyCount.setText((bean.getPersonNum() + "人学习"));
    }

    @OnClick(R.id.tv_to_buy)
    public void onClick(View view) {
        // Only tv_to_buy is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.tv_to_buy:
                //支付宝
                String mount = "" + bean.getTotal();
                String orderId = bean.getId();
                String cName = bean.getOrderName();
                // The order name is sent as both the subject and the body.
                new GetOrderInfoTask(mount, cName, cName, orderId).execute();
                break;
        }
    }

    /**
     * The what value the pay thread puts on its result message; handleMessage ignores every other
     * value.
     */
    public static final int SDK_PAY_FLAG = 1;

    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the
     * fragment, normally the main thread. Results from the pay thread are handled there, where the
     * activity and views can be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The refresh event is posted before the activity check, so subscribers
                        // learn of the payment even if this fragment is already detached.
                        EventBus.getDefault().post(new RefreshMyStudyCourseEvent());
                        // The pay flow can end after the user has left the screen. Without an
                        // activity there is nothing to toast, finish or launch.
                        if (getActivity() == null) {
                            break;
                        }
                        ToastUtil.showDiyToast(getActivity(), "支付成功");
                        // The screen is finished first, then the order list opens on tab index 1
                        // through the same activity reference.
                        getActivity().finish();
                        FragmentArgs args = new FragmentArgs();
                        args.add("tab_index", "1");
                        MyOrdersListActivity.launch(getActivity(), MyOrdersListActivity.class, MyOrdersListFragment.class, args);
                    } else {
                        if (getActivity() == null) {
                            break;
                        }
                        // Every status other than 9000 lands here and closes the screen.
                        ToastUtil.showDiyToast(getActivity(), "支付失败");
                        getActivity().finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 向商户服务器发起支付请求，获取订单详情
     */
    private class GetOrderInfoTask extends WorkTask<Void, Void, CommonBean<String>> {

        private String pTotal_amount;
        private String pSubject;
        private String pBody;
        private String pOut_trade_no;

        /**
         * The values reach the server call in this order: amount, subject, body, order id.
         */
        public GetOrderInfoTask(String total_amount, String subject, String body, String out_trade_no) {
            pTotal_amount = total_amount;
            pSubject = subject;
            pBody = body;
            pOut_trade_no = out_trade_no;
        }

        @Override
        public CommonBean<String> workInBackground(Void... params) throws TaskException {
            // Runs off the main thread. The server returns, wrapped in a CommonBean, the order
            // string that the Alipay SDK needs.
            return UStudySdk.getInstance().getOrderInfoFromAliPay(pTotal_amount,pSubject,pBody,pOut_trade_no);
        }

        @Override
        protected void onSuccess(CommonBean<String> stringCommonBean) {
            super.onSuccess(stringCommonBean);
            // The signed order string from the server is passed to the SDK unchanged. An error
            // status or empty result shows the server's message instead and pays nothing.
            if (stringCommonBean.getStatus() != 200 || TextUtils.isEmpty(stringCommonBean.getResult())) {
                ToastUtil.showDiyToast(getActivity(), TextUtils.isEmpty(stringCommonBean.getMessage()) ? "获取订单信息失败" : stringCommonBean.getMessage());
                return;
            }
            // Declared final so the pay runnable can capture it.
            final String backOrderinfo = stringCommonBean.getResult();
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(getActivity());
                    // 调用支付接口
                    Map<String, String> result = alipay.payV2(backOrderinfo, true);
                    Log.i("GeeDebugMsg", result.toString());
                    // The result map travels as msg.obj tagged with SDK_PAY_FLAG. sendMessage
                    // queues it on mHandler's thread, so the UI work in handleMessage does not run
                    // on the pay thread.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * 发起支付请求，返回支付链接
     */
    private class MobilePayTask extends WorkTask<Void, Void, CommonBean<MobilePayBean>> {

        private String mMount;
        private String mOrderId;
        private String mUserip;
        private String mTerminalid;
        private String mTerminaltype;
        private String mProductname;

        public MobilePayTask(String amount, String orderid, String userip, String terminalid, String terminaltype, String productname) {
            mMount = amount;
            mOrderId = orderid;
            mUserip = userip;
            mTerminalid = terminalid;
            mTerminaltype = terminaltype;
            mProductname = productname;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            if (mDialog == null) {
                mDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                mDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                mDialog.setTitleText("正在跳转到支付页");
                mDialog.setCancelable(false);
            }
            mDialog.show();
        }

        @Override
        public CommonBean<MobilePayBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().mobilePay(mMount, mOrderId, mUserip, mTerminalid, mTerminaltype, mProductname);
        }

        @Override
        protected void onSuccess(CommonBean<MobilePayBean> mobilePayBeanCommonBean) {
            super.onSuccess(mobilePayBeanCommonBean);
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (mobilePayBeanCommonBean.getStatus() == 200 && mobilePayBeanCommonBean.getResult() != null &&
                    mobilePayBeanCommonBean.getResult().getPayurl() != null) {
                // 跳转到支付页
                String payUrl = mobilePayBeanCommonBean.getResult().getPayurl();
                FragmentArgs args = new FragmentArgs();
                args.add("param_url", payUrl);
                args.add("param_title", bean.getOrderName());
                FragmentContainerActivity.launch(getActivity(), WebFragment.class, args);

            } else if (mobilePayBeanCommonBean.getStatus() == 200 && mobilePayBeanCommonBean.getResult() != null && mobilePayBeanCommonBean.getResult().getError_msg() != null) {
                ToastUtil.showDiyToast(getActivity(), mobilePayBeanCommonBean.getResult().getError_msg());
            } else {
                ToastUtil.showDiyToast(getActivity(), "获取支付链接失败");
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }
}
