/*
 * Fills one list row from a course-study record: course title, cover image, progress bar, percent
 * text and the first teacher's name. The widget fields are injected through their BindView ids by
 * StudyingItemView_ViewBinding, and the activity is kept so that the percent string resource can
 * be formatted.
 */
package rzx.kaixuetang.ui.study.courseStudy;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.adapter.ARecycleViewItemView;

public class StudyingItemView extends ARecycleViewItemView<StudyCourseNewBean.ListBean> {
    private Context mContext;

    @BindView(R.id.study_title)
    TextView title;
    @BindView(R.id.study_icon)

    SimpleDraweeView icon;
    @BindView(R.id.teacher)

    TextView teacher;
    @BindView(R.id.study_percent)

    TextView percent;
    @BindView(R.id.study_percent_bar)

    ProgressBar percent_bar;


    public StudyingItemView(Activity context, View itemView) {
        super(context, itemView);
        mContext = context;
    }

    @Override
    public void onBindData(View convertView, StudyCourseNewBean.ListBean data, int position) {
        // A null item leaves the recycled row showing whatever it displayed before.
        if (data != null) {
            StudyCourseNewBean.OpenCourseBean courseEntity = data.getOpenCourse();
            title.setText(courseEntity.getVoCourse().getName());
            // The picture path is appended to a fixed image base URL; a null path is formatted as
            // the text null.
            icon.setImageURI(Uri.parse(String.format("http://static.courses.example/uploadfiles%s", courseEntity.getVoCourse().getPictureUrl())));

            // One progress value drives both the bar and the study_percent format string; the bar
            // clamps it to its own range.
            percent_bar.setProgress(data.getStudyProgress());
            percent.setText(String.format(mContext.getString(R.string.study_percent), data.getStudyProgress()));
            // Only the first teacher's login name is shown. With no teachers, the text view is
            // cleared.
            if (data.getOpenCourse().getVoCourse().getTeachers() != null && !data.getOpenCourse().getVoCourse().getTeachers().isEmpty()) {
                teacher.setText(data.getOpenCourse().getVoCourse().getTeachers().get(0).getLoginName());
            } else {
                teacher.setText("");
            }
        }

    }
}
