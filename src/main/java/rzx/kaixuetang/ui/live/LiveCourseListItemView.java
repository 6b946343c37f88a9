/*
 * Fills one row of the live course list from a LiveListBean.ListBean, using views injected through
 * the ButterKnife annotations. onBindData sets the image, title, organisation and price, then
 * stores the course id as the row view's tag so code holding the view can read which course it
 * shows.
 */
package rzx.kaixuetang.ui.live;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.adapter.ARecycleViewItemView;

public class LiveCourseListItemView extends ARecycleViewItemView<LiveListBean.ListBean> {

    @BindView(R.id.course_icon)
    SimpleDraweeView mCourseIcon;
    @BindView(R.id.course_title)
    TextView mTitle;
    @BindView(R.id.course_des)
    TextView mDes;
    @BindView(R.id.course_price)
    TextView mPrice;
    private Activity mContext;

    public LiveCourseListItemView(Activity context, View itemView) {
        super(context, itemView);
        this.mContext = context;
    }

    @Override
    public void onBindData(View convertView, LiveListBean.ListBean data, int position) {
        // The picture path is appended to a fixed upload base address and loaded by Fresco.
        mCourseIcon.setImageURI(Uri.parse(String.format("http://static.course-site.example/uploadfiles%s", data.getPictureUrl())));
        mTitle.setText(data.getTitle());
        mDes.setText(data.getOrgName());
        // Zero shows the free label in green. Any other price is cast to float, so 99 appears as
        // the currency sign and 99.0, in red. Both branches set the colour because the row may be
        // recycled.
        if (0 == data.getShowPrice()) {
            mPrice.setText("免费");
            mPrice.setTextColor(mContext.getResources().getColor(R.color.green));
        } else {
            mPrice.setText("￥" + (float) data.getShowPrice());
            mPrice.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        }
        convertView.setTag(data.getOcId());
    }
}
