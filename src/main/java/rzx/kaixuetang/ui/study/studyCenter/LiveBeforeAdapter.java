/*
 * Fills a RecyclerView with study entries, inflating item_study_course_list for each row. Each row
 * shows the course name, picture, progress bar, percent text and first teacher. Tapping a row
 * launches LiveListDetailFragment in FragmentContainerActivity with three ids taken from the
 * tapped entry. The adapter keeps the list reference it was given, so its size is the row count.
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

public class LiveBeforeAdapter extends RecyclerView.Adapter<LiveBeforeAdapter.ViewHolder> {
    /**
     * The constructor overwrites this initial list, and the rows then come from the caller's list.
     */
    private List<StudyCourseNewBean.ListBean> datas = new ArrayList<>();
    private Activity activity;

    /**
     * The activity supplies the layout inflater and is also the context used when a row is tapped.
     */
    public LiveBeforeAdapter(Activity context, List<StudyCourseNewBean.ListBean> data){
        this.activity = context;
        this.datas = data;

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent is passed only for layout params. attachToRoot is false because the
        // RecyclerView adds the row itself.
        View itemView = inflater.inflate(R.layout.item_study_course_list, parent, false);
        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudyCourseNewBean.ListBean entity = datas.get(position);
                // The ids passed are the entry's ocId, its id as the study id, and its open course
                // id as the reference id.
                FragmentArgs args = new FragmentArgs();
                args.add("ocId", entity.getOcId());
                args.add("param_study_id", entity.getId());
                args.add("param_ref_id", entity.getOpenCourse().getId());
                FragmentContainerActivity.launch(activity, LiveListDetailFragment.class, args);

            }
        });
        holder.title.setText(datas.get(position).getOpenCourse().getVoCourse().getName());
        // The image URI is a fixed upload base followed by the course's picture path. A path of
        // "/b.jpg" gives the base plus "/b.jpg".
        holder.icon.setImageURI(Uri.parse(String.format("http://static.kxuetang.cn/uploadfiles%s", datas.get(position).getOpenCourse().getVoCourse().getPictureUrl())));
        // The bar and the percent text both use the same getStudyProgress value. The text is built
        // from the study_percent format string.
        holder.percent_bar.setProgress(datas.get(position).getStudyProgress());
        holder.percent.setText(String.format(activity.getString(R.string.study_percent), datas.get(position).getStudyProgress()));

        // Shows the first teacher only. If the list is null or empty, the view is cleared.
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
         * Views are found once when the row is created, so each bind only sets their content.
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
