/*
 * Recycler row that shows one message: it binds the layout's title TextView and fills it with the
 * message content.
 */
package rzx.kaixuetang.ui.pc.myMessage;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.adapter.ARecycleViewItemView;

public class MessageItemView extends ARecycleViewItemView<MessageBean.ListBean> {


    @BindView(R.id.title)
    TextView mTitle;


    public MessageItemView(Activity context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void onBindData(View convertView, MessageBean.ListBean data, int position) {
        // The message content goes into mTitle, which the layout names title; convertView and
        // position are not read.
        mTitle.setText(data.getContent());
    }

    @Override
    public void onBindView(View convertView) {
        super.onBindView(convertView);
    }


}
