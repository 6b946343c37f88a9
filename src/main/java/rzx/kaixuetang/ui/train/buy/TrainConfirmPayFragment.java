/*
 * Order confirmation screen for a training class. requestData reads the class id and POST detail
 * from the arguments, starts TrainSaveTask to save the order, and shows a blocking progress
 * dialog. On success the saved order is kept in saveBean and shown; a login timeout sends the user
 * back to login. Tapping pay, possible only once saveBean is set, starts MobilePayTask with the
 * order's total and id plus the device IP and id, then opens the returned payment URL in a
 * WebFragment. saveBean is the shared state linking the two tasks.
 */
package rzx.kaixuetang.ui.train.buy;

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
import rzx.kaixuetang.ui.web.WebFragment;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * Information : 培训班支付界面
 */

public class TrainConfirmPayFragment extends ABaseFragment {
    /**
     * Argument keys read in requestData; both are public static but not final.
     */
    public static String PARAM_REFID = "param_refId"; //培训班的ID
    public static String PARAM_DETAIL = "param_detail";//最外面的集合是一个POST包含的信息

    @BindView(R.id.order_name)
    TextView orderName;
    @BindView(R.id.order_type)
    TextView orderType;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.tv_to_pay)
    TextView toPay;
    @BindView(R.id.tv_actualpay)
    TextView actualPay;

    private String refId;//培训班的ID
    private String detail;//最外面的集合是一个POST包含的信息

    private SweetAlertDialog mDialog;//请求支付接口等待对话框

    private SweetAlertDialog mSaveTrainOrderDialog;//保存培训班订单的等待对话框
    private SweetAlertDialog errorDialog;//保存错误，也就是接口错误
    /**
     * Makes the login-timeout handling (toast, token removal, redirect) run at most once for this
     * fragment.
     */
    private boolean isNeedReLogin = false;//是否需要重新登录

    /**
     * Stays null until TrainSaveTask succeeds; the pay click checks it, so tapping pay before then
     * does nothing.
     */
    private TrainOrderSaveBean saveBean;  //保存订单返回的信息
    @Override
    public int inflateContentView() {
        return R.layout.fragment_train_confirm_pay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException.
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("订单确认");
        }
    }

    @Override
    public void requestData() {
        super.requestData();
        // Without arguments no order is saved and no dialog appears, so the screen stays empty and
        // pay stays inert.
        if (getArguments() != null) {
            refId = getArguments().getString(PARAM_REFID);
            detail = getArguments().getString(PARAM_DETAIL);

            new TrainSaveTask(refId, detail).execute();

            // show() is inside the null check, so on a repeat requestData the existing dialog is
            // not shown again. mDialog below differs: its show() sits outside the check.
            if (mSaveTrainOrderDialog == null) {
                mSaveTrainOrderDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                mSaveTrainOrderDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                mSaveTrainOrderDialog.setTitleText("正在生成培训班订单");
                mSaveTrainOrderDialog.setCancelable(false);
                mSaveTrainOrderDialog.show();
            }
        }
    }

    private void setDataToView(TrainOrderSaveBean saveBean) {
        orderName.setText(saveBean.getOrderName());
        orderType.setText(saveBean.getRefName());
        // The same total fills both price fields; for example, a total of 120.0 shows "¥120.0"
        // twice.
        orderPrice.setText("¥" + saveBean.getTotal());
        actualPay.setText("¥" + saveBean.getTotal());
    }

    @OnClick({R.id.tv_to_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_to_pay:
                if (saveBean != null) {
                    // The amount is the total converted to text, for example 120.0 becomes
                    // "120.0". The terminal type is always "0".
                    String mount = saveBean.getTotal() + "";
                    String orderId = saveBean.getId();
                    String userIp = SystemUtils.getIP(BaseAppcication.getInstance());
                    String terminalid = PrHelper.getPrDeviceId();
                    String terminaltype = "0";
                    String productName = saveBean.getOrderName();
                    new MobilePayTask(mount, orderId, userIp, terminalid, terminaltype, productName).execute();

                    // The dialog is built once and reused; show() is outside the check, so every
                    // accepted tap shows it again.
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

    /**
     * 保存培训班订单
     */
    private class TrainSaveTask extends WorkTask<Void, Void, CommonBean<TrainOrderSaveBean>> {
        private String pRefId;
        private String pDetail;

        public TrainSaveTask(String mRefId, String detail) {
            this.pRefId = mRefId;
            this.pDetail = detail;
        }

        @Override
        public CommonBean<TrainOrderSaveBean> workInBackground(Void... voids) throws TaskException {
            return UStudySdk.getInstance().trainSaveOrder(pRefId, pDetail);
        }

        @Override
        protected void onSuccess(CommonBean<TrainOrderSaveBean> stringCommonBean) {
            super.onSuccess(stringCommonBean);
            // The progress dialog is cancelled before either branch, so it never stays up after
            // the reply.
            if (mSaveTrainOrderDialog != null) {
                mSaveTrainOrderDialog.cancel();
            }
            // A non-null result is remembered and displayed. Otherwise, if a message is present,
            // an error dialog appears with <br/> turned into line breaks, and its OK button closes
            // the activity. If both result and message are null, only the progress dialog closes
            // and the screen stays empty.
            if (stringCommonBean != null && stringCommonBean.getResult() != null) {
                saveBean = stringCommonBean.getResult();
                setDataToView(stringCommonBean.getResult());
            } else {
                if (stringCommonBean != null && stringCommonBean.getMessage() != null) {
                    String message = stringCommonBean.getMessage();
                    errorDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    errorDialog.setTitleText("错误");
                    errorDialog.setContentText(message.replace("<br/>", "\n"));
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
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (mSaveTrainOrderDialog != null) {
                mSaveTrainOrderDialog.cancel();
            }
            // valueOf needs the exception code to be the name of a TaskError constant. Any failure
            // other than a first login timeout only closes the progress dialog.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode()) && !isNeedReLogin) {
                isNeedReLogin = true;
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                // The stored refresh token is removed, so the user must sign in again.
                PrHelper.removeRefreshToken();

                // Finishing and opening login waits 500 ms. The getActivity check skips both if
                // the fragment has been detached by then.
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
     * Asks the server for a payment URL for the saved order, using the values copied from saveBean
     * and the device when pay was tapped.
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
        public CommonBean<MobilePayBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().mobilePay(mMount, mOrderId, mUserip, mTerminalid, mTerminaltype, mProductname);
        }

        @Override
        protected void onSuccess(CommonBean<MobilePayBean> mobilePayBeanCommonBean) {
            super.onSuccess(mobilePayBeanCommonBean);
            if (mDialog != null) {
                mDialog.dismiss();
            }

            // A null reply or result shows a toast. Otherwise the pay URL and a fixed title go to
            // WebFragment under the keys param_url and param_title. Any exception thrown here is
            // caught and only logged.
            try {
                if (mobilePayBeanCommonBean == null || mobilePayBeanCommonBean.getResult() == null) {
                    ToastUtil.showDiyToast(getActivity(), "支付出错了！");
                } else {
                    String payUrl = mobilePayBeanCommonBean.getResult().getPayurl();
                    FragmentArgs args = new FragmentArgs();
                    args.add("param_url", payUrl);
                    args.add("param_title", "订单支付");
                    FragmentContainerActivity.launch(getActivity(), WebFragment.class, args);
                }
            } catch (Exception e) {
                Log.e(Constant.TAG, "CourseOrderSubmitFragment: error");
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            // A failure only dismisses the progress dialog; no message or login handling follows.
            super.onFailure(exception);
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }
}
