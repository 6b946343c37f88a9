/*
 * Shows a course's exams in a list and runs the network steps that open one for answering.
 * requestData loads the catalog entries with test type "1" through GetAllCatalogWorkOrExamTask,
 * and an EventBus refresh event repeats that load; each row's detail icon opens
 * SingleExamInfoFragment for its position. A chain of tasks, each started from the previous one's
 * onSuccess, opens an attempt. RequestNoSubmitTask either resumes an unsubmitted attempt or goes
 * through GetNewWorkTask and SaveWorkAttempTask to create one. GetAttempTask and GetWorkDetailTask
 * then fetch its content and launch ExamDetailFragment. The tasks share fragment fields: lazily
 * built dialogs, the catalog name set by a row click, and the attempt and parsed paper beans that
 * GetAttempTask fills before GetWorkDetailTask reads them.
 */
package rzx.kaixuetang.ui.course.detail.exam;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.bus.RefreshWorkOrExamListEvent;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.course.detail.finalExam.AllWokOrExamBean;
import rzx.kaixuetang.ui.course.detail.work.CourseWorOrExamkBean;
import rzx.kaixuetang.ui.course.detail.work.DiyWorkOrExamBean;
import rzx.kaixuetang.ui.course.detail.work.GetWorkOrExamAttempBean;
import rzx.kaixuetang.ui.course.detail.work.GetWorkOrExamDetailBean;
import rzx.kaixuetang.ui.course.detail.work.GetWorkOrExamNoSubmitBean;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class CourseExamTabFragment extends ABaseFragment{
    /**
     * Bound by ButterKnife; the catalog task shows this bar in onPrepare and hides it again on
     * success or failure.
     */
    @BindView(R.id.pb_load_exam)
    ProgressBar pbLoadExam;
    @BindView(R.id.lv_exam)
    ListView listView;

    /**
     * Read once from the arguments in onCreate and null when absent; mStudyId gates requestData,
     * and mStudyId and mOcId both go to the catalog load, the row click arguments and the saved
     * attempt.
     */
    private String mStudyId = null;
    private String mOcId = null;
    private String mRefId = null;

    /**
     * Progress dialogs, each created on first use by one task and reused after: 2 for the
     * unsubmitted-attempt check, 3 for fetching an attempt, 4 for the detail, 5 for a new paper
     * and 6 for saving the attempt. Each task dismisses its own dialog on both success and
     * failure.
     */
    private SweetAlertDialog requestDialog1, requestDialog2, requestDialog3, requestDialog4, requestDialog5, requestDialog6;
    /**
     * Error dialogs for a reply with no result but with a message: GetNewWorkTask and
     * GetAttempTask share errorDialog3, SaveWorkAttempTask uses errorDialog6. Each is built, given
     * its message and shown inside its null check, so only the first such error for that field
     * creates and shows one.
     */
    private SweetAlertDialog errorDialog1, errorDialog2, errorDialog3, errorDialog4, errorDialog5, errorDialog6;

    /**
     * One shared instance that GetAttempTask overwrites with the parsed paper, user answers and
     * paper answers of the latest attempt, and that GetWorkDetailTask passes on to the exam
     * screen.
     */
    private DiyWorkOrExamBean diyWorkOrExamBean = new DiyWorkOrExamBean();
    /**
     * Last attempt fetched by GetAttempTask; null until the first fetch succeeds.
     */
    private GetWorkOrExamAttempBean getWorkOrExamAttempBean = null;

    /**
     * Row index of the last detail click; stays -1 until a row is clicked.
     */
    private int currentPosition = -1;

    /**
     * Set from the clicked row; currentCatalogName becomes the test reference name that
     * SaveWorkAttempTask sends.
     */
    private String currentCatalogTestId = null;
    private String currentCatalogName = null;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_course_exam;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave all three ids null, and a null study id makes requestData skip
        // the load.
        if (getArguments() != null) {
            mStudyId = (String) getArguments().get("param_study_id");
            mOcId = (String) getArguments().get("ocId");
            mRefId = (String) getArguments().get("param_ref_id");
        }

        // Registering here and unregistering in onDestroy keeps the subscription for the
        // fragment's whole life, so refresh events reach it even while it is not in front.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void requestData() {
        // An empty or null study id means no request at all, and the list keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(mStudyId)) {
            new GetAllCatalogWorkOrExamTask(mStudyId, mOcId, "1").execute();
        }
    }


    /**
     * Starts as an empty list and is only ever replaced by a non-null result, so the isEmpty
     * checks never meet null.
     */
    private List<AllWokOrExamBean> datas = new ArrayList<>();

    private void setDataToList() {
        // Only a non-empty list is set here; onSuccess sets the adapter for an empty one. Each
        // load builds a new adapter over the same list object as datas.
        if (!datas.isEmpty()) {
            WorkListAdapter adapter =  new WorkListAdapter(datas);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Binds each AllWokOrExamBean to a row with an attempt marker, name, sub-name and a detail
     * icon. It keeps the list it was built with, not the datas field, so a reload that replaces
     * datas needs a new adapter, which onSuccess always builds.
     */
    class WorkListAdapter extends BaseAdapter {

        private List<AllWokOrExamBean> pList = null;

        public WorkListAdapter(List<AllWokOrExamBean> beanList) {
            pList = beanList;
        }

        @Override
        public int getCount() {
            return pList.size();
        }

        @Override
        public Object getItem(int position) {
            return pList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The inflater comes from the hosting activity on each call, so binding needs the
            // fragment attached.
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewHolder viewHolder;
            // Rows are recycled through the ViewHolder stored as the view tag, so findViewById
            // runs once per inflated row.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_course_study_work_list, parent, false);

                viewHolder = new ViewHolder();
                viewHolder.ivWorkChoose = (ImageView) convertView.findViewById(R.id.iv_work_choose);
                viewHolder.title = (TextView) convertView.findViewById(R.id.tv_work_title);
                viewHolder.ivToWorkDetail = (ImageView) convertView.findViewById(R.id.iv_to_work_detail);
                viewHolder.subName = (TextView) convertView.findViewById(R.id.tv_work_subName);
                convertView.setTag(viewHolder);
            }
            else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Level 1 marks a test with a record whose attempt count is non-zero: a count of 2
            // gives level 1, while no record or a count of 0 gives level 0. Both levels are set
            // because a recycled row may still carry the other one.
            if (pList.get(position).getTestRecord() != null && pList.get(position).getTestRecord().getAttemptCount() != 0) {
                viewHolder.ivWorkChoose.setImageLevel(1);
            }
            else {
                viewHolder.ivWorkChoose.setImageLevel(0);
            }

            // Title and sub-name both come from getTest(), so every entry in the list needs a
            // non-null test.
            viewHolder.title.setText(pList.get(position).getTest().getName());

            viewHolder.subName.setText(pList.get(position).getTest().getRefSubName());

            // The listener is set on every bind because rows are recycled. The final position
            // keeps each click tied to the row it was bound for. The click reads from pList, the
            // list this adapter displays.
            viewHolder.ivToWorkDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These fields are what a later attempt chain reads; the catalog name in
                    // particular feeds SaveWorkAttempTask.
                    currentCatalogName = pList.get(position).getTest().getName();
                    currentCatalogTestId = pList.get(position).getTest().getId();
                    currentPosition = position;

                    FragmentArgs args = new FragmentArgs();
                    args.add("param_study_id", mStudyId);
                    args.add("ocId", mOcId);
                    // The position travels as text, e.g. row 3 becomes "3", under
                    // ExamDetailFragment's key even though the screen opened is
                    // SingleExamInfoFragment.
                    args.add(ExamDetailFragment.PARAM_CURRENT_POSITION, String.valueOf(currentPosition));
                    FragmentContainerActivity.launch(getActivity(), SingleExamInfoFragment.class, args);
                }
            });

            return convertView;
        }

        class ViewHolder {
            ImageView ivWorkChoose;
            TextView title;
            TextView subName;
            ImageView ivToWorkDetail;
        }
    }

    /**
     * Serializable wrapper around one catalog name.
     */
    class GroupBean implements Serializable {
        private String catalogName;

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }
    }


    /**
     * Holds a title view and an indicator image for one group row.
     */
    class GroupHolder {
        TextView mTitle;
        ImageView mIndicator;
    }

    /**
     * Fetches the course's catalog entries for the given study id, ocId and test type in
     * workInBackground; the results replace datas on success and the progress bar covers the
     * request.
     */
    class GetAllCatalogWorkOrExamTask extends ABaseTask<Void, Void, CommonBean<List<AllWokOrExamBean>>> {

        private String pStudyId = null;
        private String pOcId = null;
        private String pTestType = null;

        public GetAllCatalogWorkOrExamTask(String studyId, String ocId, String testType) {
            super("");
            pStudyId = studyId;
            pOcId = ocId;
            pTestType = testType;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            pbLoadExam.setVisibility(View.VISIBLE);
        }

        @Override
        public CommonBean<List<AllWokOrExamBean>> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getAllCourseCatalogWorkOrExam(pStudyId, pOcId, pTestType);
        }

        @Override
        protected void onSuccess(CommonBean<List<AllWokOrExamBean>> commonBean) {
            // The base class receives the bean only when it carries a non-empty list; a null bean,
            // a null result and an empty list all reach it as null.
            super.onSuccess((commonBean != null && commonBean.getResult() != null && !commonBean.getResult().isEmpty()) ? commonBean : null);

            // INVISIBLE keeps the bar's space in the layout, whereas onFailure uses GONE and frees
            // it.
            pbLoadExam.setVisibility(View.INVISIBLE);
            // A null result keeps the list loaded earlier. An empty result replaces it and is
            // shown through a new, empty adapter.
            if (commonBean != null && commonBean.getResult() != null) {
                datas = commonBean.getResult();
            }

            if (!datas.isEmpty()) {
                setDataToList();
            } else {
                listView.setAdapter(new WorkListAdapter(datas));
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            pbLoadExam.setVisibility(View.GONE);
            // Whatever the error, the bar is removed from layout and the content is marked empty.
            setContentEmpty(true);
            // Only a login timeout goes further: the error code is matched by enum constant name,
            // the message is toasted and the stored refresh token is removed before the user is
            // sent to log in.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                PrHelper.removeRefreshToken();
                // Login opens 500 ms later and only if the fragment still has an activity then,
                // since it may have been detached during the delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            LoginActivity.launch(getActivity());
                        }
                    }
                }, 500);
            }
            super.onFailure(exception);
        }
    }

    private boolean isNeedReLogin = false;

    /**
     * Events arrive on the main thread; each one starts a full reload through requestData, which
     * still requires a non-empty study id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWorkOrExamEvent(RefreshWorkOrExamListEvent event) {
        requestData();
    }


    /**
     * First step of opening a test: asks whether the given test and reference id already have an
     * unsubmitted attempt.
     */
    class RequestNoSubmitTask extends WorkTask<Void, Void, CommonBean<GetWorkOrExamNoSubmitBean>> {
        private String pTestId = null;
        private String pRefId = null;

        public RequestNoSubmitTask(String testId, String refId) {
            pTestId = testId;
            pRefId = refId;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            if (requestDialog2 == null) {
                requestDialog2 = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                requestDialog2.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                requestDialog2.setTitleText("正在查询是否有未提交作业存档");
            }
            requestDialog2.show();
        }

        @Override
        public CommonBean<GetWorkOrExamNoSubmitBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getNoSubmit(pTestId, pRefId);
        }

        @Override
        protected void onSuccess(CommonBean<GetWorkOrExamNoSubmitBean> commonBean) {
            super.onSuccess(commonBean);
            if (requestDialog2 != null) {
                requestDialog2.dismiss();
            }

            // Three outcomes: a result with a non-empty id resumes that attempt through
            // GetAttempTask; a null bean or null result starts a new paper through GetNewWorkTask
            // when the test id is known; a result whose id is null or empty starts neither, so the
            // chain stops once the dialog closes.
            if (commonBean != null && commonBean.getResult() != null) {
                if (!TextUtils.isEmpty(commonBean.getResult().getId())) {
                    new GetAttempTask(commonBean.getResult().getId()).execute();
                }
            }
            else {
                if (pTestId != null) {
                    new GetNewWorkTask(pTestId).execute();
                }
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (requestDialog2 != null) {
                requestDialog2.dismiss();
            }
        }
    }

    /**
     * Asks the server to generate a new paper for the test; on success the paper's id, score and
     * paper id go to SaveWorkAttempTask.
     */
    class GetNewWorkTask extends WorkTask<Void, Void, CommonBean<CourseWorOrExamkBean>> {
        private String pTestId = null;

        public GetNewWorkTask(String testId) {
            pTestId = testId;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            if (requestDialog5 == null) {
                requestDialog5 = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                requestDialog5.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                requestDialog5.setTitleText("正在生成新试卷");
            }
            requestDialog5.show();
        }

        @Override
        public CommonBean<CourseWorOrExamkBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getWorkTest(pTestId);
        }

        @Override
        protected void onSuccess(CommonBean<CourseWorOrExamkBean> commonBean) {
            super.onSuccess(commonBean);

            if (requestDialog5 != null) {
                requestDialog5.dismiss();
            }
            if (commonBean != null && commonBean.getResult() != null) {
                CourseWorOrExamkBean courseWorkBean = commonBean.getResult();
                // Arguments follow SaveWorkAttempTask's constructor order: mOcId fills the test
                // reference id slot and the last clicked catalog name the reference name, which is
                // null until a row is clicked. The score is sent as its String.valueOf text.
                new SaveWorkAttempTask(courseWorkBean.getId(),
                        String.valueOf(courseWorkBean.getScore()),
                        pTestId,
                        mOcId,
                        mStudyId,
                        currentCatalogName,
                        courseWorkBean.getPaperId()).execute();
            }
            else {
                // Without a result, an error dialog appears only when the bean has a message; a
                // null bean ends the chain with only the progress dialog dismissed.
                if (commonBean != null && commonBean.getMessage() != null) {
                    if (errorDialog3 == null) {
                        errorDialog3 = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                        errorDialog3.setTitleText("错误");
                        errorDialog3.setContentText(commonBean.getMessage());
                        errorDialog3.setConfirmText("OK");
                        errorDialog3.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                errorDialog3.dismiss();
                            }
                        });
                        errorDialog3.show();
                    }
                }
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (requestDialog5 != null) {
                requestDialog5.dismiss();
            }
        }
    }

    /**
     * Records a new attempt for the generated paper; the reply's result is the new attempt id as a
     * plain string.
     */
    class SaveWorkAttempTask extends WorkTask<Void, Void, CommonBean<String>> {
        private String pId = null;
        private String pRealTotal = null;
        private String pTestId = null;
        private String pTestRefId = null;
        private String pStudyId = null;
        private String pTestRefName = null;
        private String pPaperId = null;

        public SaveWorkAttempTask(String id, String realTotal, String testId, String testRefId, String studyId, String testRefName, String paperId) {
            pId = id;
            pRealTotal = realTotal;
            pTestId = testId;
            pTestRefId = testRefId;
            pStudyId = studyId;
            pTestRefName = testRefName;
            pPaperId = paperId;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            if (requestDialog6 == null) {
                requestDialog6 = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                requestDialog6.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                requestDialog6.setTitleText("正在保存尝试记录");
            }
            requestDialog6.show();
        }

        @Override
        public CommonBean<String> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().postSaveAttemp(pId, pRealTotal, pTestId, pTestRefId, pStudyId, pTestRefName, pPaperId);
        }

        @Override
        protected void onSuccess(CommonBean<String> commonBean) {
            super.onSuccess(commonBean);
            if (requestDialog6 != null) {
                requestDialog6.dismiss();
            }
            // A non-null id goes straight to GetAttempTask, joining the same path that a resumed
            // attempt takes.
            if (commonBean != null && commonBean.getResult() != null) {
                final String atteId = commonBean.getResult();
                new GetAttempTask(atteId).execute();
            }
            else {
                if (commonBean != null && commonBean.getMessage() != null) {
                    if (errorDialog6 == null) {
                        errorDialog6 = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                        errorDialog6.setTitleText("错误");
                        errorDialog6.setContentText(commonBean.getMessage());
                        errorDialog6.setConfirmText("OK");
                        errorDialog6.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                errorDialog6.dismiss();
                            }
                        });
                        errorDialog6.show();
                    }
                }
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (requestDialog6 != null) {
                requestDialog6.dismiss();
            }
        }
    }

    /**
     * Fetches one attempt by id, unpacks its JSON text fields into diyWorkOrExamBean, then asks
     * for the test detail.
     */
    class GetAttempTask extends WorkTask<Void, Void, CommonBean<GetWorkOrExamAttempBean>> {
        private String pId = null;

        public GetAttempTask(String id) {
            pId = id;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            if (requestDialog3 == null) {
                requestDialog3 = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                requestDialog3.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                requestDialog3.setTitleText("正在获取上次作业存档");
            }
            requestDialog3.show();
        }

        @Override
        public CommonBean<GetWorkOrExamAttempBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getAttempt(pId);
        }

        @Override
        protected void onSuccess(CommonBean<GetWorkOrExamAttempBean> commonBean) {
            super.onSuccess(commonBean);

            if (requestDialog3 != null) {
                requestDialog3.dismiss();
            }

            if (commonBean != null && commonBean.getResult() != null) {
                // Stored before the detail request starts because GetWorkDetailTask's onSuccess
                // reads this field when it launches the exam screen.
                getWorkOrExamAttempBean = commonBean.getResult();

                Gson gson = new Gson();
                // Each anonymous TypeToken keeps the ArrayList element type that Java erasure
                // would drop, so Gson builds beans of the named class instead of generic maps.
                Type paperContentType = new TypeToken<ArrayList<DiyWorkOrExamBean.PaperContentBean>>(){}.getType();
                // A null JSON string makes Gson return null, and that null is stored as the list.
                List<DiyWorkOrExamBean.PaperContentBean> paperContentBeans = gson.fromJson(commonBean.getResult().getPaperContent(), paperContentType);
                diyWorkOrExamBean.setPaperContents(paperContentBeans);

                Type userAnswerType = new TypeToken<ArrayList<DiyWorkOrExamBean.UserAnswerBean>>(){}.getType();
                List<DiyWorkOrExamBean.UserAnswerBean> userAnswerBeans = gson.fromJson(commonBean.getResult().getUserAnswer(), userAnswerType);
                diyWorkOrExamBean.setUserAnswers(userAnswerBeans);

                Type paperAnswerType = new TypeToken<ArrayList<DiyWorkOrExamBean.PaperAnswerBean>>(){}.getType();
                List<DiyWorkOrExamBean.PaperAnswerBean> paperAnswerBeans = gson.fromJson(commonBean.getResult().getPaperAnswer(), paperAnswerType);
                diyWorkOrExamBean.setPaperAnswers(paperAnswerBeans);

                // The detail lookup uses the test id carried by the attempt itself.
                new GetWorkDetailTask(commonBean.getResult().getTestId()).execute();
            }
            else {
                if (commonBean != null && commonBean.getMessage() != null) {
                    if (errorDialog3 == null) {
                        errorDialog3 = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                        errorDialog3.setTitleText("错误");
                        errorDialog3.setContentText(commonBean.getMessage());
                        errorDialog3.setConfirmText("OK");
                        errorDialog3.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                errorDialog3.dismiss();
                            }
                        });
                        errorDialog3.show();
                    }
                }
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // Unlike the other chain steps, a failure here is also shown to the user as a toast
            // with the exception message.
            ToastUtil.showDiyToast(getActivity(), exception.getMessage());
            if (requestDialog3 != null) {
                requestDialog3.dismiss();
            }
        }
    }

    /**
     * Last step of the chain: fetches the test detail and opens ExamDetailFragment inside
     * CourseExamActivity.
     */
    class GetWorkDetailTask extends WorkTask<Void, Void, CommonBean<GetWorkOrExamDetailBean>> {
        private String pTestId = null;

        public GetWorkDetailTask(String testId) {
            pTestId = testId;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            if (requestDialog4 == null) {
                requestDialog4 = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                requestDialog4.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                requestDialog4.setTitleText("正在获取作业详情");
            }
            requestDialog4.show();
        }

        @Override
        public CommonBean<GetWorkOrExamDetailBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getWorkDetail(pTestId);
        }

        @Override
        protected void onSuccess(CommonBean<GetWorkOrExamDetailBean> commonBean) {
            super.onSuccess(commonBean);
            if (requestDialog4 != null) {
                requestDialog4.dismiss();
            }
            GetWorkOrExamDetailBean result = commonBean.getResult();

            // The detail result travels with the attempt and parsed paper stored by GetAttempTask,
            // so this task has to run after that task's success, which is where it is started.
            FragmentArgs args = new FragmentArgs();
            args.add(ExamDetailFragment.PARAM_EXAM_DETAIL_BEAN, result);
            args.add(ExamDetailFragment.PARAM_EXAM_ATTEMP_BEAN, getWorkOrExamAttempBean);
            args.add(ExamDetailFragment.PARAM_DIY_EXAM_BEAN, diyWorkOrExamBean);
            CourseExamActivity.launch(getActivity(), CourseExamActivity.class, ExamDetailFragment.class, args);
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (requestDialog4 != null) {
                requestDialog4.dismiss();
            }
        }
    }

    /**
     * Lists a test's attempts with one status cell each.
     */
    class AttempAdapter extends BaseAdapter {

        private List<AllWokOrExamBean.TestAttemptsBean> pList = null;

        public AttempAdapter(List<AllWokOrExamBean.TestAttemptsBean> list) {
            pList = list;
        }

        @Override
        public int getCount() {
            return pList.size();
        }

        @Override
        public Object getItem(int position) {
            return pList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh item view on every call without a parent and does not reuse
            // convertView.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_attemp_gv, null, false);

            TextView tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            // Submit status 1 shows the not-submitted text, 2 shows the total score as text, e.g.
            // a score of 85 becomes "85", and any other value shows the awaiting-review text.
            if (pList.get(position).getSumbitStatus() == 1) {
                // 未提交
                tvStatus.setText("未提交");
            }
            else if (pList.get(position).getSumbitStatus() == 2) {
                // 分数
                tvStatus.setText("" + pList.get(position).getTotalScore());
            }
            else {
                // 等待审核
                tvStatus.setText("等待审核");
            }

            return itemView;
        }
    }
}
