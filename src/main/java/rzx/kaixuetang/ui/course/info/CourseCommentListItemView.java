/*
 * Fills one comment row from a comment bean with the commenter's name, avatar, star rating, text
 * and time. The row's child views are injected beforehand by the matching view binding.
 */
package rzx.kaixuetang.ui.course.info;

import android.app.Activity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.adapter.ARecycleViewItemView;

public class CourseCommentListItemView extends ARecycleViewItemView<CourseCommentBean.ListBean> {

    @BindView(R.id.iv_commenter_icon)
    SimpleDraweeView icon;
    @BindView(R.id.tv_commenter_name)
    TextView name;
    @BindView(R.id.rb_comment_rating)
    RatingBar ratingBar;
    @BindView(R.id.tv_comment_content)
    TextView content;
    @BindView(R.id.tv_comment_time)
    TextView commentTime;
    private Activity mContext;


    public CourseCommentListItemView(Activity context, View itemView) {
        super(context, itemView);
        mContext = context;
    }

    @Override
    public void onBindData(View convertView, CourseCommentBean.ListBean data, int position) {

        name.setText(data.getAccountName());
        // The avatar value is appended directly to a fixed upload base URL with no separator
        // inserted, so the stored path must supply its own leading separator.
        icon.setImageURI(String.format("%s%s", "http://static.coursehost.example/uploadfiles", data.getAccountAvatar()));
        // The score is narrowed to float because RatingBar takes a float rating.
        ratingBar.setRating((float) data.getScore());
        content.setText(data.getContent());
        commentTime.setText(data.getAppraiseTime());
    }

}
