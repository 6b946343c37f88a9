/*
 * Binds one question to a row in the course Q&A list, showing the avatar, name, time, content and
 * reply count. It stores the bound question as the row's tag.
 */
package rzx.kaixuetang.ui.course.detail.askanswer;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.adapter.ARecycleViewItemView;
import rzx.kaixuetang.utils.AppUtils;

public class CourseAskAnswerListItemtView extends ARecycleViewItemView<CourseAskAnswerBean.ListBean> {

    @BindView(R.id.icon)
    SimpleDraweeView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.tv_aa_like)
    TextView tvLike;
    @BindView(R.id.tv_aa_message)
    TextView tvmessage;
    private Activity mContext;
    public CourseAskAnswerListItemtView(Activity context, View itemView) {
        super(context,itemView);
        this.mContext = context;
    }

    @Override
    public void onBindData(View convertView, CourseAskAnswerBean.ListBean data, int position) {
        icon.setImageURI(AppUtils.getUrl(data.getAvatar()));
        name.setText(data.getUserName());
        time.setText(data.getAddTime());
        String contentString=data.getContent();
        content.setText(contentString);
        // The answer count is shown only when the answers list is non-empty; otherwise the row
        // shows "0" whatever getAnswerCount returns.
        if (data.getAnswers()!=null&&!data.getAnswers().isEmpty()){
            tvmessage.setText(""+data.getAnswerCount());
        }else {
            tvmessage.setText("0");
        }
        // Stores the bound question as the row's tag, replacing any earlier one when the row is
        // reused, so code holding the row can read it back.
        convertView.setTag(data);
    }

}
