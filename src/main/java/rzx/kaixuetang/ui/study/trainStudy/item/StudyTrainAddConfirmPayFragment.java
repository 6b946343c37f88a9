/*
 * Creates a training order and then pays it. requestData reads the ref id, detail and id from the
 * arguments and starts TrainSaveTask, which saves the order through UStudySdk.trainOrderAddSave
 * while a non-cancelable progress dialog is shown. On success the returned TrainOrderSaveBean is
 * kept in saveBean and its name, type and total fill the text views; if instead a message is
 * returned, an error dialog closes the activity. Tapping tv_to_pay, once saveBean is set, starts
 * MobilePayTask, which opens the returned pay URL in a WebFragment.
 */
package rzx.kaixuetang.ui.study.trainStudy.item;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.solvador.android.common.utils.SystemUtils;
import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.BaseAppcication;
import rzx.kaixuetang.common.Constant;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.course.info.buy.MobilePayBean;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.train.buy.TrainOrderSaveBean;
import rzx.kaixuetang.ui.web.WebFragment;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * 培训课程订单支付Fragment
 */
@SuppressWarnings("all")
public class StudyTrainAddConfirmPayFragment extends ABaseFragment {

    @BindView(R.id.order_name)
    TextView orderName;   //  订单名称
    @BindView(R.id.order_type)
    TextView orderType;   //  订单类型
    @BindView(R.id.order_price)
    TextView orderPrice;  //  订单金额
    @BindView(R.id.tv_to_pay)
    TextView toPay;       //  去支付
    @BindView(R.id.tv_actualpay)
    TextView actualPay;   //  实付款
    /**
     * Bundle keys a caller uses to pass the order's ref id, detail and id; they are read in
     * requestData.
     */
    public static String PARAM_REFID  = "param_refId";
    public static String PARAM_DETAIL = "param_detail";
    public static String PARAM_ID     = "param_id";
    private      String detail        = null;
    private      String trainId       = null;
    private      String id            = null;
    /**
     * Set once the re-login redirect has been scheduled, so repeated login-timeout failures do not
     * queue another redirect.
     */
    private boolean isNeedReLogin = false;

    private SweetAlertDialog errorDialog;
    private SweetAlertDialog mDialog;
    private SweetAlertDialog mSaveTrainOrderDialog;
    /**
     * Null until TrainSaveTask succeeds; until then a tap on tv_to_pay does nothing.
     */
    private TrainOrderSaveBean saveBean;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_study_train_confirm_pay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true); // 显示返回键  false 则不显示
            ab.setTitle("订单确认");
        }

    }


    /**
     * 请求数据就调这里
     */
    @Override
    public void requestData() {
        super.requestData();
        // Without arguments no order is saved, no dialog appears and the views stay empty.
        if (getArguments() != null) {
            trainId = getArguments().getString(PARAM_REFID);
            detail = getArguments().getString(PARAM_DETAIL);
            id = getArguments().getString(PARAM_ID);
            new TrainSaveTask(trainId, detail, id).execute();

            if (mSaveTrainOrderDialog == null) {
                mSaveTrainOrderDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                mSaveTrainOrderDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                mSaveTrainOrderDialog.setTitleText("正在生成培训班订单");
                // Not cancelable, so the dialog cannot be dismissed with back; only
                // TrainSaveTask's onSuccess or onFailure closes it.
                mSaveTrainOrderDialog.setCancelable(false);
                mSaveTrainOrderDialog.show();
            }
        }
    }

    private void setDataToView(TrainOrderSaveBean saveBean) {
        orderName.setText(saveBean.getOrderName());      //  订单名称
        orderType.setText(saveBean.getRefName());        //  订单类型
        // getTotal() is concatenated as it is, so its own formatting shows after the yen sign, and
        // the same amount fills both the order price and the actual-pay field.
        orderPrice.setText("¥" + saveBean.getTotal());   //  订单金额
        actualPay.setText("¥" + saveBean.getTotal());    //  实付款
    }

    @OnClick(R.id.tv_to_pay)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_to_pay:
                if (saveBean != null) {
                    // The total is turned into a string by concatenation; MobilePayTask sends this
                    // string as the amount.
                    String mount = saveBean.getTotal() + "";
                    String orderId = saveBean.getId();
                    // The device IP and device id are read at tap time and sent with the payment
                    // request.
                    String userIp = SystemUtils.getIP(BaseAppcication.getInstance());
                    String terminalid = PrHelper.getPrDeviceId(); //deviceID
                    // The terminal type is always sent as "0".
                    String terminaltype = "0";
                    String productName = saveBean.getOrderName();
                    new MobilePayTask(mount,orderId,userIp,terminalid,terminaltype,productName).execute();
                    // The progress dialog is created on the first tap and reused after that; it is
                    // shown again on every tap.
                    if (mDialog == null) {
                        mDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                        mDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                        mDialog.setTitleText("正在跳转到支付页");
                        mDialog.setCancelable(false);
                    }
                    mDialog.show();
                }
                break;
        }
    }

    //移动端支付
    private class MobilePayTask extends WorkTask<Void, Void, CommonBean<MobilePayBean>> {
        /**
         * Request values captured when the button is tapped, so the task sends exactly what was
         * read from saveBean at that moment.
         */
        private String mMount;
        private String mOrderId;
        private String mUserip;
        private String mTerminalid;
        private String mTerminaltype;
        private String mProductname;

        public MobilePayTask(String mMount,String mOrderId,String mUserip,String mTerminalid,String mTerminaltype,String mProductname) {
            this.mMount = mMount;
            this.mOrderId = mOrderId;
            this.mUserip = mUserip;
            this.mTerminalid = mTerminalid;
            this.mTerminaltype = mTerminaltype;
            this.mProductname = mProductname;
        }

        @Override
        public CommonBean<MobilePayBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().mobilePay(mMount,mOrderId,mUserip,mTerminalid,mTerminaltype,mProductname);
        }

        @Override
        protected void onSuccess(CommonBean<MobilePayBean> courseOrderBeanCommonBean) {
            super.onSuccess(courseOrderBeanCommonBean);
            if (mDialog != null) {
                mDialog.dismiss();
            }
            try {
                // With a result, its pay URL is opened in a WebFragment through
                // FragmentContainerActivity, using the param_url and param_title arguments; a null
                // bean or a null result only shows a toast.
                if (courseOrderBeanCommonBean != null && courseOrderBeanCommonBean.getResult() != null) {
                    String payUrl = courseOrderBeanCommonBean.getResult().getPayurl();
                    FragmentArgs args = new FragmentArgs();
                    args.add("param_url", payUrl);
                    args.add("param_title", "订单支付");
                    FragmentContainerActivity.launch(getActivity(), WebFragment.class, args);
                } else {
                    ToastUtil.showDiyToast(getActivity(), "支付出错了！");
                }
            } catch (Exception e) {
                // Any exception while opening the payment page is only logged, and the user stays
                // on this screen.
                Log.e(Constant.TAG, "CourseOrderSubmitFragment: error");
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
        public CommonBean<TrainOrderSaveBean> workInBackground(Void... voids) throws TaskException {
            return UStudySdk.getInstance().trainOrderAddSave(pRefId, pDetail, pId);
        }

        @Override
        protected void onSuccess(CommonBean<TrainOrderSaveBean> commonBean) {
            super.onSuccess(commonBean);
            if (mSaveTrainOrderDialog != null) {
                mSaveTrainOrderDialog.cancel();
            }
            // A result is stored and displayed. With no result but a message, an error dialog
            // whose OK button finishes the activity is shown. With neither, the progress dialog
            // closes and the views stay unchanged.
            if (commonBean != null && commonBean.getResult() != null) {
                saveBean = commonBean.getResult();
                setDataToView(commonBean.getResult());
            } else if (commonBean != null && commonBean.getMessage() != null) {
                errorDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                errorDialog.setTitleText("错误");
                errorDialog.setContentText(commonBean.getMessage());
                errorDialog.setConfirmText("OK");
                errorDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                            getActivity().finish();
                    }
                });
                errorDialog.show();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (mSaveTrainOrderDialog != null) {
                mSaveTrainOrderDialog.cancel();
            }
            // On a login timeout the refresh token is cleared and a toast is shown; 500 ms later,
            // if the fragment is still attached, the activity finishes and LoginActivity is
            // launched.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                    PrHelper.removeRefreshToken();
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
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
}
