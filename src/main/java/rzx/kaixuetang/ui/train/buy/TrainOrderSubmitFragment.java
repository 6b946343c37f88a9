/*
 * Shows the order details for the courses of one training and lets the user change the selection,
 * submit the order and pay through Alipay. requestData starts TrainOrderTask, whose result
 * supplies the order status and the ids of courses already bought, and only then does
 * setDataToView preselect courses and price them. currentSelectCourseList and
 * currentSelectCourseTotal are the shared selection state: setDataToView seeds them, and the two
 * local broadcast receivers registered in onStart update them. The buy button joins the selected
 * ids and passes them to TrainSaveTask. A saved order with status 5 finishes at once, while status
 * 1 continues to GetOrderInfoTask and the Alipay SDK, whose result returns through mHandler.
 */
package rzx.kaixuetang.ui.train.buy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alipay.sdk.app.PayTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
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
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.pc.myOrders.MyOrdersListActivity;
import rzx.kaixuetang.ui.pc.myOrders.MyOrdersListFragment;
import rzx.kaixuetang.ui.train.TrainListItemDetailBean;
import rzx.kaixuetang.ui.web.WebFragment;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class TrainOrderSubmitFragment extends ABaseFragment {


    /**
     * Argument key for the training id, read in onCreate and passed to both the preview task and
     * the save task.
     */
    public static String PARAM_TRAINID = "param_trainId";

    /**
     * Argument key for a serialized TrainListItemDetailBean; onCreate reads its items without a
     * null check, so the bean must be present whenever arguments are.
     */
    public static String PARAM_BEAN = "param_bean";

    @BindView(R.id.tv_name)
    TextView accountName;

    @BindView(R.id.tv_tip)
    TextView tip;

    @BindView(R.id.tv_mobile)
    TextView mobile;

    @BindView(R.id.lv_train_recyclerView)
    RecyclerView recyclerView;

    /**
     * Selected courses: previously bought ones, required ones and any added by broadcast; this
     * order is the order of ids sent when the order is saved.
     */
    private List<TrainCourse> currentSelectCourseList = new ArrayList<>();

    @BindView(R.id.tv_course_count)
    TextView tvCourseCount;

    @BindView(R.id.tv_total_price)
    TextView actualPay;

    @BindView(R.id.root)
    RelativeLayout rootView;

    private String trainId = null;

    /**
     * All courses of the training; the position of a course in this list becomes the id of its
     * TrainCourse entry.
     */
    private List<TrainListItemDetailBean.ItemsBean> currentTrainCourseList = null;

    private List<String> currentTrainCourseIds = new ArrayList<>();

    /**
     * Course ids the server reports as already bought, parsed from the pipe-separated ocourses
     * string.
     */
    private List<String> allBuyedCourseIds = new ArrayList<>();

    /**
     * Set by TrainOrderTask before setDataToView reads its status.
     */
    private TrainOrderSubmitBean orderSubmitBean;

    /**
     * Progress dialogs for the three tasks, each built on first use and then reused.
     */
    private SweetAlertDialog requestDialog1 = null;
    private SweetAlertDialog requestDialog2 = null;
    private SweetAlertDialog requestDialog3 = null;

    private SweetAlertDialog errorDialog1 = null;
    private SweetAlertDialog errorDialog2 = null;
    private SweetAlertDialog errorDialog3 = null;

    /**
     * Message code for the Alipay result that the payment thread posts to mHandler.
     */
    public static final int SDK_PAY_FLAG = 1;

    /**
     * Created along with the fragment, so payment results sent from the worker thread are handled
     * on the thread that created the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map returned by payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new RefreshMyStudyCourseEvent());
                        // The fragment may be detached by the time payment returns; the refresh
                        // event is posted before this check, so it is sent either way.
                        if (getActivity() == null) {
                            break;
                        }
                        ToastUtil.showDiyToast(getActivity(), "支付成功");
                        // Closes this screen and opens the order list with tab_index "1".
                        getActivity().finish();
                        FragmentArgs args = new FragmentArgs();
                        args.add("tab_index","1");
                        MyOrdersListActivity.launch(getActivity(), MyOrdersListActivity.class, MyOrdersListFragment.class, args);
                    } else {
                        if (getActivity() == null) {
                            break;
                        }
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
     * Running total of original prices: getShowOldPrice for required courses in setDataToView,
     * plus the addPrice extras and minus the reducePrice extras; courses already bought add
     * nothing.
     */
    private double currentSelectCourseTotal;

    /**
     * Set on the first login-timeout failure, so only one toast and one redirect to login happen
     * even if both tasks time out.
     */
    private boolean isNeedReLogin = false;
    private TrainOrderSaveBean saveBean;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_train_order_submit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be a BaseActivity for this cast; when it has an action bar, it gets an up
        // arrow and the title.
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("职业课程订单明细");
        }

        if (getArguments() != null) {
            trainId = (String) getArguments().get(PARAM_TRAINID);
            TrainListItemDetailBean trainListItemDetailBean = (TrainListItemDetailBean) getArguments().getSerializable(PARAM_BEAN);
            currentTrainCourseList = trainListItemDetailBean.getItems();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tip.requestFocus();
    }

    @Override
    public void requestData() {
        super.requestData();
        // Loads the order preview; the root view stays hidden until that request succeeds.
        new TrainOrderTask(trainId).execute();
    }

    /**
     * Stays true only while no course has matched a bought id; it decides whether the bundle price
     * and discount are shown.
     */
    private boolean isFirstBuyAllCourse = true;

    /**
     * Needs orderSubmitBean and allBuyedCourseIds filled first. It marks bought courses, adds them
     * and the required courses to the selection, sums prices, writes both price lines and binds
     * the adapter.
     */
    private void setDataToView() {

        accountName.setText(PrHelper.getPrUserName());

        // Ids are collected in list order, so index i here matches index i in
        // currentTrainCourseList.
        for (int i = 0; i < currentTrainCourseList.size(); i++) {
            currentTrainCourseIds.add(currentTrainCourseList.get(i).getOcId());
        }
        //判断之前是否有购买部分课程
        for (int i = 0; i < currentTrainCourseIds.size(); i++) {
            for (int j = 0; j < allBuyedCourseIds.size(); j++) {
                // When the order status is 9, no course counts as bought. A bought course joins
                // the selection but adds nothing to the total.
                if (currentTrainCourseIds.get(i).equals(allBuyedCourseIds.get(j)) && 9 != orderSubmitBean.getStatus()) {
                    currentTrainCourseList.get(i).setBuy(true);
                    TrainCourse course = new TrainCourse();
                    course.setId(String.valueOf(i));
                    course.setCourseId(currentTrainCourseList.get(i).getOcId());
                    currentSelectCourseList.add(course);
                    isFirstBuyAllCourse = false;
                }
            }
        }

        for (int i = 0; i < currentTrainCourseList.size(); i++) {
            // Required courses not yet bought are preselected at their original price; for
            // example, two such courses at 100 and 200 make the total 300.
            if (1 == currentTrainCourseList.get(i).getRequired() && !currentTrainCourseList.get(i).isBuy()) {
                TrainCourse course = new TrainCourse();
                course.setId(String.valueOf(i));
                course.setCourseId(currentTrainCourseList.get(i).getOcId());
                currentSelectCourseList.add(course);
                currentSelectCourseTotal = currentSelectCourseTotal + currentTrainCourseList.get(i).getShowOldPrice();
            }
        }

        // Only when every course is selected and none was bought before: the amount due becomes
        // the sum of getShowPrice, and the discount is the original-price total minus that sum.
        // For example, an original total of 300 against show prices summing to 240 displays ￥240
        // with a ￥60 discount.
        if (currentSelectCourseList.size() == currentTrainCourseList.size() && isFirstBuyAllCourse) {         //首次批量购买
            double totalPrice = 0.0;
            for (TrainListItemDetailBean.ItemsBean itemsBean : currentTrainCourseList) {
                totalPrice = totalPrice + itemsBean.getShowPrice();
            }
            actualPay.setText("￥" + totalPrice);
            tvCourseCount.setText("共" + currentSelectCourseList.size() + "门课程，合计：￥" + totalPrice + "（折扣优惠￥：" + (currentSelectCourseTotal - totalPrice) + "）");
        } else {
            // Otherwise the amount due is the running original-price total.
            actualPay.setText("￥" + currentSelectCourseTotal);
            tvCourseCount.setText("共" + currentSelectCourseList.size() + "门课程，合计：￥" + currentSelectCourseTotal);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the same list whose isBuy flags were just set.
        TrainCoursesAdapter adapter = new TrainCoursesAdapter(getActivity(), currentTrainCourseList);
        recyclerView.setAdapter(adapter);
    }

    private AddReceiver addReceiver = new AddReceiver();
    private ReduceReceiver reduceReceiver = new ReduceReceiver();

    /**
     * The receivers are live only between onStart and onStop, so selection broadcasts sent while
     * the fragment is stopped are not received.
     */
    @Override
    public void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(addReceiver, new IntentFilter("ACTION.CHANGETOTAL.ADD"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(reduceReceiver, new IntentFilter("ACTION.CHANGETOTAL.REDUCE"));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(addReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(reduceReceiver);
    }

    @OnClick({R.id.tv_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buy: {
                //提交订单
                String detail = "";
                // Joins the selected course ids with commas in selection order; ids 11, 12 and 13
                // give "11,12,13", and an empty selection sends an empty string.
                for (int i = 0; i < currentSelectCourseList.size(); i++) {
                    if (i == 0) {
                        detail = currentSelectCourseList.get(i).getCourseId();
                    } else {
                        detail = detail + "," + currentSelectCourseList.get(i).getCourseId();
                    }
                }
                new TrainSaveTask(trainId, detail).execute();
            }
            break;
            default:
                break;
        }
    }

    /**
     * One selected course: id is its position in currentTrainCourseList as a string and courseId
     * is its ocId; ReduceReceiver removes an entry only when both match.
     */
    class TrainCourse implements Serializable {
        private String id;
        private String courseId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }
    }

    /**
     * Handles the ADD action: it appends the course from the "id" and "courseId" extras, adds
     * "addPrice" (0 when absent) to the total, and redraws the price lines with the same bundle
     * rule as setDataToView.
     */
    class AddReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String id = bundle.getString("id");
            String courseId = bundle.getString("courseId");
            TrainCourse course = new TrainCourse();
            course.setId(id);
            course.setCourseId(courseId);
            currentSelectCourseList.add(course);
            Double addPrice = bundle.getDouble("addPrice", 0);
            currentSelectCourseTotal = currentSelectCourseTotal + addPrice;

            if (currentSelectCourseList.size() == currentTrainCourseList.size() && isFirstBuyAllCourse) {
                double totalPrice = 0.0;
                for (TrainListItemDetailBean.ItemsBean itemsBean : currentTrainCourseList) {
                    totalPrice = totalPrice + itemsBean.getShowPrice();
                }
                actualPay.setText("￥" + totalPrice);
                tvCourseCount.setText("共" + currentSelectCourseList.size() + "门课程，合计：￥" + totalPrice + "（折扣优惠￥：" + (currentSelectCourseTotal - totalPrice) + "）");
            } else {
                actualPay.setText("￥" + currentSelectCourseTotal);
                tvCourseCount.setText("共" + currentSelectCourseList.size() + "门课程，合计：￥" + currentSelectCourseTotal);
            }

        }
    }


    /**
     * Handles the REDUCE action: it removes selections matching both extras, subtracts
     * "reducePrice" (0 when absent) and shows the plain running total, with no bundle discount.
     */
    class ReduceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String id = bundle.getString("id");
            String courseId = bundle.getString("courseId");
            for (int i = 0; i < currentSelectCourseList.size(); i++) {
                if (id.equals(currentSelectCourseList.get(i).getId()) && courseId.equals(currentSelectCourseList.get(i).getCourseId())) {
                    currentSelectCourseList.remove(currentSelectCourseList.get(i));
                }
            }
            Double reducePrice = bundle.getDouble("reducePrice", 0);
            currentSelectCourseTotal = currentSelectCourseTotal - reducePrice;

            actualPay.setText("￥" + currentSelectCourseTotal);
            tvCourseCount.setText("共" + currentSelectCourseList.size() + "门课程，合计：￥" + currentSelectCourseTotal);
        }
    }

    /**
     * Fetches the order preview for the training id; on success it fills orderSubmitBean and
     * allBuyedCourseIds and only then calls setDataToView.
     */
    private class TrainOrderTask extends WorkTask<Void, Void, CommonBean<TrainOrderSubmitBean>> {

        private String mRefId;

        public TrainOrderTask(String mRefId) {
            this.mRefId = mRefId;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            // The content stays hidden behind the progress dialog until valid data arrives.
            rootView.setVisibility(View.INVISIBLE);
            if (requestDialog1 == null) {
                requestDialog1 = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                requestDialog1.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                requestDialog1.setTitleText("正在查询职业包含的课程...");
            }
            requestDialog1.show();
        }

        @Override
        public CommonBean<TrainOrderSubmitBean> workInBackground(Void... params) throws TaskException {
            //调用服务
            return UStudySdk.getInstance().trainSubmitOrder(mRefId);
        }

        @Override
        protected void onSuccess(CommonBean<TrainOrderSubmitBean> commonBean) {
            super.onSuccess(commonBean);
            // Stored before the status check, so a failed preview can leave a null bean here.
            orderSubmitBean = commonBean.getResult();
            if (requestDialog1 != null) {
                requestDialog1.dismiss();
            }
            if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {
                rootView.setVisibility(View.VISIBLE);
                //在这里获取已经购买了课程的ID用来计算总价
                String allBuyedCourseString = commonBean.getResult().getOcourses();
                if (!TextUtils.isEmpty(allBuyedCourseString)) {
                    // Splits on a literal pipe, which must be escaped in the regex; "a1|b2" gives
                    // the ids a1 and b2.
                    String[] allBuyedCourseStrings = allBuyedCourseString.split("\\|");
                    for (int i = 0; i < allBuyedCourseStrings.length; i++) {
                        allBuyedCourseIds.add(allBuyedCourseStrings[i]);
                    }
                }
                setDataToView();
            } else if (commonBean != null && commonBean.getMessage() != null) {
                rootView.setVisibility(View.INVISIBLE);
                if (errorDialog1 == null) {
                    errorDialog1 = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    errorDialog1.setTitleText("错误");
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
            // The error code is looked up by name as a TaskError; only loginTimeout is handled,
            // and only the first time.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode()) && !isNeedReLogin) {
                isNeedReLogin = true;
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                // Clears the stored refresh token; after 500 ms it finishes this screen and opens
                // login if the fragment is still attached.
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
     * Saves the order with the training id and the comma-joined course ids; the status of the
     * saved order decides the next step.
     */
    private class TrainSaveTask extends WorkTask<Void, Void, CommonBean<TrainOrderSaveBean>> {

        private String pRefId;
        private String pDetail;

        public TrainSaveTask(String mRefId, String detail) {
            pRefId = mRefId;
            pDetail = detail;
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
        public CommonBean<TrainOrderSaveBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().trainSaveOrder(pRefId, pDetail);
        }

        @Override
        protected void onSuccess(CommonBean<TrainOrderSaveBean> commonBean) {
            super.onSuccess(commonBean);
            if (requestDialog2 != null) {
                requestDialog2.dismiss();
            }
            if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {
                saveBean = commonBean.getResult();
                if (saveBean.getStatus() == 5) { //成功
                    EventBus.getDefault().post(new RefreshMyStudyCourseEvent());
                    ToastUtil.showDiyToast(getActivity(), "购买成功");
                    FragmentArgs args = new FragmentArgs();
                    args.add("tab_index","1");
                    getActivity().finish();
                    MyOrdersListActivity.launch(getActivity(), MyOrdersListActivity.class, MyOrdersListFragment.class,args);
                } else if (saveBean.getStatus() == 1) {
                    String total = "" + saveBean.getTotal();
                    String orderId = saveBean.getId();
                    String productName = saveBean.getOrderName();
                    new GetOrderInfoTask(total, productName, productName, orderId).execute();
                }
            } else if (commonBean != null && commonBean.getMessage() != null) {
                // A new dialog is built for each error; confirming only dismisses it, so the
                // screen stays open for another attempt.
                errorDialog2 = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                errorDialog2.setTitleText("错误");
                errorDialog2.setContentText(commonBean.getMessage().replace("<br/>", "\n"));
                errorDialog2.setConfirmText("OK");
                errorDialog2.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        errorDialog2.dismiss();
                    }
                });
                errorDialog2.show();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (requestDialog2 != null) {
                requestDialog2.dismiss();
            }

            // Same one-time login-timeout handling as in TrainOrderTask.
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
     * 获取订单信息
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

        /**
         * Gets a signed order string from the server and hands it to the Alipay SDK.
         */
        @Override
        protected void onSuccess(CommonBean<String> commonBean) {
            super.onSuccess(commonBean);
            final String backOrderinfo = commonBean.getResult();
            // A non-200 status or an empty order string shows the server message, or a fixed
            // failure text, and stops before any payment starts.
            if (commonBean.getStatus() != 200 || TextUtils.isEmpty(backOrderinfo)) {
                ToastUtil.showDiyToast(getActivity(), commonBean.getMessage() != null ? commonBean.getMessage() : "获取订单信息失败");
                return;
            }
            // payV2 blocks until the Alipay flow ends, so it runs on its own thread; the result
            // map is posted to mHandler under SDK_PAY_FLAG.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(getActivity());
                    Map<String, String> result = alipay.payV2(backOrderinfo, true);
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


    /**
     * Requests a payment URL for an order and opens it in a WebFragment titled as order payment;
     * an empty URL shows a toast, and a server error shows a dialog that is built once and reused.
     */
    private class MobilePayTask extends WorkTask<Void, Void, CommonBean<MobilePayBean>> {


        private String mMount;
        private String mOrderId;
        private String mUserip;
        private String mTerminalid;
        private String mTerminaltype;
        private String mProductname;


        public MobilePayTask(String mMount, String mOrderId, String mUserip, String mTerminalid, String mTerminaltype, String mProductname) {
            this.mMount = mMount;
            this.mOrderId = mOrderId;
            this.mUserip = mUserip;
            this.mTerminalid = mTerminalid;
            this.mTerminaltype = mTerminaltype;
            this.mProductname = mProductname;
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
        protected void onSuccess(CommonBean<MobilePayBean> commonBean) {
            super.onSuccess(commonBean);
            if (requestDialog3 != null) {
                requestDialog3.dismiss();
            }

            if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {
                String payUrl = commonBean.getResult().getPayurl();
                if (TextUtils.isEmpty(payUrl)) {
                    ToastUtil.showDiyToast(getActivity(), "获取支付链接失败");
                } else {
                    FragmentArgs args = new FragmentArgs();
                    args.add("param_url", payUrl);
                    args.add("param_title", "订单支付");
                    FragmentContainerActivity.launch(getActivity(), WebFragment.class, args);
                }
            } else if (commonBean != null && commonBean.getMessage() != null) {

                if (errorDialog3 == null) {
                    errorDialog3 = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    errorDialog3.setTitleText("错误");
                    errorDialog3.setContentText(commonBean.getMessage());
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

        /**
         * On failure it only dismisses the progress dialog; there is no login-timeout handling
         * here.
         */
        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (requestDialog3 != null) {
                requestDialog3.dismiss();
            }
        }
    }
}
