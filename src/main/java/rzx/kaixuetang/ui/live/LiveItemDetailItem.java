/*
 * Binds one child entry of a live course detail list to a row: onBindData shows the child's name
 * and puts the whole ChildrenBean on the row view's tag, so any code holding the view can recover
 * the entry without knowing its position.
 */
package rzx.kaixuetang.ui.live;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.adapter.ARecycleViewItemView;

public class LiveItemDetailItem extends ARecycleViewItemView<LiveListItemDetailBean.ChildrenBean>{

    @BindView(R.id.course_title)
    TextView mTitle;
    private Activity mContext;

    public LiveItemDetailItem(Activity context, View itemView) {
        super(context, itemView);
        this.mContext = context;
    }

    @Override
    public void onBindData(View convertView, LiveListItemDetailBean.ChildrenBean data, int position) {
        mTitle.setText(data.getName());
        convertView.setTag(data);
    }
}
