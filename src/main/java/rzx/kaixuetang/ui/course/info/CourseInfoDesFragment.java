/*
 * Shows a course's description page: title, start time and hours, price, periods, mode label,
 * enrollment count, a horizontal teacher list and three text sections. onViewCreated reads a
 * CourseInfoBean from the "courseInfoBean" argument. If it is present, the bean is kept in
 * mCourseInfoBean and initView fills the views; if it is missing, an alert is shown whose confirm
 * button finishes the activity. initView needs the opening data to fill anything, while the base
 * course data is optional and adds the hours, the teacher list and the sections.
 */
package rzx.kaixuetang.ui.course.info;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import rzx.kaixuetang.ui.base.fragment.ABaseFragment;

import rzx.kaixuetang.R;
import rzx.kaixuetang.utils.AppUtils;

public class CourseInfoDesFragment extends ABaseFragment {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.studing_count)
    TextView mStudingCount;
    @BindView(R.id.teacher_title)
    TextView mTeacherTitle;
    @BindView(R.id.course_des)
    View mCourseDes;
    @BindView(R.id.course_knowledge)
    View mCourseKnowledge;
    @BindView(R.id.course_faq)
    View mCourseFaq;
    @BindView(R.id.recycler_teachers)
    RecyclerView recyclerView;
    @BindView(R.id.periods)
    TextView periods;
    @BindView(R.id.courseType)
    TextView courseType;

    private CourseInfoBean mCourseInfoBean;
    /**
     * Kept so the alert is built and shown at most once per fragment instance, even if the view is
     * created again.
     */
    private SweetAlertDialog errorDialog = null;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_course_info_des;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments at all, neither initView nor the alert runs and the views keep their
        // layout defaults.
        if (getArguments() != null) {
            CourseInfoBean courseInfoBean = (CourseInfoBean) getArguments().getSerializable("courseInfoBean");
            if (courseInfoBean != null) {
                mCourseInfoBean = courseInfoBean;
                initView();
            } else {
                if (errorDialog == null) {
                    errorDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
                    errorDialog.setTitleText("提示");
                    errorDialog.setContentText("课程资源加载错误");
                    errorDialog.showCancelButton(false);
                    errorDialog.setConfirmText("OK");
                    errorDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Finishing the host activity is the only way out offered, since the
                            // cancel button is hidden.
                            getActivity().finish();
                        }
                    });
                    errorDialog.show();
                }
            }
        }
    }


    private void initView() {
        if (mCourseInfoBean != null) {
            // Nothing is filled unless the opening data is present; the base course data is
            // checked separately below.
            if (mCourseInfoBean.getCourseOpenBean() != null) {
                CourseOpenBean courseOpenBean = mCourseInfoBean.getCourseOpenBean();
                CourseNaBean courseNaBean = mCourseInfoBean.getCourseNaBean();
                mTitle.setText(courseOpenBean.getTitle());
                // %d needs an integral value from getHours() or String.format throws; e.g. 32
                // hours ends the text with "/ 学时 32".
                mTime.setText(courseNaBean != null
                        ? String.format("开课时间 %s / 学时 %d", courseOpenBean.getStartTime(), courseNaBean.getHours())
                        : String.format("开课时间 %s", courseOpenBean.getStartTime()));
                // A price of exactly 0 shows the free label in green; any other value, e.g. 99,
                // shows "¥ " followed by it in red.
                if (courseOpenBean.getOcPrice() == 0) {
                    mPrice.setText("免费");
                    mPrice.setTextColor(getResources().getColor(R.color.green));
                } else {
                    mPrice.setText("¥ " + courseOpenBean.getOcPrice());
                    mPrice.setTextColor(getResources().getColor(R.color.colorRed));
                }
                periods.setText(String.format(getActivity().getResources().getString(R.string.periods), courseOpenBean.getPeriods()));
                // Open types 1, 2 and 3 each get a bracketed mode label; any other value clears
                // the label.
                if (courseOpenBean.getOpenType() == 1) {
                    courseType.setText("【自主模式】");
                } else if (courseOpenBean.getOpenType() == 2) {
                    courseType.setText("【随堂模式】");
                } else if (courseOpenBean.getOpenType() == 3) {
                    courseType.setText("【直播模式】");
                } else {
                    courseType.setText("");
                }
                mStudingCount.setText(String.format(getActivity().getResources().getString(R.string.studing_count), courseOpenBean.getEnrollTimes()));
                // The teacher list and the three sections are filled only when the base course
                // data is present; otherwise they keep their layout contents.
                if (courseNaBean != null) {
                    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
                    linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(linearLayoutManager1);
                    TeacherRecyclerAdapter mTeacherRecyclerAdapter = new TeacherRecyclerAdapter(courseNaBean.getTeachers());
                    // Each section container holds its own title and des views, so the lookups
                    // below are scoped to that container and do not reach the fragment's mTitle.
                    // HTML text is reduced to plain text by toString(), and empty text shows a
                    // placeholder.
                    recyclerView.setAdapter(mTeacherRecyclerAdapter);
                    ((TextView) mCourseKnowledge.findViewById(R.id.title)).setText("预备知识");
                    ((TextView) mCourseKnowledge.findViewById(R.id.des)).setText(!TextUtils.isEmpty(courseNaBean.getPropaedeutics()) ? Html.fromHtml(courseNaBean.getPropaedeutics()).toString() : "暂无");
                    ((TextView) mCourseKnowledge.findViewById(R.id.des)).setTextColor(getActivity().getResources().getColor(R.color.colorBlack1));

                    ((TextView) mCourseDes.findViewById(R.id.title)).setText("课程信息");
                    ((TextView) mCourseDes.findViewById(R.id.des)).setText(!TextUtils.isEmpty(courseNaBean.getSummary()) ? Html.fromHtml(courseNaBean.getSummary()).toString() : "暂无");
                    ((TextView) mCourseDes.findViewById(R.id.des)).setTextColor(getActivity().getResources().getColor(R.color.colorBlack1));

                    ((TextView) mCourseFaq.findViewById(R.id.title)).setText("常见问题");
                    ((TextView) mCourseFaq.findViewById(R.id.des)).setText(!TextUtils.isEmpty(courseNaBean.getFaq()) ? Html.fromHtml(courseNaBean.getFaq()).toString() : "暂无");
                    ((TextView) mCourseFaq.findViewById(R.id.des)).setTextColor(getActivity().getResources().getColor(R.color.colorBlack1));
                }


            }
        }
    }

    /**
     * Binds each teacher's avatar and login name to one row of the horizontal list.
     */
    class TeacherRecyclerAdapter extends RecyclerView.Adapter<TeacherRecyclerAdapter.ViewHolder> {
        private List<CourseNaBean.TeachersEntity> pTeachersEntityList;

        public TeacherRecyclerAdapter(List<CourseNaBean.TeachersEntity> teachersEntityList) {
            pTeachersEntityList = teachersEntityList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the returned view itself.
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_course_teacher, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The avatar value goes through AppUtils.getUrl and is parsed into a Uri before
            // loading.
            holder.icon.setImageURI(Uri.parse(AppUtils.getUrl(pTeachersEntityList.get(position).getAvatar())));
            holder.teacherName.setText(pTeachersEntityList.get(position).getLoginName());
        }

        @Override
        public int getItemCount() {
            // A null or empty list reports zero items, so onBindViewHolder is never called to
            // index into a missing list.
            return pTeachersEntityList != null && !pTeachersEntityList.isEmpty() ? pTeachersEntityList.size() : 0;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            SimpleDraweeView icon;
            TextView teacherName;

            public ViewHolder(View itemView) {
                super(itemView);
                // Child views are looked up once here and reused every time the holder is rebound.
                icon = (SimpleDraweeView) itemView.findViewById(R.id.teacher_icon);
                teacherName = (TextView) itemView.findViewById(R.id.teacher_name);
            }
        }
    }
}
