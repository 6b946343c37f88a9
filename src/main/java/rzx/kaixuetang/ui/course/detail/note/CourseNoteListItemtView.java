/*
 * Binds one note row of a RecyclerView: onBindData puts the note's title and add time into two
 * TextViews and renders its HTML content into a third.
 */
package rzx.kaixuetang.ui.course.detail.note;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.adapter.ARecycleViewItemView;
import rzx.kaixuetang.utils.URLImageGetter;

/**
 * 功能：笔记RecyleView 条目. item view
 */
public class CourseNoteListItemtView extends ARecycleViewItemView<CourseNoteBean.ListBean> {

    @BindView(R.id.tv_note_from)
    TextView tvNoteFrom;
    @BindView(R.id.tv_note_time)
    TextView tvNoteTime;
    @BindView(R.id.expandable_text)
    TextView tvContent;
    @BindView(R.id.tv_note_like)
    TextView tvLike;
    @BindView(R.id.tv_note_message)
    TextView tvMessage;

    /**
     * Kept as an Activity because each bind hands it to URLImageGetter.
     */
    Activity mContext;

    public CourseNoteListItemtView(Activity context, View itemView) {
        super(context, itemView);
        this.mContext = context;
    }

    @Override
    public void onBindData(View convertView, CourseNoteBean.ListBean data, int position) {
        //笔记来自
        tvNoteFrom.setText(data.getTitle());
        //笔记日期
        tvNoteTime.setText(data.getAddTime());

        // A new image getter is built on each bind for tvContent; Html.fromHtml calls it for each
        // img tag to get the Drawable shown in the text.
        URLImageGetter imageGetter = new URLImageGetter(mContext, tvContent);
        tvContent.setText(Html.fromHtml(data.getContent(), imageGetter, null));
    }
}
