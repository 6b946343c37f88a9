/*
 * Lists study entries in a RecyclerView, using the item_study_course_list row layout. Binding
 * fills each row with the course name, picture, progress and first teacher. A tap routes by the
 * open course's type: live courses open LiveListDetailFragment through FragmentContainerActivity,
 * and every other type opens CourseDetailFragment through CourseDetailActivity. Both routes pass
 * the same three ids. The list reference from the constructor is used as is.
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
import rzx.kaixuetang.ui.course.detail.CourseDetailActivity;
import rzx.kaixuetang.ui.course.detail.CourseDetailFragment;
import rzx.kaixuetang.ui.study.LiveStudy.LiveListDetailFragment;
import rzx.kaixuetang.ui.study.courseStudy.StudyCourseNewBean;

public class NowAdapter extends RecyclerView.Adapter<NowAdapter.ViewHolder> {
    /**
     * The constructor replaces this list, so the row count is the size of the caller's list.
     */
    private List<StudyCourseNewBean.ListBean> datas = new ArrayList<>();
    private Activity activity;

    /**
     * The activity inflates rows and is the context for both launch paths on click.
     */
    public NowAdapter(Activity context, List<StudyCourseNewBean.ListBean> data){
        this.activity = context;
        this.datas = data;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The row takes its layout params from parent but is not attached here, because
        // attachToRoot is false and the RecyclerView attaches it.
        View itemView = inflater.inflate(R.layout.item_study_course_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudyCourseNewBean.ListBean entity = datas.get(position);
                // open type 3 is a live course
                if (entity.getOpenCourse().getOpenType() == 3) {
                    FragmentArgs args = new FragmentArgs();
                    args.add("ocId", entity.getOcId());
                    args.add("param_study_id", entity.getId());
                    args.add("param_ref_id", entity.getOpenCourse().getId());
                    FragmentContainerActivity.launch(activity, LiveListDetailFragment.class, args);
                } else {
                    FragmentArgs args = new FragmentArgs();
                    args.add("ocId", entity.getOcId());
                    args.add("param_study_id", entity.getId());
                    args.add("param_ref_id", entity.getOpenCourse().getId());
                    CourseDetailActivity.launch(activity, CourseDetailActivity.class, CourseDetailFragment.class, args);
                }

            }
        });
        holder.title.setText(datas.get(position).getOpenCourse().getVoCourse().getName());
        // The course's relative picture path is placed after a fixed upload base. A path of
        // "/d.png" becomes the base plus "/d.png".
        holder.icon.setImageURI(Uri.parse(String.format("http://static.kxuetang.cn/uploadfiles%s", datas.get(position).getOpenCourse().getVoCourse().getPictureUrl())));
        // One progress value feeds both the progress bar and the study_percent-formatted text.
        holder.percent_bar.setProgress(datas.get(position).getStudyProgress());
        holder.percent.setText(String.format(activity.getString(R.string.study_percent), datas.get(position).getStudyProgress()));

        // Only the first teacher is shown. With none, the view is cleared.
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
         * Child views are resolved once when the row is inflated, so binds only update their
         * content.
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
