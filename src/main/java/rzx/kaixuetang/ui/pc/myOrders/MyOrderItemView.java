/*
 * Binds one row of the order list to an OrderBean.ListBean and wires its buttons according to the
 * order status. An order with status 1 gets pay and cancel buttons. Pay opens
 * MyOrderConfirmFragment; cancel asks for confirmation and then sends a local broadcast carrying
 * the order id, which the unpaid tab's receiver turns into a cancel request. Any other status gets
 * a detail button that opens MyOrderItemDetailFragment. Both screens are hosted by
 * MyOrdersListActivity, with the order passed in FragmentArgs.
 */
package rzx.kaixuetang.ui.pc.myOrders;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.fragment.adapter.ARecycleViewItemView;
import rzx.kaixuetang.utils.AppUtils;

public class MyOrderItemView extends ARecycleViewItemView<OrderBean.ListBean> {
    @BindView(R.id.course_order_time)
    TextView orderTime;
    @BindView(R.id.course_icon)
    SimpleDraweeView icon;
    @BindView(R.id.course_title)
    TextView title;
    @BindView(R.id.course_teacher)
    TextView teacher;
    @BindView(R.id.course_price)
    TextView price;
    @BindView(R.id.course_numcount)
    TextView numCount;
    @BindView(R.id.course_topay)
    TextView toPay;
    @BindView(R.id.course_detail)
    TextView payDetail;
    @BindView(R.id.course_cancel)
    TextView cancelOrder;

    /**
     * Activity used as the context for the dialog, the broadcast manager and launching the next
     * screen.
     */
    private Activity mContext;

    public MyOrderItemView(Activity context,View itemView) {
        super(context, itemView);
        mContext = context;
    }

    @Override
    public void onBindData(View convertView, final OrderBean.ListBean data, int position) {
        // Both branches set the visibility of all three buttons and attach listeners to the
        // visible ones, because a reused row may still show the buttons of the order it displayed
        // before.
        if (1 == data.getStatus()) {
            payDetail.setVisibility(View.GONE);
            toPay.setVisibility(View.VISIBLE);
            toPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentArgs args = new FragmentArgs();
                    args.add(MyOrderConfirmFragment.PARAM_BEAN, data);
                    MyOrdersListActivity.launch(mContext, MyOrdersListActivity.class, MyOrderConfirmFragment.class, args);
                }
            });
            cancelOrder.setVisibility(View.VISIBLE);
            cancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
                    dialog.setTitleText("提示");
                    dialog.setContentText("确定要取消订单吗？");
                    dialog.setCancelText("再想想");
                    dialog.setConfirmText("确定");
                    dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            dialog.cancel();
                        }
                    });
                    dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            dialog.cancel();
                            String orderId = data.getId();
                            // The broadcast stays inside the app and is handled only while
                            // MyOrderNotPayTabFragment is started and has its receiver registered,
                            // so nothing cancels the order if that tab is stopped.
                            Intent intent = new Intent("UStudy.order.cancel");
                            intent.putExtra("orderId", orderId);
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        }
                    }).show();
                }
            });
        } else {
            toPay.setVisibility(View.GONE);
            cancelOrder.setVisibility(View.GONE);
            payDetail.setVisibility(View.VISIBLE);
            payDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentArgs args = new FragmentArgs();
                    args.add(MyOrderItemDetailFragment.PARAM_BEAN, data);
                    MyOrdersListActivity.launch(mContext, MyOrdersListActivity.class, MyOrderItemDetailFragment.class, args);

                }
            });


        }
        icon.setImageURI(Uri.parse(AppUtils.getUrl(data.getPictureUrl())));
        orderTime.setText("下单时间 " + data.getOrderTime());
        teacher.setText(data.getCourseTeachers());
        // The total is printed in its default string form, without the two-decimal format the
        // detail screen uses, so a total of 9.5 may read "¥9.5" here and "¥9.50" there.
        price.setText("¥" + data.getTotal());
        numCount.setText(data.getPersonNum() + "人学习");
        title.setText(data.getOrderName());
    }

    @Override
    public void onBindView(View convertView) {
        super.onBindView(convertView);
    }
}
