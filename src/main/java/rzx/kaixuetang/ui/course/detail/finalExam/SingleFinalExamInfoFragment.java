/*
 * Shows one course's final exam, picked by position from the list the server returns, and draws a
 * grid of tiles for its attempts. Tapping a tile either opens a submitted attempt read-only, or
 * starts a chain of background tasks that resumes an unsubmitted attempt or creates a new one,
 * then opens the exam screen. onCreate reads the arguments and registers for bus events.
 * requestData runs GetFinalExamTask, whose success handler sets currentWorkOrExam,
 * currentCatalogTestId and currentCatalogName and then calls setDataToView. The chain runs
 * RequestNoSubmitTask, then GetAttempTask directly or GetNewWorkTask and SaveWorkAttempTask, then
 * GetWorkDetailTask. Its steps share requestDialog1, diyWorkOrExamBean and
 * getWorkOrExamAttempBean, and tiles should only be tapped after the list load has set the test id
 * and name.
 */
package rzx.kaixuetang.ui.course.detail.finalExam;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.course.detail.exam.CourseExamActivity;
import rzx.kaixuetang.ui.course.detail.exam.ExamDetailFragment;
import rzx.kaixuetang.ui.course.detail.exam.ShowExamDetailFragment;
import rzx.kaixuetang.ui.course.detail.work.CourseWorOrExamkBean;
import rzx.kaixuetang.ui.course.detail.work.DiyWorkOrExamBean;
import rzx.kaixuetang.ui.course.detail.work.GetWorkOrExamAttempBean;
import rzx.kaixuetang.ui.course.detail.work.GetWorkOrExamDetailBean;
import rzx.kaixuetang.ui.course.detail.work.GetWorkOrExamNoSubmitBean;
import rzx.kaixuetang.ui.course.detail.work.WorkDetailFragment;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.widge.ReMeasureGridView;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * Fragment for one exam entry; every task class below is an inner class so it can read and write
 * this fragment's fields and views directly.
 */
public class SingleFinalExamInfoFragment extends ABaseFragment {

    /**
     * Index into the server's exam list, parsed from a string argument in onCreate; onSuccess of
     * GetFinalExamTask uses it to choose currentWorkOrExam.
     */
    private int currentPosition = -1;

    /**
     * Test id of the shown exam, set when the list loads; tile clicks pass it to
     * RequestNoSubmitTask, so it stays null until the first successful load.
     */
    private String currentCatalogTestId = null;

    /**
     * Name of the shown exam, sent as the test reference name when SaveWorkAttempTask records a
     * new attempt.
     */
    private String currentCatalogName = null;

    /**
     * The selected exam entry; setDataToView may insert a placeholder attempt into its attempt
     * list before the adapter reads it.
     */
    private AllWokOrExamBean currentWorkOrExam = null;

    @BindView(R.id.rootview)
    LinearLayout rootView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_totalScore)
    TextView tvTotalScore;

    @BindView(R.id.tv_passScore)
    TextView tvPassScore;

    @BindView(R.id.tv_highScore)
    TextView tvHighScore;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rg_attemp_view)
    ReMeasureGridView gridView;

    /**
     * Study id from the arguments, sent both to the list request and to the attempt save.
     */
    private String mStudyId = null;

    /**
     * Course id from the arguments; it is the ref id for the unsubmitted-attempt query and the
     * test reference id for the attempt save.
     */
    private String mOcId = null;

    /**
     * Progress dialog for the start/resume chain; each task's onPrepare builds it only when the
     * field is null, otherwise it just retitles and shows the existing one.
     */
    private SweetAlertDialog requestDialog1 = null;

    private SweetAlertDialog errorDialog1 = null;

    private SweetAlertDialog errorDialog2 = null;

    /**
     * Error dialog for GetAttempTask when the server returns no attempt but a message; it is built
     * once, and its text is reset before every show so the latest message appears.
     */
    private SweetAlertDialog errorDialog3 = null;

    private SweetAlertDialog errorDialog4 = null;

    private SweetAlertDialog errorDialog5 = null;

    private SweetAlertDialog errorDialog6 = null;

    ActionBar ab = null;

    /**
     * Starts as an empty list rather than null so the isEmpty check in GetFinalExamTask works on
     * the first load; it is replaced only by a non-empty server result, so an empty reply keeps
     * the previous list.
     */
    private List<AllWokOrExamBean> datas = new ArrayList<>();

    /**
     * Shared holder for the parsed paper content, user answers and paper answers of the attempt
     * being resumed; GetAttempTask overwrites all three lists each time and GetWorkDetailTask
     * hands it to the exam screen.
     */
    private DiyWorkOrExamBean diyWorkOrExamBean = new DiyWorkOrExamBean();

    /**
     * Attempt returned by GetAttempTask, kept so GetWorkDetailTask can pass it on to the exam
     * screen.
     */
    private GetWorkOrExamAttempBean getWorkOrExamAttempBean = null;

    /**
     * Exam detail set by GetWorkDetailTask just before the exam screen is launched.
     */
    private GetWorkOrExamDetailBean getWorkOrExamDetailBean = null;


    @Override
    public int inflateContentView() {
        return R.layout.fragment_single_exam_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置标题样式
        BaseActivity activity = (BaseActivity) getActivity();
        // The action bar may be absent, so the title and up arrow are only set when one exists.
        ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("课程考试");
        }

        mStudyId = getArguments().getString("param_study_id");
        mOcId = getArguments().getString("ocId");
        // The position arrives as a string under a key defined by WorkDetailFragment and is parsed
        // on the next line.
        String posi = getArguments().getString(WorkDetailFragment.PARAM_CURRENT_POSITION);
        currentPosition = Integer.valueOf(posi);

        // Registration is paired with the unregister in onDestroy; while registered, any
        // RefreshWorkOrExamListEvent reloads the list.
        EventBus.getDefault().register(this);
    }


    @Override
    public void requestData() {
        super.requestData();

        // Reloads the whole list each time, with test type "1", and the selected entry is picked
        // again by currentPosition; the refresh event calls this method too.
        new GetFinalExamTask(mStudyId, mOcId, "1").execute();

    }


    /**
     * Builds the attempt grid and the info text from currentWorkOrExam, which must already be set.
     */
    private void setDataToView() {
        List<AllWokOrExamBean.TestAttemptsBean> attemptsBeans = currentWorkOrExam.getTestAttempts();
        // A new empty attempt is put first when the newest attempt (index 0) is submitted (status
        // 2) and attempts are either unlimited (0) or not yet equal to the allowed count. With 3
        // allowed and 2 submitted attempts, 2 != 3, so a third tile appears first; with 3 of 3
        // used, none is added.
        if (attemptsBeans != null && !attemptsBeans.isEmpty() && attemptsBeans.get(0).getSumbitStatus() == 2 &&
                (currentWorkOrExam.getTest().getAllowTimes() == 0 ||
                        currentWorkOrExam.getTest().getAllowTimes() != currentWorkOrExam.getTestAttempts().size())) {
            AllWokOrExamBean.TestAttemptsBean attemptsBean = new AllWokOrExamBean.TestAttemptsBean();
            // getView renders the first tile as the start button when its submit status reads 0.
            attemptsBeans.add(0, attemptsBean);
        }

        // With no attempts at all, the grid still gets a single placeholder tile to start the
        // first attempt; a null list skips both insertions.
        if (attemptsBeans != null && attemptsBeans.isEmpty()) {
            AllWokOrExamBean.TestAttemptsBean attemptsBean = new AllWokOrExamBean.TestAttemptsBean();
            attemptsBeans.add(0, attemptsBean);
        }
        currentWorkOrExam.setTestAttempts(attemptsBeans);
        // The adapter reads the attempt list from the bean when it is built, so the placeholder
        // has to be inserted before this point.
        AttempAdapter adapter = new AttempAdapter(currentWorkOrExam);
        gridView.setAdapter(adapter);
        tvTitle.setText(currentWorkOrExam.getTest().getRefSubName());

        tvName.setText(currentWorkOrExam.getTest().getName());

        // A test time of 0 is shown as no time limit; any other value is shown in minutes.
        if (currentWorkOrExam.getTest().getTestTime() == 0) {
            tvTime.setText("时间：不限制时间");
        } else {
            tvTime.setText("时间：" + currentWorkOrExam.getTest().getTestTime() + "分钟");
        }

        // The scores are cast to int, so any fractional part is dropped from the displayed value.
        tvPassScore.setText("通过分数：" + (int) currentWorkOrExam.getTest().getPassScore() + "分");
        tvTotalScore.setText("总分数：" + (int) currentWorkOrExam.getTest().getTotalScore() + "分");
        // The best-score line comes from the test record; with no record it reads "暂无".
        if (currentWorkOrExam.getTestRecord() != null) {
            tvHighScore.setText((int) currentWorkOrExam.getTestRecord().getScore() + "分");
        } else {
            tvHighScore.setText("暂无");
        }

        // An allowed count of 0 is the unlimited case, the same one the placeholder rule above
        // treats as always allowing another try.
        if (currentWorkOrExam.getTest().getAllowTimes() == 0) {
            tvTip.setText("*Tips:考试不限制次数，祝你好运！");
        } else {
            tvTip.setText("*Tips:考试共有" + currentWorkOrExam.getTest().getAllowTimes() + "次机会，祝你好运！");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in onCreate, so no bus event reaches the
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so requestData can start the task and touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWorkOrExamEvent(RefreshWorkOrExamListEvent event) {
        requestData();
    }

    /**
     * Loads every final exam entry for the study and course, then shows the one at
     * currentPosition.
     */
    class GetFinalExamTask extends WorkTask<Void, Void, CommonBean<List<AllWokOrExamBean>>> {

        private String pStudyId = null;

        private String pOcId = null;

        private String pTestType = null;

        public GetFinalExamTask(String studyId, String ocId, String testType) {
            pStudyId = studyId;
            pOcId = ocId;
            pTestType = testType;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            // The content is hidden and the spinner shown until the request finishes either way.
            rootView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public CommonBean<List<AllWokOrExamBean>> workInBackground(Void... param) throws TaskException {
            return UStudySdk.getInstance().
                    getAllCourseFinalWorkOrExam(pStudyId, pOcId, pTestType);
        }

        @Override
        protected void onSuccess(CommonBean<List<AllWokOrExamBean>> commonBean) {
            super.onSuccess(commonBean);
            rootView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);

            // A null or empty result leaves datas unchanged, so the previously loaded list, if
            // any, is shown again.
            if (commonBean != null && commonBean.getResult() != null && !commonBean.getResult().isEmpty()) {
                datas = commonBean.getResult();
            }

            if (!datas.isEmpty()) {

                // The test name and id read here feed later tile clicks and the attempt save, so
                // they must be set before setDataToView wires up the tiles.
                currentWorkOrExam = datas.get(currentPosition);
                //目录的名字
                currentCatalogName = currentWorkOrExam.getTest().getName();
                //获取目录的id
                currentCatalogTestId = currentWorkOrExam.getTest().getId();
                setDataToView();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // On any failure both the content and the spinner are hidden, leaving the page blank.
            rootView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            // Only a login timeout gets extra handling: the error message is toasted, the stored
            // refresh token is removed, and the login screen is opened. Other errors only hide the
            // views.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                PrHelper.removeRefreshToken();
                // The finish and login launch run 500 ms later; the null check skips them if the
                // fragment has lost its activity by then.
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

    /**
     * First step of starting or resuming the exam. Every step of this chain shares requestDialog1:
     * each one reuses it under a new title. It is dismissed and cleared when a step fails or ends
     * the chain without a next step, or when the exam screen opens.
     */
    class RequestNoSubmitTask extends WorkTask<Void, Void, CommonBean<GetWorkOrExamNoSubmitBean>> {

        /**
         * The test id comes from currentCatalogTestId and the ref id from mOcId.
         */
        private String pTestId = null;
        private String pRefId = null;

        public RequestNoSubmitTask(String testId, String refId) {
            pTestId = testId;
            pRefId = refId;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();

            // The dialog is created only on the first step of a chain; later steps find it set and
            // just change its title.
            if (requestDialog1 == null) {
                requestDialog1 = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                requestDialog1.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                requestDialog1.setTitleText("正在查询是否有未提交作业存档");
            } else {
                requestDialog1.setTitleText("正在查询是否有未提交作业存档");
            }
            requestDialog1.show();
        }

        @Override
        public CommonBean<GetWorkOrExamNoSubmitBean> workInBackground(Void... param) throws TaskException {
            // A result with an id means a stored unsubmitted attempt exists for this test and ref
            // id.
            return UStudySdk.getInstance().getNoSubmit(pTestId, pRefId);
        }

        @Override
        protected void onSuccess(CommonBean<GetWorkOrExamNoSubmitBean> commonBean) {
            super.onSuccess(commonBean);

            // A result carrying an id is an unsubmitted attempt, which is resumed. A null result,
            // or one whose id is empty, means there is none, so a new paper is generated.
            if (commonBean != null && commonBean.getResult() != null
                    && !TextUtils.isEmpty(commonBean.getResult().getId())) {
                new GetAttempTask(commonBean.getResult().getId()).execute();
            } else {
                if (pTestId != null) {
                    new GetNewWorkTask(pTestId).execute();
                }
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // A failed query ends the chain, so the shared dialog is closed and cleared for the
            // next run.
            if (requestDialog1 != null) {
                requestDialog1.dismiss();
                requestDialog1 = null;
            }
            ToastUtil.showDiyToast(getActivity(), exception.getMessage());

        }
    }

    /**
     * Requests a new paper for the test; on success it hands the paper to SaveWorkAttempTask so
     * the new attempt is recorded.
     */
    class GetNewWorkTask extends WorkTask<Void, Void, CommonBean<CourseWorOrExamkBean>> {

        private String pTestId = null;

        public GetNewWorkTask(String testId) {
            pTestId = testId;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();

            if (requestDialog1 == null) {
                requestDialog1 = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                requestDialog1.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                requestDialog1.setTitleText("正在生成新试卷");
            } else {
                requestDialog1.setTitleText("正在生成新试卷");
            }
            requestDialog1.show();

        }

        @Override
        public CommonBean<CourseWorOrExamkBean> workInBackground(Void... param) throws TaskException {
            // The server builds and returns a fresh paper for the given test id.
            return UStudySdk.getInstance().getWorkTest(pTestId);
        }

        @Override
        protected void onSuccess(CommonBean<CourseWorOrExamkBean> courseWorkBeanCommonBean) {
            super.onSuccess(courseWorkBeanCommonBean);
            if (courseWorkBeanCommonBean != null && courseWorkBeanCommonBean.getResult() != null) {
                CourseWorOrExamkBean courseWorOrExamkBean = courseWorkBeanCommonBean.getResult();
                // The paper's score is sent as text, mOcId fills the test reference id and
                // currentCatalogName the reference name; the dialog stays open because the chain
                // continues.
                new SaveWorkAttempTask(courseWorOrExamkBean.getId(), String.valueOf(courseWorOrExamkBean.getScore()),
                        pTestId, mOcId, mStudyId,
                        currentCatalogName, courseWorOrExamkBean.getPaperId()).execute();
            } else {
                // Without a paper the chain ends here: the dialog is closed, and an error dialog
                // appears only if the server sent a message; a null response ends it silently.
                if (requestDialog1 != null) {
                    requestDialog1.dismiss();
                    requestDialog1 = null;
                }
                if (courseWorkBeanCommonBean != null && courseWorkBeanCommonBean.getMessage() != null) {
                    // errorDialog5 is built once and reused; its text is reset on the next line so
                    // repeated failures show the newest message.
                    if (errorDialog5 == null) {
                        errorDialog5 = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                        errorDialog5.setTitleText("错误");
                        errorDialog5.setContentText(courseWorkBeanCommonBean.getMessage());
                        errorDialog5.setConfirmText("OK");
                        errorDialog5.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                errorDialog5.dismiss();
                            }
                        });
                    }
                    errorDialog5.setContentText(courseWorkBeanCommonBean.getMessage());
                    errorDialog5.show();
                }

            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (requestDialog1 != null) {
                requestDialog1.dismiss();
                requestDialog1 = null;
            }
            ToastUtil.showDiyToast(getActivity(), exception.getMessage());

        }
    }

    /**
     * Records a new attempt for the freshly generated paper; the string result is the new
     * attempt's id.
     */
    class SaveWorkAttempTask extends WorkTask<Void, Void, CommonBean<String>> {

        private String pId = null;
        private String pRealTotal = null;
        private String pTestId = null;
        private String pTestRefId = null;
        private String pStudyId = null;
        private String pTestRefName = null;
        private String pPaperId = null;

        public SaveWorkAttempTask(String id, String realTotal, String testId, String testRefId,
                                  String studyId, String testRefName, String paperId) {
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

            if (requestDialog1 == null) {
                requestDialog1 = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                requestDialog1.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                requestDialog1.setTitleText("正在保存尝试记录");
            } else {
                requestDialog1.setTitleText("正在保存尝试记录");
            }
            requestDialog1.show();
        }

        @Override
        public CommonBean<String> workInBackground(Void... param) throws TaskException {
            // All seven values go to the server in constructor order: paper id, score text, test
            // id, reference id, study id, reference name, paper id of the paper.
            return UStudySdk.getInstance().postSaveAttemp(pId, pRealTotal, pTestId, pTestRefId,
                    pStudyId, pTestRefName, pPaperId);
        }

        @Override
        protected void onSuccess(CommonBean<String> commonBean) {
            super.onSuccess(commonBean);

            // The new attempt id joins the resume path, so new and resumed attempts both finish
            // through GetAttempTask.
            if (commonBean != null && commonBean.getResult() != null) {
                String atteId = commonBean.getResult();
                new GetAttempTask(atteId).execute();
            } else {
                // A null result ends the chain: the dialog is closed and the server message, if
                // any, is shown in errorDialog6.
                if (requestDialog1 != null) {
                    requestDialog1.dismiss();
                    requestDialog1 = null;
                }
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
                    }
                    errorDialog6.setContentText(commonBean.getMessage());
                    errorDialog6.show();
                }

            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // A failure ends the chain here, so the shared dialog is closed and cleared.
            if (requestDialog1 != null) {
                requestDialog1.dismiss();
                requestDialog1 = null;
            }
            ToastUtil.showDiyToast(getActivity(), exception.getMessage());

        }
    }

    /**
     * Loads a stored attempt by id and unpacks its JSON fields into diyWorkOrExamBean before
     * fetching the test detail.
     */
    class GetAttempTask extends WorkTask<Void, Void, CommonBean<GetWorkOrExamAttempBean>> {

        private String pId = null;

        public GetAttempTask(String id) {
            pId = id;
        }


        @Override
        protected void onPrepare() {
            super.onPrepare();
            if (requestDialog1 == null) {
                requestDialog1 = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                requestDialog1.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                requestDialog1.setTitleText("正在获取上次考试存档");
            } else {
                requestDialog1.setTitleText("正在获取上次考试存档");
            }
            requestDialog1.show();
        }

        @Override
        public CommonBean<GetWorkOrExamAttempBean> workInBackground(Void... param) throws TaskException {
            return UStudySdk.getInstance().getAttempt(pId);
        }

        @Override
        protected void onSuccess(CommonBean<GetWorkOrExamAttempBean> commonBean) {
            super.onSuccess(commonBean);

            if (commonBean != null && commonBean.getResult() != null) {
                // Kept in the fragment field because GetWorkDetailTask passes it to the exam
                // screen later.
                getWorkOrExamAttempBean = commonBean.getResult();

                Gson gson = new Gson();

                // The paper content, user answers and paper answers are JSON text inside the
                // attempt; TypeToken gives Gson the full generic list type so the elements come
                // back as the nested bean classes.
                Type type1 = new TypeToken<ArrayList<DiyWorkOrExamBean.PaperContentBean>>() {
                }.getType();
                List<DiyWorkOrExamBean.PaperContentBean> paperContentBeans =
                        gson.fromJson(commonBean.getResult().getPaperContent(), type1);
                diyWorkOrExamBean.setPaperContents(paperContentBeans);

                Type type2 = new TypeToken<ArrayList<DiyWorkOrExamBean.UserAnswerBean>>() {
                }.getType();
                List<DiyWorkOrExamBean.UserAnswerBean> userAnswerBeans =
                        gson.fromJson(commonBean.getResult().getUserAnswer(), type2);
                diyWorkOrExamBean.setUserAnswers(userAnswerBeans);

                Type type3 = new TypeToken<ArrayList<DiyWorkOrExamBean.PaperAnswerBean>>() {
                }.getType();
                List<DiyWorkOrExamBean.PaperAnswerBean> paperAnswerBeans =
                        gson.fromJson(commonBean.getResult().getPaperAnswer(), type3);
                diyWorkOrExamBean.setPaperAnswers(paperAnswerBeans);

                // The detail is fetched by the test id stored on the attempt, not by
                // currentCatalogTestId.
                new GetWorkDetailTask(commonBean.getResult().getTestId()).execute();

            } else {
                // Without an attempt the chain stops: the dialog is closed, and errorDialog3 shows
                // the message only when the server sent one.
                if (requestDialog1 != null) {
                    requestDialog1.dismiss();
                    requestDialog1 = null;
                }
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
                    }
                    errorDialog3.setContentText(commonBean.getMessage());
                    errorDialog3.show();
                }

            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);

            // A network or server failure ends the chain, so the dialog is closed and cleared
            // before the toast.
            if (requestDialog1 != null) {
                requestDialog1.dismiss();
                requestDialog1 = null;
            }
            ToastUtil.showDiyToast(getActivity(), exception.getMessage());
        }
    }

    /**
     * Final step of the chain: fetches the test detail and opens the exam screen with everything
     * gathered so far.
     */
    class GetWorkDetailTask extends WorkTask<Void, Void, CommonBean<GetWorkOrExamDetailBean>> {

        private String pTestId = null;

        public GetWorkDetailTask(String testId) {
            pTestId = testId;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();

            if (requestDialog1 == null) {
                requestDialog1 = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                requestDialog1.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                requestDialog1.setTitleText("正在获取考试详情");
            } else {
                requestDialog1.setTitleText("正在获取考试详情");
            }
            requestDialog1.show();
        }

        @Override
        public CommonBean<GetWorkOrExamDetailBean> workInBackground(Void... param) throws TaskException {
            return UStudySdk.getInstance().getWorkDetail(pTestId);
        }

        @Override
        protected void onSuccess(CommonBean<GetWorkOrExamDetailBean> commonBean) {
            super.onSuccess(commonBean);

            // As the last step, the dialog is closed whether or not a result arrived, so no later
            // step is left to do it.
            if (requestDialog1 != null) {
                requestDialog1.dismiss();
                requestDialog1 = null;
            }
            // A missing result stops before launching; the message is toasted only when present.
            if (commonBean == null || commonBean.getResult() == null) {
                if (commonBean != null && commonBean.getMessage() != null) {
                    ToastUtil.showDiyToast(getActivity(), commonBean.getMessage());
                }
                return;
            }
            getWorkOrExamDetailBean = commonBean.getResult();
            FragmentArgs args = new FragmentArgs();
            // The exam screen gets three pieces: this detail, the attempt from GetAttempTask and
            // the parsed lists in diyWorkOrExamBean.
            args.add(ExamDetailFragment.PARAM_EXAM_DETAIL_BEAN, getWorkOrExamDetailBean);
            args.add(ExamDetailFragment.PARAM_EXAM_ATTEMP_BEAN, getWorkOrExamAttempBean);
            args.add(ExamDetailFragment.PARAM_DIY_EXAM_BEAN, diyWorkOrExamBean);
            CourseExamActivity.launch(getActivity(), CourseExamActivity.class, ExamDetailFragment.class, args);
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (requestDialog1 != null) {
                requestDialog1.dismiss();
                requestDialog1 = null;
            }
            ToastUtil.showDiyToast(getActivity(), exception.getMessage());
        }
    }


    /**
     * Grid adapter with one tile per attempt; tile numbers count down from the list size, so index
     * 0 gets the highest number.
     */
    class AttempAdapter extends BaseAdapter {

        private List<AllWokOrExamBean.TestAttemptsBean> pList;

        private AllWokOrExamBean pAllWokOrExamBean;

        public AttempAdapter(AllWokOrExamBean allWokOrExamBean) {
            this.pAllWokOrExamBean = allWokOrExamBean;
            // Holds the same list setDataToView changed, including any placeholder at index 0.
            pList = allWokOrExamBean.getTestAttempts();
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

            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_attemp_gv, null, false);

            TextView tvTimes = (TextView) itemView.findViewById(R.id.tv_times);

            TextView tvStatus = (TextView) itemView.findViewById(R.id.tv_status);

            // Branches are tested in order and the first match wins: status 0 is start, status 1
            // is unsubmitted, then the marking rules, then the score tile.
            if (pList.get(position).getSumbitStatus() == 0) {
                tvTimes.setVisibility(View.GONE);
                tvStatus.setText("开始考试");
                itemView.setClickable(true);
                itemView.setBackgroundResource(R.drawable.btn_start);

            } else if (pList.get(position).getSumbitStatus() == 1) {
                tvTimes.setVisibility(View.GONE);
                tvStatus.setText("未提交");
                itemView.setClickable(true);
                itemView.setBackgroundResource(R.drawable.btn_start);

            } else if (pAllWokOrExamBean.getMarkType() == 1 && pList.get(position).getMarkFigureStatus() != 1
                    && pList.get(position).getHaveSubjective() == 1 && pList.get(position).getSumbitStatus() == 2
                    && pList.get(position).getCommentState() == 1) {
                tvTimes.setVisibility(View.VISIBLE);
                // With three tiles of which index 0 is the placeholder, index 1 shows 第2次 and
                // index 2 shows 第1次.
                tvTimes.setText("第" + (pList.size() - position) + "次");
                tvStatus.setText("待批阅");
                itemView.setClickable(false);
                itemView.setBackgroundResource(R.drawable.btn_audit);

            } else if (pAllWokOrExamBean.getMarkType() == 2 && pList.get(position).getSumbitStatus() != 1
                    && pList.get(position).getHaveSubjective() == 1 && pList.get(position).getMarkNumber() < 1
                    && pList.get(position).getCommentState() != 2) {
                tvTimes.setVisibility(View.VISIBLE);
                tvTimes.setText("第" + (pList.size() - position) + "次");
                tvStatus.setText("需互评");
                itemView.setClickable(false);
                itemView.setBackgroundResource(R.drawable.btn_audit);

            } else if (pAllWokOrExamBean.getMarkType() == 2 && pList.get(position).getSumbitStatus() != 1
                    && pList.get(position).getHaveSubjective() == 1 && pList.get(position).getMarkNumber() >= 1
                    && pList.get(position).getMarkFigureStatus() == 0 && pList.get(position).getCommentState() != 2) {
                tvTimes.setVisibility(View.VISIBLE);
                tvTimes.setText("第" + (pList.size() - position) + "次");
                tvStatus.setText("已互评");
                itemView.setClickable(true);
                itemView.setBackgroundResource(R.drawable.btn_pass);

            } else if (pList.get(position).getSumbitStatus() != 1 &&
                    (pList.get(position).getHaveSubjective() != 1 || pList.get(position).getMarkFigureStatus() == 1
                            || pList.get(position).getCommentState() == 2)) {
                tvTimes.setVisibility(View.VISIBLE);
                tvTimes.setText("第" + (pList.size() - position) + "次");
                tvStatus.setText(pList.get(position).getTotalScore() + "");
                itemView.setClickable(true);
                if (pList.get(position).getTotalScore() < pList.get(position).getPassScore()) {
                    itemView.setBackgroundResource(R.drawable.btn_notpass);
                } else {
                    itemView.setBackgroundResource(R.drawable.btn_pass);
                }

            } else {
                tvTimes.setVisibility(View.GONE);
                tvStatus.setText("异常数据");
                itemView.setClickable(false);

            }

            // The listener is attached only to clickable tiles, because setting a click listener
            // would make an inert tile clickable again.
            if (itemView.isClickable()) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Both start and unsubmitted tiles go through RequestNoSubmitTask, which
                        // decides between resuming an attempt and generating a new paper.
                        if (pList.get(position).getSumbitStatus() == 0) {
                            new RequestNoSubmitTask(currentCatalogTestId, mOcId).execute();

                        } else if (pList.get(position).getSumbitStatus() == 1) {
                            new RequestNoSubmitTask(currentCatalogTestId, mOcId).execute();

                        } else if (pList.get(position).getSumbitStatus() == 2) {
                            Gson gson = new Gson();
                            DiyWorkOrExamBean diyWorkOrExamBeanToShow = new DiyWorkOrExamBean();

                            Type type1 = new TypeToken<ArrayList<DiyWorkOrExamBean.PaperContentBean>>() {
                            }.getType();
                            List<DiyWorkOrExamBean.PaperContentBean> paperContentBeans =
                                    gson.fromJson(pList.get(position).getPaperContent(), type1);
                            diyWorkOrExamBeanToShow.setPaperContents(paperContentBeans);

                            Type type2 = new TypeToken<ArrayList<DiyWorkOrExamBean.UserAnswerBean>>() {
                            }.getType();
                            List<DiyWorkOrExamBean.UserAnswerBean> userAnswerBeans =
                                    gson.fromJson(pList.get(position).getUserAnswer(), type2);
                            diyWorkOrExamBeanToShow.setUserAnswers(userAnswerBeans);

                            Type type3 = new TypeToken<ArrayList<DiyWorkOrExamBean.PaperAnswerBean>>() {
                            }.getType();
                            List<DiyWorkOrExamBean.PaperAnswerBean> paperAnswerBeans =
                                    gson.fromJson(pList.get(position).getPaperAnswer(), type3);
                            diyWorkOrExamBeanToShow.setPaperAnswers(paperAnswerBeans);

                            FragmentArgs args = new FragmentArgs();
                            // The test's answer-show value is passed as a string so the viewer can
                            // decide whether to reveal answers.
                            args.add(ShowExamDetailFragment.PARAM_IS_SHOW_ANSWER,
                                    String.valueOf(currentWorkOrExam.getTest().getAnswerShow()));
                            args.add(ShowExamDetailFragment.PARAM_DIY_WORK_BEAN, diyWorkOrExamBeanToShow);
                            FragmentContainerActivity.launch(getActivity(),
                                    ShowExamDetailFragment.class, args);
                        }

                    }
                });
            }
            return itemView;
        }
    }
}
