/*
 * Shows the order summary for adding courses to a training class and takes the user through
 * submission and, when needed, payment. requestData runs AddTrainOrderTask, which stores the order
 * id and the already-bought course ids, then calls setDataToView. setDataToView marks bought
 * courses, preselects the required unbought ones and prints the price. Local broadcasts then add
 * courses to or remove them from currentSelectCourse and currentSelectTotal. The buy button sends
 * the selection to TrainSaveTask, which either finishes straight away or starts GetOrderInfoTask
 * and the Alipay SDK, whose result comes back through mHandler.
 */
package rzx.kaixuetang.ui.study.trainStudy.item;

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
import android.util.Log;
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

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.Constant;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.course.info.buy.PayResult;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.pc.myOrders.MyOrdersListActivity;
import rzx.kaixuetang.ui.pc.myOrders.MyOrdersListFragment;
import rzx.kaixuetang.ui.train.TrainListItemDetailBean;
import rzx.kaixuetang.ui.train.buy.TrainOrderSaveBean;
import rzx.kaixuetang.ui.train.buy.TrainOrderSubmitBean;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class StudyTrainAddOrderSubmitFragment extends ABaseFragment {
    /**
     * Argument key for the training class id, which is sent to both the query and the save
     * requests.
     */
    public static String PARAM_TRAINID = "param_trainId";
    /**
     * Argument key for a Serializable List of TrainListItemDetailBean.ItemsBean; onCreate casts it
     * without checking its type.
     */
    public static String PARAM_BEAN = "param_bean";

    @BindView(R.id.tv_name)
    TextView accountName;
    @BindView(R.id.tv_mobile)
    TextView mobile;
    @BindView(R.id.lv_train_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_total_price)
    TextView actualPay;
    @BindView(R.id.tv_course_count)
    TextView tvCourseCount;
    @BindView(R.id.tv_tip)
    TextView tip;
    @BindView(R.id.root)
    RelativeLayout rootView;
    /**
     * Running sum of getShowOldPrice for the selected courses; the receivers add to it and
     * subtract from it as broadcasts arrive.
     */
    private double currentSelectTotal = 0.00;
    /**
     * Selected courses, in the order they were picked; their courseIds, joined with commas, become
     * the order detail on buy.
     */
    private List<TrainCourse> currentSelectCourse = new ArrayList<>();
    /**
     * Stays null when the fragment has no arguments; setDataToView reads it without a check, so it
     * must be set before the first request succeeds.
     */
    private List<TrainListItemDetailBean.ItemsBean> allCoursesList = null;
    private TrainOrderSaveBean saveBean;

    private String trainId = null;
    /**
     * ocIds of allCoursesList, filled in the same order, so index i here matches index i in that
     * list.
     */
    private List<String> currentCourseIds = new ArrayList<>();
    /**
     * Ids of courses already bought, taken from the server's pipe-separated ocourses string.
     */
    private List<String> allCourseIds = new ArrayList<>();
    /**
     * Order id from AddTrainOrderTask, passed as the third save argument; it is null until that
     * task succeeds.
     */
    String id = null;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_study_add_train_order_submit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("培训班新增课程订单明细");
        }
        if (getArguments() != null) {
            trainId = getArguments().getString(PARAM_TRAINID);
            allCoursesList = (List<TrainListItemDetailBean.ItemsBean>) getArguments().getSerializable(PARAM_BEAN);

        }
    }

    @Override
    public void onViewCreated(View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tip.requestFocus();
    }

    @Override
    public void requestData() {
        super.requestData();
        // Loads the bought courses; the UI is filled only from this task's success callback.
        new AddTrainOrderTask().execute();
    }

    private SweetAlertDialog errorDialog;
    private SweetAlertDialog nullAddDialog;

    /**
     * Must run after id and allCourseIds have been filled, because it uses allCourseIds to set the
     * buy flags that the preselection and the adapter rely on.
     */
    private void setDataToView() {
        accountName.setText(PrHelper.getPrUserName());

        for (int i = 0; i < allCoursesList.size(); i++) {
            currentCourseIds.add(allCoursesList.get(i).getOcId());
        }
        // Marks item i as bought when its ocId appears among the bought ids. For example, with
        // bought ["a","c"] and courses ["a","b","c"], items 0 and 2 get setBuy(true).
        for (int i = 0; i < currentCourseIds.size(); i++) {
            for (int j = 0; j < allCourseIds.size(); j++) {
                if (currentCourseIds.get(i).equals(allCourseIds.get(j))) {
                    allCoursesList.get(i).setBuy(true);
                }
            }
        }

        // Preselects every course whose required flag is 1 and that is not yet bought. The id is
        // the list position as a string, so the receivers can later match a row by position and
        // courseId.
        for (int i = 0; i < allCoursesList.size(); i++) {
            if (1 == allCoursesList.get(i).getRequired() && !allCoursesList.get(i).isBuy()) {
                TrainCourse course = new TrainCourse();
                course.setId("" + i);
                course.setCourseId(allCoursesList.get(i).getOcId());
                currentSelectCourse.add(course);

                currentSelectTotal += allCoursesList.get(i).getShowOldPrice();
            }
        }

        // When the selection covers every course, the price shown is the sum of getShowPrice and
        // the discount is the old-price total minus that sum. For example, old prices 100+200=300
        // and show prices 80+150=230 give ￥230 with a discount of 70. Otherwise the old-price
        // total is shown as is.
        if (currentSelectCourse.size() == allCoursesList.size()) {
            double totalPrice = 0.00;
            for (TrainListItemDetailBean.ItemsBean itemsBean : allCoursesList) {
                totalPrice += itemsBean.getShowPrice();
            }
            actualPay.setText("￥" + totalPrice);
            tvCourseCount.setText("共" + currentSelectCourse.size() + "门课程，合计：￥" + totalPrice + "（折扣优惠￥：" +
                    (currentSelectTotal - totalPrice) + "）");

        } else {
            actualPay.setText("￥" + currentSelectTotal);
            tvCourseCount.setText("共" + currentSelectCourse.size() + "门课程，合计：￥" + currentSelectTotal);
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter gets the same list object, with the buy flags already set.
        StudyTrainAddCoursesAdapter adapter = new StudyTrainAddCoursesAdapter(getActivity(), allCoursesList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The receivers listen only between onStart and onStop, so a broadcast sent while the
        // fragment is stopped does not change the totals.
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
            case R.id.tv_buy:
                String detail = "";
                // Joins the courseIds in selection order, for example "a,b,c"; if nothing is
                // selected, the detail is an empty string.
                for (int i = 0; i < currentSelectCourse.size(); i++) {
                    if (i == 0) {
                        detail = currentSelectCourse.get(i).getCourseId();
                    } else {
                        detail = detail + "," + currentSelectCourse.get(i).getCourseId();
                    }
                }
                new TrainSaveTask(trainId, detail, id).execute();
                break;
        }
    }

    /**
     * Fetches the bought-course data for trainId. The content stays hidden until the call
     * succeeds, so a partly built page is never shown.
     */
    class AddTrainOrderTask extends WorkTask<Void, Void, CommonBean<TrainOrderSubmitBean>> {
        @Override
        protected void onPrepare() {
            super.onPrepare();
            rootView.setVisibility(View.INVISIBLE);
            // The progress dialog is built on first use and reused if the task runs again.
            if (requestDialog1 == null) {
                requestDialog1 = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                requestDialog1.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                requestDialog1.setTitleText("正在查询培训班订单包含的课程");
            }

            requestDialog1.show();
        }

        @Override
        public CommonBean<TrainOrderSubmitBean> workInBackground(Void... voids) throws TaskException {
            return UStudySdk.getInstance().trainOrderAddSubmit(trainId);
        }

        @Override
        protected void onSuccess(CommonBean<TrainOrderSubmitBean> commonBean) {
            super.onSuccess(commonBean);
            if (requestDialog1 != null) {
                requestDialog1.dismiss();
            }
            // Success needs status 200 and a non-null result. split takes a regex, so the pipe is
            // escaped; "a|b" gives ["a","b"].
            if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {
                rootView.setVisibility(View.VISIBLE);
                id = commonBean.getResult().getId();
                String buyedCourseString = commonBean.getResult().getOcourses();
                if (!TextUtils.isEmpty(buyedCourseString)) {
                    String[] allCoursesId = buyedCourseString.split("\\|");
                    for (int i = 0; i < allCoursesId.length; i++) {
                        allCourseIds.add(allCoursesId[i]);
                    }
                }

                setDataToView();

            } else if (commonBean != null && commonBean.getMessage() != null) {
                rootView.setVisibility(View.INVISIBLE);
                // On a server message the content stays hidden, and confirming the dialog closes
                // the whole activity, because the page cannot be used without the data.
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
            rootView.setVisibility(View.INVISIBLE);
            if (requestDialog1 != null) {
                requestDialog1.dismiss();
            }
            // Only a login timeout is handled. The shared isNeedReLogin flag lets just one of the
            // two tasks run the logout. That task clears the refresh token, waits 500 ms so the
            // toast can show, and then, if the fragment is still attached, finishes and opens
            // login.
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

    /**
     * Submits the selected courses as an order: the training id, the comma-joined course ids and
     * the order id from the first request.
     */
    private class TrainSaveTask extends WorkTask<Void, Void, CommonBean<TrainOrderSaveBean>> {
        private String pRefId;
        private String pDetail;
        private String pId;

        public TrainSaveTask(String mRefId, String mDetail, String mId) {
            pRefId = mRefId;
            pDetail = mDetail;
            pId = mId;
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
        public CommonBean<TrainOrderSaveBean> workInBackground(Void... voids) throws TaskException {
            return UStudySdk.getInstance().trainOrderAddSave(pRefId, pDetail, pId);
        }

        @Override
        protected void onSuccess(CommonBean<TrainOrderSaveBean> stringCommonBean) {
            super.onSuccess(stringCommonBean);
            if (requestDialog2 != null) {
                requestDialog2.dismiss();
            }
            if (stringCommonBean.getStatus() == 200 && stringCommonBean.getResult() != null) {
                saveBean = stringCommonBean.getResult();
                // Branches on the saved order's status: 5 shows success and opens the orders list
                // at tab "1"; 1 starts payment with the order total, id and name. With any other
                // status, only the progress dialog is dismissed.
                if (saveBean.getStatus() == 5) {
                    ToastUtil.showDiyToast(getActivity(), "购买成功");
                    FragmentArgs args = new FragmentArgs();
                    args.add("tab_index", "1");
                    getActivity().finish();
                    MyOrdersListActivity.launch(getActivity(), MyOrdersListActivity.class, MyOrdersListFragment.class, args);


                } else if (saveBean.getStatus() == 1) {
                    String total = "" + saveBean.getTotal();
                    String orderId = saveBean.getId();
                    String productName = saveBean.getOrderName();
                    // The order name is passed as both the subject and the body of the payment
                    // request.
                    new GetOrderInfoTask(total, productName, productName, orderId).execute();
                }
            } else if (stringCommonBean != null && stringCommonBean.getMessage() != null) {
                // A new error dialog is built for each error. Confirming only dismisses it, so the
                // user stays on this page and can try again.
                errorDialog2 = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                errorDialog2.setTitleText("错误");
                errorDialog2.setContentText(stringCommonBean.getMessage().replace("<br/>", "\n"));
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
            // Same one-time login-timeout handling as in AddTrainOrderTask, through the shared
            // isNeedReLogin flag.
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

    /**
     * Message.what value that marks a payment result posted from the payment thread to mHandler.
     */
    public static final int SDK_PAY_FLAG = 1;

    /**
     * Asks the backend for the order-info string that the payment SDK needs, built from the total,
     * subject, body and out trade number.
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
            // A null response, a status other than 200 or an empty order string stops here. The
            // user sees the server message, or the fallback failure text when there is none, and
            // payment is never started.
            if (stringCommonBean == null || stringCommonBean.getStatus() != 200 || TextUtils.isEmpty(stringCommonBean.getResult())) {
                String message = stringCommonBean != null ? stringCommonBean.getMessage() : null;
                ToastUtil.showDiyToast(getActivity(), TextUtils.isEmpty(message) ? "支付失败" : message);
                return;
            }
            final String backOrderinfo = stringCommonBean.getResult();
            // payV2 blocks until payment ends, so it runs on a new thread. Its result map goes to
            // mHandler so the UI work happens on the main thread.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(getActivity());
                    Map<String, String> result = alipay.payV2(backOrderinfo, true);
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

    /**
     * Created without an explicit Looper while the fragment is constructed, so it handles messages
     * on the thread that built it, the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The payment can end after the fragment has been detached; then there is no
                    // activity to toast in or finish, so the result is dropped.
                    if (getActivity() == null) {
                        break;
                    }
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showDiyToast(getActivity(), "支付成功");
                        getActivity().finish();
                        FragmentArgs args = new FragmentArgs();
                        args.add("tab_index", "1");
                        MyOrdersListActivity.launch(getActivity(), MyOrdersListActivity.class, MyOrdersListFragment.class, args);


                    } else {
                        // Any status other than success closes the activity without opening the
                        // orders list.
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
     * 登录超时只处理一次。
     */
    private boolean isNeedReLogin = false;
    /**
     * Progress and error dialogs are built lazily by the tasks. The fragment keeps them so they
     * can be reused or dismissed across callbacks.
     */
    private SweetAlertDialog requestDialog1 = null;
    private SweetAlertDialog requestDialog2 = null;
    private SweetAlertDialog requestDialog3 = null;
    private SweetAlertDialog errorDialog1 = null;
    private SweetAlertDialog errorDialog2 = null;
    private SweetAlertDialog errorDialog3 = null;

    /**
     * One selected row: id is the row's position as a string, and courseId is its ocId.
     * ReduceReceiver removes an entry only when both match.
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
     * Created together with the fragment, so the same instances are registered in onStart and
     * unregistered in onStop.
     */
    private AddReceiver addReceiver = new AddReceiver();
    private ReduceReceiver reduceReceiver = new ReduceReceiver();

    /**
     * Adds the course from the "id" and "courseId" extras to the selection and adds "addPrice",
     * which defaults to 0, to the old-price total.
     */
    class AddReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(Constant.TAG, "onCheckedChanged: 收到add广播");
            Bundle bundle = intent.getExtras();
            String id = bundle.getString("id");
            String courseId = bundle.getString("courseId");
            TrainCourse course = new TrainCourse();
            course.setId(id);
            course.setCourseId(courseId);
            currentSelectCourse.add(course);

            Double addPrice = bundle.getDouble("addPrice", 0.00);

            currentSelectTotal += addPrice;
            // Uses the same rule as setDataToView. Once the selection count equals the number of
            // courses, the show-price sum and the discount are shown instead of the old-price
            // total.
            if (currentSelectCourse.size() == allCoursesList.size()) {
                double totalPrice = 0.00;
                for (TrainListItemDetailBean.ItemsBean itemsBean : allCoursesList) {
                    totalPrice += itemsBean.getShowPrice();
                }
                actualPay.setText("￥" + totalPrice);
                tvCourseCount.setText("共" + currentSelectCourse.size() + "门课程，合计：￥" + totalPrice + "（折扣优惠￥：" +
                        (currentSelectTotal - totalPrice) + "）");

            } else {
                actualPay.setText("￥" + currentSelectTotal);
                tvCourseCount.setText("共" + currentSelectCourse.size() + "门课程，合计：￥" + currentSelectTotal);
            }
        }
    }

    /**
     * Removes the matching selection entries and subtracts "reducePrice", which defaults to 0. For
     * example, 300 minus 100 shows ￥200. This path always shows the plain old-price total, never
     * the discount line.
     */
    class ReduceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(Constant.TAG, "onCheckedChanged: 收到reduce广播");
            Bundle bundle = intent.getExtras();
            String id = bundle.getString("id");
            String courseId = bundle.getString("courseId");
            for (int i = 0; i < currentSelectCourse.size(); i++) {
                // The "id" and "courseId" extras must both be present, since a null id throws
                // NullPointerException here.
                if (id.equals(currentSelectCourse.get(i).getId()) && courseId.equals(currentSelectCourse.get(i).getCourseId())) {
                    currentSelectCourse.remove(currentSelectCourse.get(i));
                }
            }
            Double reducePrice = bundle.getDouble("reducePrice", 0.00);
            currentSelectTotal = currentSelectTotal - reducePrice;
            actualPay.setText("￥" + currentSelectTotal);
            tvCourseCount.setText("共" + currentSelectCourse.size() + "门课程，合计：￥" + currentSelectTotal);

        }
    }
}
