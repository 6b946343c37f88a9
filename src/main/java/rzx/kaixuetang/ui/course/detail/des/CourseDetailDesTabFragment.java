/*
 * Shows the description tab of a course. It reads a course detail bean and two ids from the
 * fragment arguments, then fills the title, time, price, teacher list and three rich-text
 * sections. requestData starts GetAuthInfoTask, whose result sets the text and clickability of the
 * certification button. A tap on the comment entry runs QuerySubmitCommentRecordTask, which opens
 * either a comment form or the stored comment, depending on whether the server returned a record.
 * Both tasks reuse progress dialogs held in fields, and on a login timeout they clear the refresh
 * token and move to the login screen after 500 ms.
 */
package rzx.kaixuetang.ui.course.detail.des;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.R;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.study.subjectStudy.CourseStudyDetailBean;
import rzx.kaixuetang.utils.AppUtils;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

/***
 * 课程详情描述 fragment
 */

public class CourseDetailDesTabFragment extends ABaseFragment {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.teacher_title)
    TextView mTeacherTitle;
    @BindView(R.id.course_des)
    View mCourseDes;
    @BindView(R.id.course_knowledge)
    View mCourseKnowledge;
    @BindView(R.id.course_faq)
    View mCourseFaq;

    @BindView(R.id.tv_course_auth)
    TextView tvToAuth;
    @BindView(R.id.recycler_teachers)
    RecyclerView recyclerView;
    /**
     * Set only from the arguments in onViewCreated; besides filling the views it supplies
     * accountName to the comment form, so the comment flow relies on it being non-null.
     */
    private CourseStudyDetailBean mCourseStudyDetailBean;
    /**
     * Built only while null, so one fragment instance shows this dialog at most once even if its
     * view is created again.
     */
    private SweetAlertDialog errorDialog = null;
    private String refId = null;//课程或考试id
    private String ocId = null;//开课id
    /**
     * Built lazily in GetAuthInfoTask.onPrepare and reused by later runs of that task.
     */
    private SweetAlertDialog getAuthInfoDialog = null;//获取认证信息dialog
    /**
     * Set on the first login timeout of the auth task so that later timeouts do not repeat the
     * toast, token removal and redirect; nothing resets it.
     */
    private boolean isNeedReLogin = false;//判断是否需要重新登陆
    /**
     * Built lazily in QuerySubmitCommentRecordTask.onPrepare and reused by later queries.
     */
    private SweetAlertDialog queryDialog = null;


    public CourseDetailDesTabFragment() {
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_course_detail_des;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments nothing is read, initView is not called and no dialog appears, so the
        // views keep their layout defaults and refId and ocId stay null.
        if (getArguments() != null) {
            CourseStudyDetailBean courseStudyDetailBean = (CourseStudyDetailBean) getArguments().getSerializable("courseStudyDetailBean");
            refId = getArguments().getString("param_course_id");
            ocId = getArguments().getString("ocId");
            // Without the bean the tab has nothing to show, so the dialog's only button finishes
            // the host activity.
            if (courseStudyDetailBean != null) {
                mCourseStudyDetailBean = courseStudyDetailBean;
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
                            getActivity().finish();
                        }
                    });
                    errorDialog.show();
                }
            }
        }
    }

    @Override
    public void requestData() {
        super.requestData();
        // Runs each time the base class asks for data; the result only changes tvToAuth.
        new GetAuthInfoTask().execute();
    }


    @OnClick({R.id.tv_course_auth, R.id.course_conmment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_course_auth://跳转到认证页面
                FragmentContainerActivity.launch(getActivity(), UserAuthFragment.class, null);
                break;
            case R.id.course_conmment:

                // The reference type is sent as the string "0" together with the ids read in
                // onViewCreated, which are null if the fragment had no arguments.
                new QuerySubmitCommentRecordTask(refId, String.valueOf(0), ocId).execute();
                break;
        }
    }

    /**
     * Does nothing when the bean or its open course is null; once the open course exists,
     * getVoCourse() must be non-null because it is read without a check.
     */
    private void initView() {

        if (mCourseStudyDetailBean != null && mCourseStudyDetailBean.getOpenCourse() != null) {

            CourseStudyDetailBean.OpenCourseBean courseOpen = mCourseStudyDetailBean.getOpenCourse();

            mTitle.setText(courseOpen.getTitle());
            Log.e("getHours", "getHours: "+courseOpen.getVoCourse().getHours());
            // %d needs getHours() to return an integral type; for example, start time S and 32
            // hours give "开课时间 S / 学时 32".
            mTime.setText(String.format("开课时间 %s / 学时 %d", courseOpen.getStartTime(), courseOpen.getVoCourse().getHours()));
            // A price of 0 shows free in green; any other value is cast to float and appended to
            // the yuan sign, so 99 becomes "¥ 99.0", shown in red.
            if (courseOpen.getPrice() == 0) {
                mPrice.setText("免费");
                mPrice.setTextColor(getResources().getColor(R.color.green));
            } else {
                mPrice.setText("¥ " + (float) courseOpen.getPrice());
                mPrice.setTextColor(getResources().getColor(R.color.colorRed));
            }
            List<CourseStudyDetailBean.TeacherBean> teachers = courseOpen.getVoCourse().getTeachers();
            // Only a non-empty teacher list gets a horizontal layout manager and an adapter;
            // otherwise the recycler has neither and shows nothing.
            if (teachers != null && !teachers.isEmpty()) {
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(manager);
                TeacherRecyclerAdapter adapter = new TeacherRecyclerAdapter(teachers);
                recyclerView.setAdapter(adapter);
            }

            ((TextView) mCourseKnowledge.findViewById(R.id.title)).setText("预备知识");
            //富文本变为普通文本
            ((TextView) mCourseKnowledge.findViewById(R.id.des)).setText(
                    !TextUtils.isEmpty(courseOpen.getVoCourse().getPropaedeutics()) ?
                            Html.fromHtml(courseOpen.getVoCourse().getPropaedeutics()).toString() : "暂无");

            ((TextView) mCourseDes.findViewById(R.id.title)).setText("课程信息");
            //富文本变为普通文本
            ((TextView) mCourseDes.findViewById(R.id.des)).setText(
                    !TextUtils.isEmpty(courseOpen.getVoCourse().getSummary()) ?
                            Html.fromHtml(courseOpen.getVoCourse().getSummary()).toString() : "暂无");

            ((TextView) mCourseFaq.findViewById(R.id.title)).setText("常见问题");
            //富文本变为普通文本
            ((TextView) mCourseFaq.findViewById(R.id.des)).setText(
                    !TextUtils.isEmpty(courseOpen.getVoCourse().getFaq()) ?
                            Html.fromHtml(courseOpen.getVoCourse().getFaq()).toString() : "暂无");
        }

    }

    /**
     * Feeds the horizontal teacher strip, one item per teacher, keeping the list it is given
     * rather than a copy.
     */
    class TeacherRecyclerAdapter extends RecyclerView.Adapter<TeacherRecyclerAdapter.ViewHolder> {

        private List<CourseStudyDetailBean.TeacherBean> pTeachersList;

        public TeacherRecyclerAdapter(List<CourseStudyDetailBean.TeacherBean> teachersEntityList) {

            this.pTeachersList = teachersEntityList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = getActivity().getLayoutInflater().inflate(R.layout.item_course_teacher, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The avatar path goes through AppUtils.getUrl before being parsed into a Uri for the
            // drawee view.
            holder.icon.setImageURI(Uri.parse(AppUtils.getUrl(pTeachersList.get(position).getAvatar())));
            holder.teacherName.setText(pTeachersList.get(position).getLoginName());
        }


        @Override
        public int getItemCount() {
            // A null or empty list counts as zero items, so the recycler draws nothing.
            return pTeachersList != null && !pTeachersList.isEmpty() ? pTeachersList.size() : 0;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            SimpleDraweeView icon;
            TextView teacherName;

            public ViewHolder(View itemView) {
                super(itemView);
                icon = (SimpleDraweeView) itemView.findViewById(R.id.teacher_icon);
                teacherName = (TextView) itemView.findViewById(R.id.teacher_name);
            }
        }
    }

    /**
     * Fetches the user's certification record off the main thread while a progress dialog is
     * shown.
     */
    class GetAuthInfoTask extends WorkTask<Void, Void, CommonBean<UserAuthInfoBean>> {

        @Override
        protected void onPrepare() {
            super.onPrepare();
            if (getAuthInfoDialog == null) {
                getAuthInfoDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                getAuthInfoDialog.getProgressHelper().setBarColor(getActivity().getResources().getColor(R.color.colorPrimary));
                getAuthInfoDialog.setTitleText("正在查询认证信息");
            }
            getAuthInfoDialog.show();


        }

        @Override
        public CommonBean<UserAuthInfoBean> workInBackground(Void... voids) throws TaskException {
            return UStudySdk.getInstance().getAuthInfo();
        }

        @Override
        protected void onSuccess(CommonBean<UserAuthInfoBean> userAuthInfoBeanCommonBean) {
            super.onSuccess(userAuthInfoBeanCommonBean);
            if (getAuthInfoDialog != null) {
                getAuthInfoDialog.dismiss();
            }
            // A null result or a null status means the user has not applied, so the button reads
            // apply and stays clickable.
            if (userAuthInfoBeanCommonBean.getResult() != null && userAuthInfoBeanCommonBean.getResult().getStatus() != null) {
                // The status string is parsed as an integer: 0 (submitted) and 1 (passed) both
                // disable the button, and any other number shows failure and leaves it clickable
                // for a new application.
                if (Integer.valueOf(userAuthInfoBeanCommonBean.getResult().getStatus()) == 0) {
                    tvToAuth.setText("已提交审核");
                    tvToAuth.setClickable(false);
                } else if (Integer.valueOf(userAuthInfoBeanCommonBean.getResult().getStatus()) == 1) {
                    tvToAuth.setText("认证通过");
                    tvToAuth.setClickable(false);
                } else {
                    tvToAuth.setText("认证失败");
                    tvToAuth.setClickable(true);
                }
            } else {

                tvToAuth.setText("申请认证");
                tvToAuth.setClickable(true);
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (getAuthInfoDialog != null) {
                getAuthInfoDialog.dismiss();
            }

            // Only the loginTimeout error leads to re-login; other failures just close the dialog.
            // The exception's code must name a TaskError constant for valueOf to resolve it.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                    PrHelper.removeRefreshToken();
                    // 延时跳转
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment may be detached when the 500 ms delay ends; in that
                            // case the redirect is skipped.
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

    //进行查询评论
    class QuerySubmitCommentRecordTask extends WorkTask<Void, Void, CommonBean<QuerySubmitCommentRecordBackBean>> {


        /**
         * Query keys captured at construction; workInBackground sends exactly these three values.
         */
        private String pRefId;
        private String pRefType;
        private String pOcId;

        public QuerySubmitCommentRecordTask(String refId, String refType, String ocId) {
            this.pRefId = refId;
            this.pRefType = refType;
            this.pOcId = ocId;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            if (queryDialog == null) {
                queryDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                queryDialog.getProgressHelper().setBarColor(getActivity().getResources().getColor(R.color.colorPrimary));
                // Unlike the auth dialog, this one cannot be dismissed by touching outside it
                // while the query runs.
                queryDialog.setCanceledOnTouchOutside(false);
                queryDialog.setTitleText("正在查询评价记录...");
            }
            queryDialog.show();
        }

        @Override
        public CommonBean<QuerySubmitCommentRecordBackBean> workInBackground(Void... voids) throws TaskException {
            return UStudySdk.getInstance().getSubmitCommmentRecord(pRefId, pRefType, pOcId);
        }

        @Override
        protected void onSuccess(CommonBean<QuerySubmitCommentRecordBackBean> querySubmitCommentRecordBackBeanCommonBean) {
            super.onSuccess(querySubmitCommentRecordBackBeanCommonBean);
            if (queryDialog != null && queryDialog.isShowing()) {
                queryDialog.dismiss();
            }
            // No result means the user has not commented yet, so the form opens with the
            // fragment's ocId, course id and account name, the same ids the query used; otherwise
            // the returned record is passed to the detail page as "result".
            if (querySubmitCommentRecordBackBeanCommonBean.getResult() == null) {
                FragmentArgs args = new FragmentArgs();
                args.add("ocId", ocId);
                args.add("param_course_id", refId);
                args.add("accountName",mCourseStudyDetailBean.getAccountName());
                FragmentContainerActivity.launch(getActivity(), ToCommentFragment.class, args);
            } else {
                FragmentArgs args = new FragmentArgs();
                args.add("result", querySubmitCommentRecordBackBeanCommonBean.getResult());
                FragmentContainerActivity.launch(getActivity(), ShowDetailCommentFragment.class, args);
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (queryDialog != null && queryDialog.isShowing()) {
                queryDialog.dismiss();
            }

            // Same timeout handling as the auth task, except that the current activity stays open
            // and there is no isNeedReLogin guard, so each timed-out query schedules its own
            // redirect.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());

                PrHelper.removeRefreshToken();
                // 延时跳转
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            LoginActivity.launch(getActivity());
                        }
                    }
                }, 500);
            }

        }
    }

}
