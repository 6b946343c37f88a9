/*
 * Shows the detail of one live-course session and lets the user open its player. onCreate reads
 * the session (a ChildrenBean), a live-state type and a study id from the fragment arguments.
 * requestData titles the action bar with the session name and starts getStudyDetailTask to fetch
 * the course detail by that id. On success the detail is kept in courseStudyDetailBean and
 * setDataToView fills the header, price, teacher and three text sections. An error status or task
 * failure shows one reused error dialog, and a login timeout clears the refresh token and hands
 * off to the login screen.
 */
package rzx.kaixuetang.ui.study.LiveStudy;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;

import rzx.kaixuetang.R;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.live.LiveListItemDetailBean;
import rzx.kaixuetang.ui.live.LivingDetailActivity;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.study.subjectStudy.CourseStudyDetailBean;
import rzx.kaixuetang.utils.AppUtils;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * 直播回播的列表详情
 */
public class LivingDetailDesFragment extends ABaseFragment {

    /**
     * Views bound by ButterKnife from fragment_living_detail_des; they exist only between view
     * creation and unbinding.
     */
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.teacher_icon)
    SimpleDraweeView mTeacherIcon;
    @BindView(R.id.teacher_name)
    TextView mTeacherName;
    @BindView(R.id.teacher_title)
    TextView mTeacherTitle;
    /**
     * Each of these three is a container holding its own title and des TextViews, which
     * setDataToView looks up inside it.
     */
    @BindView(R.id.course_knowledge)
    View mCourseKnowledge;
    @BindView(R.id.course_des)
    View mCourseDes;
    @BindView(R.id.course_faq)
    View mCourseFaq;
    @BindView(R.id.button_play)
    ImageButton btnPlay;

    /**
     * Argument key for the selected ChildrenBean; LivingFragment uses it when it launches this
     * fragment.
     */
    public static String PARAM_CHILDREN = "param_childen";

    /**
     * Read from "param_study_id" and passed unchanged to getStudyDetail.
     */
    private String studyId = null;

    /**
     * One of LivingFragment's PARAM_LIVE_TYPE_* strings ("0" forecast, "1" now, "2" replay); it
     * picks the title suffix and the play-button behavior.
     */
    private String mStudyType = null;

    /**
     * Built on the first error and then reused, so later errors only change its text instead of
     * creating more dialogs.
     */
    private SweetAlertDialog getStudyDetailErrorDialog = null;

    private LiveListItemDetailBean.ChildrenBean childrenBean;

    /**
     * Set on the first login timeout so the token removal and login redirect are scheduled at most
     * once per fragment instance.
     */
    private boolean isNeedReLogin = false;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_living_detail_des;
    }

    private ActionBar ab;

    /**
     * Null until getStudyDetailTask succeeds; setDataToView does nothing while it is null.
     */
    private CourseStudyDetailBean courseStudyDetailBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be a BaseActivity to reach its support action bar; ab may still be null,
        // which requestData checks.
        BaseActivity activity = (BaseActivity) getActivity();
        ab = activity.getSupportActionBar();

        // getArguments() is read without a null check, so this fragment must always be launched
        // with arguments.
        mStudyType = (String) getArguments().get(LivingFragment.PARAM_LIVE_TYPE);

        childrenBean = (LiveListItemDetailBean.ChildrenBean) getArguments().get(PARAM_CHILDREN);

        studyId = (String) getArguments().get("param_study_id");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A forecast session has nothing to play, so it only gets a toast; a live or replay
        // session opens LivingDetailActivity hosting LivingWebFragment with the session id and the
        // fetched course detail.
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStudyType.equals(LivingFragment.PARAM_LIVE_TYPE_FORECAST)) {
                    ToastUtil.showDiyToast(getActivity(), "直播正在赶来的路上~");
                } else {
                    FragmentArgs args = new FragmentArgs();
                    args.add(LivingWebFragment.PARAM_REFSUBID, childrenBean.getId());
                    // Passes whatever value the field holds at tap time; only a successful
                    // getStudyDetailTask sets it.
                    args.add(LivingWebFragment.PARAM_SOCDETAIL, courseStudyDetailBean);
                    LivingDetailActivity.launch(getActivity(), LivingDetailActivity.class, LivingWebFragment.class, args);
                }
            }
        });
    }

    /**
     * Enables the up arrow and shows the session name as title, then starts the detail fetch; the
     * views are filled only when that fetch succeeds.
     */
    @Override
    public void requestData() {
        super.requestData();
        if (null != ab) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(childrenBean.getName());
        }
        new getStudyDetailTask().execute();
    }

    /**
     * Fills all views from the fetched detail and does nothing if the detail or its open course is
     * missing. Title example: course "Java", session "Lesson 1", forecast type gives "Java-Lesson
     * 1[直播预告]"; a type matching none of the three leaves the title as laid out.
     */
    private void setDataToView() {
        if (null != courseStudyDetailBean && courseStudyDetailBean.getOpenCourse() != null) {
            CourseStudyDetailBean.OpenCourseBean courseOpen = courseStudyDetailBean.getOpenCourse();

            if (mStudyType.equals(LivingFragment.PARAM_LIVE_TYPE_FORECAST)) {
                mTitle.setText(courseOpen.getTitle() + "-" + childrenBean.getName() + "[直播预告]");
            } else if (mStudyType.equals(LivingFragment.PARAM_LIVE_TYPE_NOW)) {
                mTitle.setText(courseOpen.getTitle() + "-" + childrenBean.getName() + "[正在直播]");
            } else if (mStudyType.equals(LivingFragment.PARAM_LIVE_TYPE_AGO)) {
                mTitle.setText(courseOpen.getTitle() + "-" + childrenBean.getName() + "[回看]");
            }

            // Example: start time "09:00" and 4 hours give "开课时间 09:00 / 学时 4".
            mTime.setText(String.format("开课时间 %s / 学时 %d", courseOpen.getStartTime(), courseOpen.getVoCourse().getHours()));

            // A price of exactly zero shows "免费" in green; any other price shows "¥ " plus the
            // number in red, e.g. 9.9 becomes "¥ 9.9".
            if (courseOpen.getPrice() == 0.00) {
                mPrice.setText("免费");
                mPrice.setTextColor(getResources().getColor(R.color.green));
            } else {
                mPrice.setText("¥ " + courseOpen.getPrice());
                mPrice.setTextColor(getResources().getColor(R.color.colorRed));
            }

            // Only the first teacher is shown; a null or empty list, or a null first entry, leaves
            // the teacher views as laid out.
            List<CourseStudyDetailBean.TeacherBean> teachers = courseStudyDetailBean.getOpenCourse().getVoCourse().getTeachers();
            if (null != teachers && !teachers.isEmpty()) {
                CourseStudyDetailBean.TeacherBean teacherBean = teachers.get(0);
                if (null != teacherBean) {
                    // The avatar path goes through AppUtils.getUrl before being parsed into a Uri
                    // for the drawee view.
                    mTeacherIcon.setImageURI(Uri.parse(AppUtils.getUrl(teacherBean.getAvatar())));
                    mTeacherName.setText(teacherBean.getLoginName());
                }
            }

            ((TextView) mCourseKnowledge.findViewById(R.id.title)).setText("预备知识");
            ((TextView) mCourseKnowledge.findViewById(R.id.des)).setText(TextUtils.isEmpty(courseOpen.getVoCourse().getPropaedeutics()) ? "暂无" : Html.fromHtml(courseOpen.getVoCourse().getPropaedeutics()).toString());

            ((TextView) mCourseDes.findViewById(R.id.title)).setText("课程信息");
            ((TextView) mCourseDes.findViewById(R.id.des)).setText(TextUtils.isEmpty(courseOpen.getVoCourse().getSummary()) ? "暂无" : Html.fromHtml(courseOpen.getVoCourse().getSummary()).toString());

            ((TextView) mCourseFaq.findViewById(R.id.title)).setText("常见问题");
            ((TextView) mCourseFaq.findViewById(R.id.des)).setText(TextUtils.isEmpty(courseOpen.getVoCourse().getFaq()) ? "暂无" : Html.fromHtml(courseOpen.getVoCourse().getFaq()).toString());
        }
    }

    /**
     * workInBackground performs the detail request for studyId; onSuccess and onFailure turn its
     * outcome into view updates or the error dialog.
     */
    class getStudyDetailTask extends WorkTask<Void, Void, CommonBean<CourseStudyDetailBean>> {
        @Override
        public CommonBean<CourseStudyDetailBean> workInBackground(Void... params) throws TaskException {

            return UStudySdk.getInstance().getStudyDetail(studyId);
        }

        @Override
        protected void onSuccess(CommonBean<CourseStudyDetailBean> commonBean) {
            super.onSuccess(commonBean);
            // Success needs both status 200 and a non-null result; otherwise the error dialog
            // appears only if the response carries a message, and with no message nothing is
            // shown.
            if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {
                courseStudyDetailBean = commonBean.getResult();
                setDataToView();
            } else {
                if (null != commonBean
                        && commonBean.getMessage() != null) {
                    // Same lazy construction as in onFailure; the confirm button only dismisses
                    // the dialog.
                    if (getStudyDetailErrorDialog == null) {
                        getStudyDetailErrorDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                        getStudyDetailErrorDialog.setTitleText("错误");
                        getStudyDetailErrorDialog.showCancelButton(false);
                        getStudyDetailErrorDialog.setConfirmText("OK");
                        getStudyDetailErrorDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                getStudyDetailErrorDialog.dismiss();
                            }
                        });
                    }
                    // Content is set on each error, so a reused dialog always shows the latest
                    // server message.
                    getStudyDetailErrorDialog.setContentText(commonBean.getMessage());
                    getStudyDetailErrorDialog.show();
                }
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // The content text is set on every failure, so the dialog shows this failure's message.
            if (getStudyDetailErrorDialog == null) {
                getStudyDetailErrorDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                getStudyDetailErrorDialog.setTitleText("错误");
                getStudyDetailErrorDialog.showCancelButton(false);
                getStudyDetailErrorDialog.setConfirmText("OK");
                getStudyDetailErrorDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        getStudyDetailErrorDialog.dismiss();
                    }
                });
            }
            getStudyDetailErrorDialog.setContentText(exception.getMessage());
            getStudyDetailErrorDialog.show();
            // The exception code is mapped to a TaskError by name; only loginTimeout triggers the
            // relogin path, which runs after the error dialog is already shown.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                    // Removes the stored refresh token before the redirect is scheduled.
                    PrHelper.removeRefreshToken();
                    // After 500 ms, and only if the fragment is still attached, finishes the host
                    // activity and opens LoginActivity with it as context.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().finish();
                                LoginActivity.launch(getActivity());
                            }
                        }
                    }, 500);
                }
            }
        }
    }
}
