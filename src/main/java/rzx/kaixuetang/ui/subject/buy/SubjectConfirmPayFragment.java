/*
 * Creates a subject order on the server for the ref id passed in the fragment's arguments, shows
 * the order's name, type and total, and on a pay tap asks for a mobile payment URL and opens it in
 * a web page. onViewCreated starts SubjectSavetask and shows a progress dialog that cannot be
 * cancelled. When that task succeeds it stores the order in saveBean and fills the views, or it
 * shows an error dialog whose OK finishes the activity. The pay button does nothing until saveBean
 * is set; after that it starts MobilePayTask, whose success launches WebFragment with the returned
 * URL.
 */
package rzx.kaixuetang.ui.subject.buy;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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

public class SubjectConfirmPayFragment extends ABaseFragment{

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
    /**
     * mDialog covers the payment request and is built once, then reused on later taps;
     * mSaveSubjectOrderDialog covers order creation.
     */
    private SweetAlertDialog mDialog,mSaveSubjectOrderDialog;
    /**
     * Order returned by SubjectSavetask; it stays null until that task succeeds with a result, and
     * the pay handler ignores taps while it is null.
     */
    private SubjectOrderSaveBean saveBean;
    /**
     * Argument key read in onViewCreated; whoever opens this fragment must put the subject's ref
     * id under it.
     */
    public static String PARAM_REFID = "param_refId";
    private String refId;
    private SweetAlertDialog errorDialog;
    /**
     * Guards the login-timeout branch so the token removal and the delayed redirect to login
     * happen at most once for this fragment instance.
     */
    private boolean isNeedReLogin = false;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_subject_confirm_pay;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity; any other host makes this cast throw.
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("订单确认");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments no order is created, so saveBean stays null and the pay button never
        // acts.
        if (getArguments() != null) {
            refId = (String) getArguments().get(PARAM_REFID);
            new SubjectSavetask(refId).execute();
            // The null check stops a repeated onViewCreated from building a second dialog, but the
            // save task above is started again on each call.
            if (mSaveSubjectOrderDialog == null) {
                mSaveSubjectOrderDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                mSaveSubjectOrderDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                mSaveSubjectOrderDialog.setTitleText("正在生成专题订单");
                mSaveSubjectOrderDialog.setCancelable(false);
                mSaveSubjectOrderDialog.show();
            }
        }
    }

    @OnClick(R.id.tv_to_pay)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_to_pay:

                // A tap before order creation has succeeded, or after it returned no result, is
                // ignored.
                if (saveBean != null) {

                    // The total is turned into its string form and sent as the amount, so it
                    // matches the "¥" figure shown in setDataToView.
                    String mount =""+saveBean.getTotal();
                    String orderId = saveBean.getId();
                    String userIp = SystemUtils.getIP(BaseAppcication.getInstance());
                    String terminalid = PrHelper.getPrDeviceId();
                    // The terminal type is the fixed value "0" on every payment request.
                    String terminaltype = "0";
                    String productName = saveBean.getOrderName();
                    new MobilePayTask(mount, orderId,
                            userIp, terminalid, terminaltype,
                            productName
                    ).execute();
                    // The dialog is built on the first tap and shown on every tap; it cannot be
                    // cancelled, so it stays up until a MobilePayTask callback dismisses it.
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
     * The order price and the amount to pay both show the same total with a "¥" prefix, e.g. a
     * total of 99 gives "¥99" in both.
     */
    private void setDataToView(SubjectOrderSaveBean saveBean) {
        orderName.setText(saveBean.getOrderName());
        orderType.setText(saveBean.getRefName());
        orderPrice.setText("¥" + saveBean.getTotal());
        actualPay.setText("¥" + saveBean.getTotal());

    }

    /**
     * Takes the payment parameters as they were at tap time, so the background call does not read
     * fragment state.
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
            return UStudySdk.getInstance().mobilePay(mMount, mOrderId,
                    mUserip, mTerminalid, mTerminaltype,
                    mProductname

            );
        }

        @Override
        protected void onSuccess(CommonBean<MobilePayBean> mobilePayBeanCommonBean) {
            super.onSuccess(mobilePayBeanCommonBean);
            if (mDialog != null) {
                mDialog.dismiss();
            }
            try {
                // A response with no result shows a toast and leaves the user here, where pay can
                // be tapped again.
                if (mobilePayBeanCommonBean != null && mobilePayBeanCommonBean.getResult() != null) {
                    String payUrl = mobilePayBeanCommonBean.getResult().getPayurl();
                    FragmentArgs args = new FragmentArgs();
                    // WebFragment is given the pay URL and a fixed title under these keys.
                    args.add("param_url", payUrl);
                    args.add("param_title", "订单支付");
                    FragmentContainerActivity.launch(getActivity(), WebFragment.class, args);
                } else {
                    ToastUtil.showDiyToast(getActivity(), "支付出错了！");
                }
            } catch (Exception e) {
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


    private class SubjectSavetask extends WorkTask<Void, Void, CommonBean<SubjectOrderSaveBean>> {
        private String pRefId;

        public SubjectSavetask(String mRefId) {
            this.pRefId = mRefId;
        }

        @Override
        public CommonBean<SubjectOrderSaveBean> workInBackground(Void... voids) throws TaskException {
            return UStudySdk.getInstance().subjectSaveOrder(pRefId);
        }

        @Override
        protected void onSuccess(CommonBean<SubjectOrderSaveBean> stringCommonBean) {
            super.onSuccess(stringCommonBean);
            if (mSaveSubjectOrderDialog != null) {
                mSaveSubjectOrderDialog.cancel();
            }
            // A result takes priority over a message; if both are null, the only effect is that
            // the dialog closes and the page stays empty.
            if (stringCommonBean.getResult() != null) {
                saveBean = stringCommonBean.getResult();
                setDataToView(stringCommonBean.getResult());
            }else if(stringCommonBean.getResult()==null && stringCommonBean.getMessage()!=null){
                String message = stringCommonBean.getMessage();
                errorDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                errorDialog.setTitleText("错误");
                // The server message may contain "<br/>" line breaks, which are turned into
                // newlines for the dialog text.
                errorDialog.setContentText(message.replace("<br/>","\n"));
                errorDialog.setConfirmText("OK");
                errorDialog.showCancelButton(false);
                errorDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Confirming the error closes the whole host activity, not just this
                        // fragment.
                        getActivity().finish();

                    }
                });
                errorDialog.show();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (mSaveSubjectOrderDialog != null) {
                mSaveSubjectOrderDialog.cancel();
            }
            // on login timeout, drop the token once and send the user to the login screen
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                // The flag is set before the delayed redirect is posted, so a second timeout in
                // this fragment only closes its dialog.
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                    PrHelper.removeRefreshToken();
                    // The redirect runs 500 ms later on the thread that created this Handler; the
                    // null check skips it if the fragment has been detached by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().finish();
                                // The login screen is started after finish(), with that same
                                // activity as context.
                                LoginActivity.launch(getActivity());
                            }
                        }
                    }, 500L);

                }
            }
        }
    }
}
