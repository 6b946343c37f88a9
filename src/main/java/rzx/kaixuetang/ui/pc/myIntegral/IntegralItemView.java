/*
 * Binds one integral record to its row, showing the event name, the event time and the value.
 */
package rzx.kaixuetang.ui.pc.myIntegral;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.adapter.ARecycleViewItemView;

public class IntegralItemView extends ARecycleViewItemView<IntegralBean.ListBean> {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_event_time)
    TextView eventTime;
    @BindView(R.id.tv_integral)
    TextView integralScore;

    public IntegralItemView(Activity context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void onBindData(View convertView, IntegralBean.ListBean data, int position) {
        mTitle.setText(data.getEventName());
        eventTime.setText(data.getEventTime());
        // The value always gets a plus sign and the 分 suffix, so ivalue 5 is shown as "+5分".
        integralScore.setText("+" + data.getIvalue() + "分");
    }

    @Override
    public void onBindView(View convertView) {
        super.onBindView(convertView);
    }
}
