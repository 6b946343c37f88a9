/*
 * Shows the details of one order passed in through the fragment arguments under PARAM_BEAN.
 * onCreate reads the order and sets the action bar's up button and title. Once the view exists,
 * setDataToView copies the order's picture, name, id, teachers, total and learner count into the
 * views bound by MyOrderItemDetailFragment_ViewBinding.
 */
package rzx.kaixuetang.ui.pc.myOrders;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.utils.AppUtils;

public class MyOrderItemDetailFragment extends ABaseFragment {
    /**
     * Arguments key shared with MyOrderItemView, which stores the selected order under it before
     * launching this fragment.
     */
    public static String PARAM_BEAN = "param_bean";
    private OrderBean.ListBean bean = null;
    private BaseActivity activity = null;
    private ActionBar ab = null;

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


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a BaseActivity for this cast to succeed.
        activity = (BaseActivity) getActivity();
        ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("订单详情");
        }
        this.bean = (OrderBean.ListBean) getArguments().get(PARAM_BEAN);
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_myorder_item_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Filling the views here, after super.onViewCreated, relies on the bound view fields and
        // on the bean read in onCreate both being set.
        setDataToView();
    }

    private void setDataToView() {
        courseIcon.setImageURI(Uri.parse(AppUtils.getUrl(bean.getPictureUrl())));
        courseTtile.setText(bean.getOrderName());
        orderId.setText("订单号：" + bean.getId());
        courseTeachers.setText(bean.getCourseTeachers());
        // The total is formatted with exactly two decimals, so 12 shows as "¥12.00" and 9.5 as
        // "¥9.50". The same string fills both the course price and the actual price.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String p = decimalFormat.format(bean.getTotal());
        coursePrice.setText("¥" + p);
        orderPrice.setText("¥" + p);
        courseStudyCount.setText(bean.getPersonNum() + "人学习");

    }


}
