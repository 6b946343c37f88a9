/*
 * Backs a RecyclerView of study entries, and each row uses the item_study_course_list layout.
 * onCreateViewHolder builds a row and caches its views. onBindViewHolder writes the entry's course
 * name, picture, progress and first teacher into the row and attaches a click handler. A tap
 * passes the entry's ids to LiveListDetailFragment, hosted by FragmentContainerActivity. The list
 * given to the constructor is used directly, not copied.
 */
package rzx.kaixuetang.ui.study.studyCenter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.study.LiveStudy.LiveListDetailFragment;
import rzx.kaixuetang.ui.study.courseStudy.StudyCourseNewBean;

public class LiveNowAdapter extends RecyclerView.Adapter<LiveNowAdapter.ViewHolder> {
    /**
     * The constructor's list takes the place of this one, so its size is the number of rows.
     */
    private List<StudyCourseNewBean.ListBean> datas = new ArrayList<>();
    private Activity activity;

    /**
     * The activity provides the inflater service and is the context from which the detail screen
     * is launched.
     */
    public LiveNowAdapter(Activity context, List<StudyCourseNewBean.ListBean> data){
        this.activity = context;
        this.datas = data;

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot false the row gets layout params from parent but is not added to it.
        // The RecyclerView handles attachment.
        View itemView = inflater.inflate(R.layout.item_study_course_list, parent, false);
        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudyCourseNewBean.ListBean entity = datas.get(position);
                // Three values go to the detail screen: the ocId, the entry id under
                // "param_study_id", and the open course id under "param_ref_id".
                FragmentArgs args = new FragmentArgs();
                args.add("ocId", entity.getOcId());
                args.add("param_study_id", entity.getId());
                args.add("param_ref_id", entity.getOpenCourse().getId());
                FragmentContainerActivity.launch(activity, LiveListDetailFragment.class, args);

            }
        });
        holder.title.setText(datas.get(position).getOpenCourse().getVoCourse().getName());
        // The picture path from the course is concatenated onto a fixed upload base. For example,
        // "/c.png" yields the base then "/c.png".
        holder.icon.setImageURI(Uri.parse(String.format("http://static.kxuetang.cn/uploadfiles%s", datas.get(position).getOpenCourse().getVoCourse().getPictureUrl())));
        // The same progress integer sets the bar and fills the study_percent format for the
        // percent text.
        holder.percent_bar.setProgress(datas.get(position).getStudyProgress());
        holder.percent.setText(String.format(activity.getString(R.string.study_percent), datas.get(position).getStudyProgress()));

        // Only the first teacher's login name is used. Without teachers, the text is cleared.
        if (datas.get(position).getOpenCourse().getVoCourse().getTeachers() != null && !datas.get(position).getOpenCourse().getVoCourse().getTeachers().isEmpty()) {
            holder.teacher.setText(datas.get(position).getOpenCourse().getVoCourse().getTeachers().get(0).getLoginName());
        } else {
            holder.teacher.setText("");
        }
    }



    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rootLayout;
        TextView title;
        SimpleDraweeView icon;
        TextView teacher;
        TextView percent;
        ProgressBar percent_bar;

        /**
         * Each child is looked up once per inflated row. Rebinding a recycled row reuses these
         * references.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.root);
            title = (TextView) itemView.findViewById(R.id.study_title);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.study_icon);
            teacher = (TextView) itemView.findViewById(R.id.teacher);
            percent = (TextView) itemView.findViewById(R.id.study_percent);
            percent_bar = (ProgressBar) itemView.findViewById(R.id.study_percent_bar);
            title = (TextView) itemView.findViewById(R.id.study_title);
        }


    }
}
