/*
 * Shows the order for a subject bundle and carries it through to Alipay payment. On requestData,
 * SubjectOrderTask loads the order for the subject id taken from the arguments, and setDataToView
 * fills in the account name, the count of courses not yet bought, the price and the course list.
 * Tapping buy runs SubjectSaveTask. A saved order with status 5 opens the orders list straight
 * away, and status 1 starts GetOrderInfoTask. That task gets an order string from the server and
 * runs Alipay's PayTask on a new thread, and mHandler then receives the result on the main thread.
 * Progress and error dialogs are built lazily and reused, and isNeedReLogin lets the login-timeout
 * redirect be scheduled only once per fragment.
 */
package rzx.kaixuetang.ui.subject.buy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alipay.sdk.app.PayTask;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Map;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.R;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.course.info.buy.MobilePayBean;
import rzx.kaixuetang.ui.course.info.buy.PayResult;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.pc.myOrders.MyOrdersListActivity;
import rzx.kaixuetang.ui.pc.myOrders.MyOrdersListFragment;
import rzx.kaixuetang.ui.web.WebFragment;
import rzx.kaixuetang.utils.AppUtils;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class SubjectOrderSubmitFragment extends ABaseFragment{

    /**
     * Argument key read in onCreate. The subject id stored under it is the value both the order
     * query and the save call send.
     */
    public static String PARAM_SUBJECTID = "params_subjectId";

    @BindView(R.id.tv_name)
    TextView accountName;
    @BindView(R.id.tv_mobile)
    TextView mobile;
    @BindView(R.id.root)
    RelativeLayout rootView;
    @BindView(R.id.lv_all_item_course)
    ListView coursesListView;
    @BindView(R.id.tv_course_count)
    TextView tvCourseCount;
    @BindView(R.id.tv_total_price)
    TextView actualPay;


    /**
     * Stays null when no arguments were passed, and null is then what both tasks send.
     */
    private String refId = null;
    /**
     * Dialogs are paired by number with the task that uses them: 1 for loading the order, 2 for
     * saving it, 3 for MobilePayTask. Each is built on first use and reused afterwards.
     */
    private SweetAlertDialog requestDialog1 = null;
    private SweetAlertDialog requestDialog2 = null;
    private SweetAlertDialog requestDialog3 = null;
    private SweetAlertDialog errorDialog1 = null;
    private SweetAlertDialog errorDialog2 = null;
    private SweetAlertDialog errorDialog3 = null;


    @Override
    public int inflateContentView() {
        return R.layout.fragment_subject_order_submit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes the host is a BaseActivity. Any other host type would throw ClassCastException
        // here.
        BaseActivity baseActivity = (BaseActivity)getActivity();
        ActionBar actionBar = baseActivity.getSupportActionBar();

        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("专题订单明细");

        }

        // getArguments is null when the fragment was created without a bundle.
        if(getArguments() != null) {
            refId = (String) getArguments().get(PARAM_SUBJECTID);
        }

    }

    /**
     * Invoked through the generated view binding, which routes only tv_buy here.
     */
    @OnClick(R.id.tv_buy)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_buy:
                // Each tap starts a new save task for the same refId.
                new SubjectSaveTask(refId).execute();
                break;
            default:
                break;
        }
    }

    @Override
    public void requestData() {
        // Loading again builds a new adapter in setDataToView, so the list is replaced rather than
        // appended to.
        super.requestData();
        //请求专题课程的订单
        new SubjectOrderTask(refId).execute();
    }

    /**
     * Loads the order preview. The root layout is hidden while loading and stays hidden on any
     * error, so the user sees either the whole order or nothing.
     */
    private class SubjectOrderTask extends WorkTask<Void, Void, CommonBean<SubjectOrderSubmitBean>> {

        private String mRefId;

        public SubjectOrderTask(String refId) {
            mRefId = refId;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();

            // Built only on the first run. Later runs reuse the same dialog with its colour and
            // title already set.
            if (requestDialog1 == null) {
                requestDialog1 = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                requestDialog1.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                requestDialog1.setTitleText("正在查询专题订单包含的课程");
            }

            requestDialog1.show();
            rootView.setVisibility(View.INVISIBLE);
        }

        @Override
        public CommonBean<SubjectOrderSubmitBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().subjectSubmitOrder(mRefId);
        }

        @Override
        protected void onSuccess(CommonBean<SubjectOrderSubmitBean> commonBean) {
            super.onSuccess(commonBean);

            if (requestDialog1 != null) {
                requestDialog1.dismiss();
            }

            // Status 200 with a result shows the order. Otherwise a server message, if there is
            // one, opens an error dialog whose OK button closes the activity.
            if (commonBean.getStatus() == 200 && commonBean.getResult() != null){
                //显示数据
                rootView.setVisibility(View.VISIBLE);
                setDataToView(commonBean.getResult());
            }else if (commonBean != null && commonBean.getMessage() != null) {
                rootView.setVisibility(View.INVISIBLE);
                if (errorDialog1 == null) {
                    errorDialog1 = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    errorDialog1.setTitleText("错误");
                    // Server messages use <br/> for line breaks. They are turned into newlines for
                    // the plain-text dialog.
                    errorDialog1.setContentText(commonBean.getMessage().replace("<br/>", "\n"));
                    errorDialog1.setConfirmText("OK");
                    errorDialog1.showCancelButton(false);
                    errorDialog1.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            getActivity().finish();
                        }
                    });
                }

                errorDialog1.show();
            }

        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);

            if (requestDialog1 != null) {
                requestDialog1.dismiss();
            }

            rootView.setVisibility(View.INVISIBLE);

            // exception.getCode() must be the name of a TaskError constant, because Enum.valueOf
            // throws on any other string. Only the first login timeout acts; the flag blocks
            // repeats from this or the save task.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode()) && !isNeedReLogin) {
                isNeedReLogin = true;
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                PrHelper.removeRefreshToken();
                // Finishing and opening the login screen are posted 500 ms later. getActivity is
                // checked again because the fragment may be detached by then.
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

    /**
     * Counts only items whose isBuy is false. The price shown comes from the bean's showPrice, not
     * a sum of item prices. For example, three items with one bought and showPrice 99 give
     * "共2门未购买课程，合计：￥99".
     */
    public void setDataToView(SubjectOrderSubmitBean bean) {

        //账号姓名
        accountName.setText(PrHelper.getPrUserName());

        //课程
        int count = 0;
        for (SubjectOrderSubmitBean.ItemsBean itemsBean : bean.getItems()) {
            if (!itemsBean.isBuy()) {
                count++;
            }
        }
        tvCourseCount.setText("共" + count + "门未购买课程，合计：￥" + bean.getShowPrice());

        //实付
        actualPay.setText("¥" + bean.getShowPrice());

        // A new adapter is set on every call and holds the bean's item list as it is.
        coursesListView.setAdapter(new SubjectCoursesAdapter(bean.getItems()));
    }

    /**
     * One row per item, in the order of the list it was given; getItemId is just the position.
     */
    class SubjectCoursesAdapter extends BaseAdapter{

        private List<SubjectOrderSubmitBean.ItemsBean> itemsBeanList;

        private SubjectCoursesAdapter(List<SubjectOrderSubmitBean.ItemsBean> itemsBeans){
            this.itemsBeanList = itemsBeans;
        }

        @Override
        public int getCount() {
            return itemsBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return itemsBeanList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view is ignored. The row shows
            // the course title, a bought or not-bought tag, the item's subject price and its
            // picture.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.item_subject_courses, viewGroup, false);

            //标题
            TextView title = (TextView) view.findViewById(R.id.course_title);
            title.setText(itemsBeanList.get(i).getOcourse().getTitle());

            //描述
            TextView des = (TextView) view.findViewById(R.id.course_des);
            if (itemsBeanList.get(i).isBuy()) {
                des.setText("[已购买]");
            }else if (!itemsBeanList.get(i).isBuy()) {
                des.setText("[未购买]");
            }

            //专题价
            TextView price = (TextView) view.findViewById(R.id.course_price);
            price.setText("￥" + itemsBeanList.get(i).getPrice());

            //图片
            SimpleDraweeView icon = (SimpleDraweeView) view.findViewById(R.id.course_icon);
            // The picture path goes through AppUtils.getUrl before loading.
            icon.setImageURI(AppUtils.getUrl(itemsBeanList.get(i).getPicturUrl()));

            return view;
        }
    }

    /**
     * Made with the no-argument Handler constructor, so it is tied to the looper of the thread
     * that creates the fragment. This is how the pay thread's result gets back to the UI.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The fragment may have been detached while the payment was running, so the
                    // result is dropped in that case.
                    if (getActivity() == null) {
                        break;
                    }
                    // msg.obj is the Map that payV2 returned on the pay thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showDiyToast(getActivity(), "支付成功");

                        // Success finishes this screen and opens the orders list with tab_index
                        // "1". Failure only finishes it.
                        getActivity().finish();
                        FragmentArgs args = new FragmentArgs();
                        args.add("tab_index", "1");
                        MyOrdersListActivity.launch(getActivity(), MyOrdersListActivity.class, MyOrdersListFragment.class, args);
                    } else {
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
     * The message code the pay thread sets and the handler switches on.
     */
    public static final int SDK_PAY_FLAG = 1;
    /**
     * The order from the most recent successful save, reassigned on every submit.
     */
    private SubjectOrderSaveBean saveBean;
    /**
     * Submits the order. A saved status of 5 counts as already bought, 1 as unpaid and starts
     * payment, and any other status shows nothing.
     */
    private class SubjectSaveTask extends WorkTask<Void, Void, CommonBean<SubjectOrderSaveBean>>{

        private String pRefId;

        public SubjectSaveTask(String refId) {
            this.pRefId = refId;
        }

        @Override
        public CommonBean<SubjectOrderSaveBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().subjectSaveOrder(pRefId);
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();

            if (requestDialog2 == null) {
                requestDialog2 = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                requestDialog2.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                requestDialog2.setTitleText("正在提交订单");
            }

            requestDialog2.show();
        }

        @Override
        protected void onSuccess(CommonBean<SubjectOrderSaveBean> stringCommonBean) {
            super.onSuccess(stringCommonBean);

            if (requestDialog2 != null) {
                requestDialog2.dismiss();
            }
            //支付
            if (stringCommonBean.getStatus() == 200 && stringCommonBean.getResult() != null){

                saveBean = stringCommonBean.getResult();
                if (saveBean.getStatus() == 5) {
                    ToastUtil.showDiyToast(getActivity(), "购买成功");

                    FragmentArgs args = new FragmentArgs();
                    args.add("tab_index", "1");
                    getActivity().finish();
                    MyOrdersListActivity.launch(getActivity(), MyOrdersListActivity.class, MyOrdersListFragment.class, args);
                }else if (saveBean.getStatus() == 1) {
                    //未付款（未支付）
                String total = "" + saveBean.getTotal();
                String orderId = saveBean.getId();
                String productName = saveBean.getOrderName();
                new GetOrderInfoTask(total, productName, productName, orderId).execute(); //支付

                }
            }else if (stringCommonBean != null && stringCommonBean.getMessage() != null) {
                if (errorDialog2 == null) {
                    errorDialog2 = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    errorDialog2.setTitleText("错误");
                    errorDialog2.setContentText(stringCommonBean.getMessage().replace("<br/>", "\n"));
                    errorDialog2.setConfirmText("OK");
                    errorDialog2.showCancelButton(false);
                    errorDialog2.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // OK only dismisses the dialog, so the user can tap buy again. A load
                            // error, by contrast, closes the screen.
                            errorDialog2.dismiss();
                        }
                    });
                }
                // The dialog is reused across submits, so its text is reset here. Inside the
                // creation block it is set only the first time.
                errorDialog2.setContentText(stringCommonBean.getMessage().replace("<br/>", "\n"));
                errorDialog2.show();
            }

        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);

            if (requestDialog2 != null) {
                requestDialog2.dismiss();
            }

            // Same login-timeout handling as the order query, sharing the same once-only flag.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode()) && !isNeedReLogin) {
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

    /**
     * Shared by the onFailure of both the order query and the save task, so they schedule only one
     * redirect to login between them.
     */
    private boolean isNeedReLogin = false;

    /**
     * Asks the server for a payment URL built from the amount, order, terminal and product
     * details. A non-empty URL opens in a WebFragment hosted by FragmentContainerActivity.
     */
    private class MobilePayTask extends WorkTask<Void, Void, CommonBean<MobilePayBean>> {

        private String mMount;
        private String mOrderId;
        private String mUserip;
        private String mTerminalid;
        private String mTerminaltype;
        private String mProductname;

        public MobilePayTask(String mount, String orderId, String userip, String terminalid, String terminaltype, String productname) {
            mMount = mount;
            mOrderId = orderId;
            mUserip = userip;
            mTerminalid = terminalid;
            mTerminaltype = terminaltype;mProductname = productname;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();

            if (requestDialog3 == null) {
                requestDialog3 = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                requestDialog3.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                requestDialog3.setTitleText("正在跳转到支付页");
            }

            requestDialog3.show();
        }

        @Override
        public CommonBean<MobilePayBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().mobilePay(mMount, mOrderId, mUserip, mTerminalid, mTerminaltype, mProductname);
        }

        @Override
        protected void onSuccess(CommonBean<MobilePayBean> mobilePayBeanCommonBean) {
            super.onSuccess(mobilePayBeanCommonBean);

            if (requestDialog3 != null) {
                requestDialog3.dismiss();
            }

            if (mobilePayBeanCommonBean != null && mobilePayBeanCommonBean.getResult() != null) {
                //获取到支付链接，跳入WebFragment中
                String url = mobilePayBeanCommonBean.getResult().getPayurl();
                // An empty URL shows a toast and stops without opening anything.
                if (TextUtils.isEmpty(url)) {
                    ToastUtil.showDiyToast(getActivity(), "获取支付链接失败");
                    return;
                }

                FragmentArgs args = new FragmentArgs();
                args.add("param_url", url);
                args.add("param_title", "订单支付");
                FragmentContainerActivity.launch(getActivity(), WebFragment.class, args);
            }else if (mobilePayBeanCommonBean != null && mobilePayBeanCommonBean.getMessage() != null) {
                if (errorDialog3 == null) {
                    errorDialog3 = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    errorDialog3.setTitleText("错误");
                    errorDialog3.setContentText(mobilePayBeanCommonBean.getMessage());
                    errorDialog3.setConfirmText("OK");
                    errorDialog3.showCancelButton(false);
                    errorDialog3.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            errorDialog3.dismiss();
                        }
                    });
                }
                errorDialog3.show();
            }

        }

        @Override
        protected void onFailure(TaskException exception) {
            // A failure only dismisses the progress dialog; no message is shown.
            super.onFailure(exception);

            if (requestDialog3 != null) {
                requestDialog3.dismiss();
            }
        }
    }

    /**
     * Gets the order string Alipay needs from the server, then starts the payment.
     */
    private class GetOrderInfoTask extends WorkTask<Void, Void, CommonBean<String>> {

        private String pTotal_amount;
        private String pSubject;
        private String pBody;
        private String pOut_trade_no;

        public GetOrderInfoTask(String total_amount, String subject, String body, String out_trade_no) {
            pTotal_amount = total_amount;
            pSubject = subject;
            pBody = body;
            pOut_trade_no = out_trade_no;
        }

        @Override
        public CommonBean<String> workInBackground(Void... voids) throws TaskException {
            return UStudySdk.getInstance().getOrderInfoFromAliPay(pTotal_amount, pSubject, pBody, pOut_trade_no);
        }

        @Override
        protected void onSuccess(CommonBean<String> stringCommonBean) {
            super.onSuccess(stringCommonBean);

            // A status other than 200, or an empty result, ends with a toast showing the server
            // message or "支付失败", and no payment starts.
            if (stringCommonBean.getStatus() != 200 || TextUtils.isEmpty(stringCommonBean.getResult())) {
                String message = stringCommonBean.getMessage();
                ToastUtil.showDiyToast(getActivity(), message != null ? message.replace("<br/>", "\n") : "支付失败");
                return;
            }

            final String backOrderinfo = stringCommonBean.getResult();

            // payV2 blocks until the payment ends, so it runs on a separate thread. Its result
            // goes to mHandler because the UI may only be touched on the main thread.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(getActivity());
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(backOrderinfo, true);
                    // Logs the raw result map returned by Alipay.
                    Log.i("GeeDebugMsg", result.toString());

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }
}
