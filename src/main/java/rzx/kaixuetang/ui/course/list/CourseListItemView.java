/*
 * Fills one row of the course list from a course entry with its picture, title, organisation name
 * and a price label. It also tags the row view with the course id, which the list fragment reads
 * back when the row is tapped.
 */
package rzx.kaixuetang.ui.course.list;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.adapter.ARecycleViewItemView;

public class CourseListItemView extends ARecycleViewItemView<OpenCourseBean.ListEntity> {

    @BindView(R.id.course_icon)
    SimpleDraweeView mCourseIcon;
    @BindView(R.id.course_title)
    TextView mTitle;
    @BindView(R.id.course_des)
    TextView mDes;
    @BindView(R.id.course_price)
    TextView mPrice;
    private Activity mContext;
    public CourseListItemView(Activity context,View itemView) {
        super(context,itemView);
        mContext=context;
    }

    @Override
    public void onBindData(View convertView, OpenCourseBean.ListEntity data,int position) {
        // The entry's picture path is appended to a fixed static-file host prefix.
        mCourseIcon.setImageURI(Uri.parse(String.format("http://static.courses.example/uploadfiles%s",data.getPictureUrl())));
        mTitle.setText(data.getTitle());
        mDes.setText(data.getOrgName());
        // A price of exactly zero shows the free label in green. Any other value is shown as the
        // currency sign plus the number as Java prints it, so 30 becomes ¥30.0.
        if (0f==data.getOcPrice()){
            mPrice.setText("免费");
            mPrice.setTextColor(mContext.getResources().getColor(R.color.green));
        }else {
            mPrice.setText("¥"+data.getOcPrice());
            mPrice.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        }
        convertView.setTag(data.getOcId());
    }

    @Override
    public void onBindView(View convertView) {
        super.onBindView(convertView);
    }
}
