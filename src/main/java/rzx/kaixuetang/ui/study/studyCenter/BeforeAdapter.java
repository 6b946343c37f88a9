/*
 * Adapter for a RecyclerView of course-study records that shows each record's title, cover,
 * progress and first teacher and opens its detail screen on a tap. The list passed to the
 * constructor is held by reference, so after changing it the caller has to notify the adapter. Tap
 * routing matches StudyingFragment: open type 3 opens the live detail fragment in a generic
 * container, any other type opens the course detail activity, and both receive their values under
 * StudyingFragment's argument keys.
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
import rzx.kaixuetang.ui.study.courseStudy.StudyingFragment;

public class BeforeAdapter extends RecyclerView.Adapter<BeforeAdapter.ViewHolder> {

    private Activity activity;
    /**
     * Replaced in the constructor by the caller's list; a null argument makes getItemCount throw
     * NullPointerException.
     */
    private List<StudyCourseNewBean.ListBean> datas = new ArrayList<>();

    public BeforeAdapter(Activity context, List<StudyCourseNewBean.ListBean> data) {
        super();
        this.activity = context;
        this.datas = data;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use item_study_course_list, whose view with id root must be a LinearLayout for the
        // ViewHolder cast to succeed.
        View view = ((LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_study_course_list, parent, false);

        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Setting the listener on each bind replaces whatever listener the recycled row held for
        // its previous item.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudyCourseNewBean.ListBean entity = datas.get(position);


                // Open type 3 goes to LiveListDetailFragment and every other type to
                // CourseDetailActivity, each given ocId, the study record id and the open-course
                // id.
                if (entity.getOpenCourse().getOpenType() == 3) {
                    //直播
                    FragmentArgs args = new FragmentArgs();
                    args.add(StudyingFragment.PARAM_OC_ID, entity.getOcId());
                    args.add(StudyingFragment.PARAM_STUDY_ID, entity.getId());
                    args.add(StudyingFragment.PARAM_REF_ID, entity.getOpenCourse().getId());

                    FragmentContainerActivity.launch(activity, LiveListDetailFragment.class, args);

                } else {
                    FragmentArgs args = new FragmentArgs();
                    args.add(StudyingFragment.PARAM_OC_ID, entity.getOcId());
                    args.add(StudyingFragment.PARAM_STUDY_ID, entity.getId());
                    args.add(StudyingFragment.PARAM_REF_ID, entity.getOpenCourse().getId());

                    CourseDetailActivity.launch(activity, CourseDetailActivity.class, CourseDetailFragment.class, args);
                }
            }
        });


        holder.title.setText(datas.get(position).getOpenCourse().getVoCourse().getName());
        // The picture path follows a fixed image base URL directly; a null path is formatted as
        // the text null.
        holder.icon.setImageURI(Uri.parse(String.format("http://static.courses.example/uploadfiles%s", datas.get(position).getOpenCourse().getVoCourse().getPictureUrl())));

        // One progress value feeds both the bar, clamped to its range, and the study_percent
        // format string.
        holder.percent_bar.setProgress(datas.get(position).getStudyProgress());
        holder.percent.setText(String.format(activity.getString(R.string.study_percent), datas.get(position).getStudyProgress()));
        // Only the first teacher's login name is shown. With no teachers, the text view is
        // cleared.
        if (datas.get(position).getOpenCourse().getVoCourse().getTeachers() != null && !datas.get(position).getOpenCourse().getVoCourse().getTeachers().isEmpty()) {
            holder.teacher.setText(datas.get(position).getOpenCourse().getVoCourse().getTeachers().get(0).getLoginName());
        } else {
            holder.teacher.setText("");
        }

    }


    @Override
    public int getItemCount() {
        // The size of the shared list is read again on each call.
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rootLayout;
        TextView title;
        SimpleDraweeView icon;
        TextView teacher;
        TextView percent;
        ProgressBar percent_bar;

        public ViewHolder(View view) {
            super(view);
            // Casts are unchecked; an id absent from the layout leaves its field null, which
            // throws on first use in onBindViewHolder.
            rootLayout = (LinearLayout) view.findViewById(R.id.root);
            title = (TextView) view.findViewById(R.id.study_title);
            icon = (SimpleDraweeView) view.findViewById(R.id.study_icon);
            teacher = (TextView) view.findViewById(R.id.teacher);
            percent = (TextView) view.findViewById(R.id.study_percent);
            percent_bar = (ProgressBar) view.findViewById(R.id.study_percent_bar);
            title = (TextView) view.findViewById(R.id.study_title);


        }
    }
}
