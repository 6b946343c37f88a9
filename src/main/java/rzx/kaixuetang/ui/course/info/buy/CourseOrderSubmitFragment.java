/*
 * Shows the order details for one course and lets the user buy it. onCreate reads the id and
 * CourseInfoBean from arguments, onViewCreated fills the views, and the buy click runs
 * CourseBuyTask to submit the order. If the server reports the order paid, the screen closes and
 * the orders list opens; otherwise GetOrderInfoTask fetches an Alipay order string and PayTask
 * pays on a separate thread, whose result returns through mHandler. Dialogs are kept in fields and
 * reused, and isNeedReLogin limits the login-timeout redirect to once per fragment.
 */
package rzx.kaixuetang.ui.course.info.buy;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alipay.sdk.app.PayTask;
import com.facebook.drawee.view.SimpleDraweeView;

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
import rzx.kaixuetang.ui.course.info.CourseInfoBean;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.pc.myOrders.MyOrdersListActivity;
import rzx.kaixuetang.ui.pc.myOrders.MyOrdersListFragment;
import rzx.kaixuetang.ui.web.WebFragment;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

/**
 *  课程购买页面
 *
 */
public class CourseOrderSubmitFragment extends ABaseFragment {

    @BindView(R.id.tv_name)
    TextView accountName;
    @BindView(R.id.tv_mobile)
    TextView mobile;
    @BindView(R.id.totalPrice)
    TextView mTotalPrice;
    @BindView(R.id.course_icon)
    SimpleDraweeView mCourseIcon;
    @BindView(R.id.course_title)
    TextView mCourseTitle;
    @BindView(R.id.course_des)
    TextView mCourseDes;
    @BindView(R.id.course_price)
    TextView mCoursePrice;

    /**
     * Argument keys read in onCreate: PARAM_COURSE holds a serializable CourseInfoBean, and
     * PARAM_OCID holds a String id.
     */
    public static final String PARAM_COURSE = "param_course";
    public static final String PARAM_OCID = "param_ocid";

    /**
     * Sent as the refId of the submitted order; null when the argument is absent.
     */
    private String mOcId;

    private CourseInfoBean mCourseInfoBean = null;

    /**
     * requestDialog1 and errorDialog1 are created on first use by CourseBuyTask and reused after
     * that; requestDialog2 is handled the same way by MobilePayTask.
     */
    private SweetAlertDialog requestDialog1 = null;
    private SweetAlertDialog requestDialog2 = null;
    private SweetAlertDialog errorDialog1 = null;
    private SweetAlertDialog errorDialog2 = null;

    /**
     * Message.what tag for Alipay results posted by the pay thread; handleMessage ignores any
     * other value.
     */
    public static final int SDK_PAY_FLAG = 1;

    /**
     * Created while the fragment is constructed, without an explicit Looper, so it binds to the
     * constructing thread's looper and runs handleMessage there, which lets the pay thread hand
     * results back.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by payV2; the cast is unchecked.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the exact string "9000" counts as success; any other status, null
                    // included, goes to the failure branch because TextUtils.equals returns false
                    // for it.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Posted before the activity check, so listeners refresh even if the
                        // fragment is already detached.
                        EventBus.getDefault().post(new RefreshMyStudyCourseEvent());
                        if (getActivity() == null) {
                            break;
                        }
                        ToastUtil.showDiyToast(getActivity(), "支付成功");
                        // The host activity is finished first and then still used as the context
                        // to open the orders list on tab "1".
                        getActivity().finish();
                        FragmentArgs args = new FragmentArgs();
                        args.add("tab_index","1");
                        MyOrdersListActivity.launch(getActivity(),MyOrdersListActivity.class,MyOrdersListFragment.class,args);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (getActivity() == null) {
                            break;
                        }
                        ToastUtil.showDiyToast(getActivity(), "支付失败");
                        // On failure the screen only closes, with no redirect.
                        getActivity().finish();
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };
    /**
     * Order id from the submit response, reused as the out trade number for the Alipay order info.
     */
    private String mOrderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the host activity to be a BaseActivity, or this cast fails.
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("课程订单明细");
        }

        if (getArguments() != null) {
            // Without arguments both fields stay null, and the buy click then does nothing.
            mOcId = (String) getArguments().get(PARAM_OCID);
            mCourseInfoBean = (CourseInfoBean) getArguments().getSerializable(PARAM_COURSE);
        }
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_course_order_submit;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The user name comes from PrHelper, not the bean, so it is shown even when no course data
        // was passed.
        accountName.setText(PrHelper.getPrUserName());
        if (mCourseInfoBean != null && mCourseInfoBean.getCourseNaBean() != null) {
            // Views are filled only when the course part is present; the picture path is appended
            // to a fixed media prefix to build the image URI.
            mCourseIcon.setImageURI(Uri.parse(String.format("http://static.course-media.example/uploadfiles%s", mCourseInfoBean.getCourseNaBean().getPictureUrl())));
            mCourseTitle.setText(mCourseInfoBean.getCourseOpenBean().getTitle());
            mCourseDes.setText(mCourseInfoBean.getCourseNaBean().getOrgName());
            mCoursePrice.setText(String.valueOf(mCourseInfoBean.getCourseOpenBean().getOcPrice()));
            // Shows the same value as the item price line, with a ¥ prefix added.
            mTotalPrice.setText("¥" + String.valueOf(mCourseInfoBean.getCourseOpenBean().getOcPrice()));
        }
    }

    @OnClick({R.id.course_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.course_buy:

                // The bean, its open part and its course part must all be non-null, or the click
                // is ignored without feedback.
                if (mCourseInfoBean != null && mCourseInfoBean.getCourseOpenBean() != null && mCourseInfoBean.getCourseNaBean() != null) {
                    String accountName = PrHelper.getPrUserName();
                    float price = mCourseInfoBean.getCourseOpenBean().getOcPrice();
                    String courseName = mCourseInfoBean.getCourseNaBean().getName();

                    // The float price becomes the total through string concatenation; for example,
                    // 99.5f gives "99.5" and 100f gives "100.0".
                    new CourseBuyTask(mOcId, courseName, accountName, "" + price).execute();
                }
                break;
        }
    }

    /**
     * Submits the order; onSuccess chooses between direct success, Alipay payment and two kinds of
     * error dialog.
     */
    private class CourseBuyTask extends WorkTask<Void, Void, CommonBean<CourseOrderSubmitBean>> {

        private String mRefId;
        private String mTotal;
        private String mAccountName;
        private String courseName;

        public CourseBuyTask(String refId, String courseName, String accountName, String total) {
            mRefId = refId;
            this.courseName = courseName;
            mTotal = total;
            mAccountName = accountName;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            // Built once and made non-cancelable, so it stays up until onSuccess or onFailure
            // dismisses it.
            if (requestDialog1 == null) {
                requestDialog1 = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                requestDialog1.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                requestDialog1.setTitleText("正在提交订单");
                requestDialog1.setCancelable(false);
            }
            requestDialog1.show();
        }

        @Override
        public CommonBean<CourseOrderSubmitBean> workInBackground(Void... voids) throws TaskException {
            // Passes the order fields to the SDK in the order refId, course name, account name,
            // total.
            return UStudySdk.getInstance().courseSubmitOrder(mRefId, courseName, mAccountName, mTotal);
        }

        @Override
        protected void onSuccess(CommonBean<CourseOrderSubmitBean> courseOrderSubmitBeanCommonBean) {
            super.onSuccess(courseOrderSubmitBeanCommonBean);

            if (requestDialog1 != null) {
                requestDialog1.dismiss();
            }

            // Status 200 with a result whose isIsPay is true ends without payment: listeners are
            // told to refresh, the screen closes and the orders list opens on tab "1".
            if (courseOrderSubmitBeanCommonBean.getStatus() == 200 && courseOrderSubmitBeanCommonBean.getResult() != null && courseOrderSubmitBeanCommonBean.getResult().isIsPay()) {
                EventBus.getDefault().post(new RefreshMyStudyCourseEvent());
                ToastUtil.showDiyToast(getActivity(), "购买成功");
                FragmentArgs args = new FragmentArgs();
                args.add("tab_index", "1");
                getActivity().finish();
                MyOrdersListActivity.launch(getActivity(), MyOrdersListActivity.class, MyOrdersListFragment.class, args);
            } else if (courseOrderSubmitBeanCommonBean.getStatus() == 200 && courseOrderSubmitBeanCommonBean.getResult() != null && !courseOrderSubmitBeanCommonBean.getResult().isIsPay()) {
                //跳转支付宝支付
                CourseOrderSubmitBean submitBean = courseOrderSubmitBeanCommonBean.getResult();
                // The course name is used as both subject and body of the Alipay order, and mTotal
                // is passed as the amount string.
                mOrderId = submitBean.getOrderId();
                new GetOrderInfoTask(mTotal, courseName, courseName, mOrderId).execute();

            } else if (courseOrderSubmitBeanCommonBean != null && courseOrderSubmitBeanCommonBean.getMessage() != null) {
                // Reached for a non-200 status or a null result that carries a message; each time,
                // the message replaces the content of the reused dialog.
                if (errorDialog1 == null) {
                    errorDialog1 = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    errorDialog1.setTitleText("错误");
                    errorDialog1.setConfirmText("查看订单");
                    errorDialog1.setCancelText("取消");
                    errorDialog1.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            errorDialog1.dismiss();
                        }
                    });
                    errorDialog1.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            errorDialog1.dismiss();
                            // Opens the orders list with no args, unlike the success paths, which
                            // pass tab "1".
                            MyOrdersListActivity.launch(getActivity(), MyOrdersListActivity.class, MyOrdersListFragment.class, null);
                        }
                    });
                }
                errorDialog1.setContentText(courseOrderSubmitBeanCommonBean.getMessage());
                errorDialog1.show();
            } else {
                // Falls back to the literal "error" when the response has no message text.
                String errInfo = "error";
                if (!TextUtils.isEmpty(courseOrderSubmitBeanCommonBean.getMessage())) {
                    errInfo = courseOrderSubmitBeanCommonBean.getMessage();
                }
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("错误")
                        .setContentText(errInfo)
                        .setConfirmText("OK")
                        .show();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (requestDialog1 != null) {
                requestDialog1.dismiss();
            }

            // Only a loginTimeout error is handled, and only while isNeedReLogin is false; other
            // failures just close the progress dialog.
            if (TaskException.TaskError.loginTimeout.equals(TaskException.TaskError.valueOf(exception.getCode()))
                    && !isNeedReLogin) {
                isNeedReLogin = true;
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                // The refresh token is removed before the redirect is scheduled.
                PrHelper.removeRefreshToken();
                // After 500 ms the activity is looked up again, because the fragment may have been
                // detached in the meantime; in that case nothing happens.
                new Handler().postDelayed(new Runnable() {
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

    /**
     * Fetches the order-info string that PayTask.payV2 consumes, built from amount, subject, body
     * and out trade number.
     */
    private class GetOrderInfoTask extends WorkTask<Void, Void, CommonBean<String>> {

        private String pTotal_amount;
        private String pSubject;
        private String pBody;
        private String pOut_trade_no;

        public GetOrderInfoTask(String totalAmt, String subject, String body, String outOrderId) {
            pTotal_amount = totalAmt;
            pSubject = subject;
            pBody = body;
            pOut_trade_no = outOrderId;
        }

        @Override
        public CommonBean<String> workInBackground(Void... voids) throws TaskException {
            return UStudySdk.getInstance().getOrderInfoFromAliPay(pTotal_amount, pSubject, pBody, pOut_trade_no);
        }

        @Override
        protected void onSuccess(CommonBean<String> stringCommonBean) {
            super.onSuccess(stringCommonBean);

            // A non-200 status or an empty string stops here with an error dialog, so payV2 is
            // never called with empty order info.
            if (stringCommonBean.getStatus() != 200 || TextUtils.isEmpty(stringCommonBean.getResult())) {
                String errInfo = "error";
                if (!TextUtils.isEmpty(stringCommonBean.getMessage())) {
                    errInfo = stringCommonBean.getMessage();
                }
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("错误")
                        .setContentText(errInfo)
                        .setConfirmText("OK")
                        .show();
                return;
            }

            final String backOrderinfo = stringCommonBean.getResult();
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // payV2 blocks until the payment flow ends, which is why this runs on its own
                    // thread; the true flag asks the SDK to show its loading view.
                    PayTask alipay = new PayTask(getActivity());
                    Map<String, String> result = alipay.payV2(backOrderinfo, true);
                    Log.i("GeeDebugMsg", result.toString());

                    // The result map goes to mHandler under SDK_PAY_FLAG, so it is handled on the
                    // handler's thread rather than this one.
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
     * Requests a payment URL for an order and opens it in a WebFragment titled "订单支付".
     */
    private class MobilePayTask extends WorkTask<Void, Void, CommonBean<MobilePayBean>> {

        private String mMount;
        private String mOrderId;
        private String mUserip;
        private String mTerminalid;
        private String mTerminaltype;
        private String mProductname;

        public MobilePayTask(String mount, String orderId, String ip, String terminalid, String terminaltype, String productname) {
            mMount = mount;
            mOrderId = orderId;
            mUserip = ip;
            mTerminalid = terminalid;
            mTerminaltype = terminaltype;
            mProductname = productname;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            // Unlike requestDialog1, this dialog is not made non-cancelable.
            if (requestDialog2 == null) {
                requestDialog2 = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                requestDialog2.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                requestDialog2.setTitleText("正在跳转到支付页");
            }
            requestDialog2.show();
        }

        @Override
        public CommonBean<MobilePayBean> workInBackground(Void... voids) throws TaskException {
            return UStudySdk.getInstance().mobilePay(mMount, mOrderId, mUserip, mTerminalid, mTerminaltype, mProductname);
        }

        @Override
        protected void onSuccess(CommonBean<MobilePayBean> mobilePayBeanCommonBean) {
            super.onSuccess(mobilePayBeanCommonBean);

            if (requestDialog2 != null) {
                requestDialog2.dismiss();
            }

            // A 200 status with a result still needs a non-null payurl; without it only a toast is
            // shown.
            if (mobilePayBeanCommonBean.getStatus() == 200 && mobilePayBeanCommonBean.getResult() != null) {
                String url = mobilePayBeanCommonBean.getResult().getPayurl();
                if (url != null) {
                    FragmentArgs args = new FragmentArgs();
                    args.add("param_url", url);
                    args.add("param_title", "订单支付");
                    FragmentContainerActivity.launch(getActivity(), WebFragment.class, args);
                } else {
                    ToastUtil.showDiyToast(getActivity(), "获取订单链接失败");
                }

            } else {
                String errInfo = "error";
                if (!TextUtils.isEmpty(mobilePayBeanCommonBean.getMessage())) {
                    errInfo = mobilePayBeanCommonBean.getMessage();
                }
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("错误")
                        .setContentText(errInfo)
                        .setConfirmText("OK")
                        .show();
            }
        }

        /**
         * Unlike CourseBuyTask, every failure here is shown to the user as a toast of the
         * exception message.
         */
        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (requestDialog2 != null) {
                requestDialog2.dismiss();
            }

            ToastUtil.showDiyToast(getActivity(), exception.getMessage());
        }
    }

    /**
     * Starts false and is set true at the first login timeout, so later timeouts in this fragment
     * don't redirect again.
     */
    private boolean isNeedReLogin = false;

}
