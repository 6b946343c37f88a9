/*
 * Shows one chapter's homework: it loads the course's list of chapter tests, picks the entry at
 * the index passed in the arguments, and fills the info labels and a grid of attempt tiles.
 * Tapping a start or unsubmitted tile runs a chain of tasks. It looks for a saved attempt,
 * otherwise generates a new paper and saves it as an attempt, then loads the attempt, loads the
 * work detail and opens the answering screen. Tapping a submitted tile parses that attempt's JSON
 * and opens the result view. The five chained tasks share the progress dialog requestDialog1, and
 * a refresh event received over EventBus reloads the whole list.
 */
package rzx.kaixuetang.ui.course.detail.work;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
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
import rzx.kaixuetang.ui.course.detail.finalExam.AllWokOrExamBean;
import rzx.kaixuetang.ui.widge.ReMeasureGridView;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * 单元作业信息
 */

public class SingleWorkInfoFragment extends ABaseFragment {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_passScore)
    TextView tvPassScore;
    @BindView(R.id.tv_totalScore)
    TextView tvTotalScore;
    @BindView(R.id.tv_highScore)
    TextView tvHighScore;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rg_attemp_view)
    ReMeasureGridView gridView;
    @BindView(R.id.rootview)
    LinearLayout rootView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Parsed from a string argument in onCreate. It must be a valid index into the list returned
     * by GetAllCatalogWorkOrExamTask, because onSuccess reads datas.get(currentPosition) directly.
     */
    private int currentPosition = -1;//当前的指定章节的下标

    /**
     * Both values are copied from the selected entry in GetAllCatalogWorkOrExamTask.onSuccess. The
     * test id is what a tile tap sends to RequestNoSubmitTask, and the name is later sent to
     * SaveWorkAttempTask.
     */
    private String currentCatalogTestId = null;//当前章节的testid
    private String currentCatalogName = null;//当前章节的name

    private AllWokOrExamBean currentWorkOrExam = null;//当前指定的章节

    /**
     * Read from the fragment arguments in onCreate and reused by the task chain: the study id goes
     * to the list request and to the attempt save.
     */
    private String mStudyId = null;
    /**
     * The course id is sent as the reference id to the saved-attempt lookup and as the test
     * reference id when saving a new attempt.
     */
    private String mOcId = null;


    /**
     * One progress dialog shared by RequestNoSubmitTask, GetNewWorkTask, SaveWorkAttempTask,
     * GetAttempTask and GetWorkDetailTask. Each onPrepare creates it if null or only retitles it,
     * so a single dialog stays on screen across the chain. Every exit path dismisses it and sets
     * it to null, so the next chain builds a fresh one.
     */
    private SweetAlertDialog requestDialog1 = null;
    private SweetAlertDialog errorDialog1 = null;
    private SweetAlertDialog errorDialog2 = null;
    /**
     * Shared by GetNewWorkTask and GetAttempTask to show a server error message. It is built once,
     * and its content text is reset before each show.
     */
    private SweetAlertDialog errorDialog3 = null;
    private SweetAlertDialog errorDialog4 = null;
    private SweetAlertDialog errorDialog5 = null;
    private SweetAlertDialog errorDialog6 = null;

    ActionBar ab = null;

    /**
     * Starts empty so the isEmpty check in onSuccess works when the first load returns nothing. A
     * later refresh that returns an empty or null result keeps the previous list.
     */
    private List<AllWokOrExamBean> datas = new ArrayList<>();

    /**
     * A single instance reused by every attempt opened from this fragment. GetAttempTask
     * overwrites its three lists before it is handed to WorkDetailFragment.
     */
    private DiyWorkOrExamBean diyWorkOrExamBean = new DiyWorkOrExamBean();


    /**
     * Filled by GetAttempTask and GetWorkDetailTask in turn. Both are passed, together with
     * diyWorkOrExamBean, as arguments to the answering screen.
     */
    private GetWorkOrExamAttempBean getWorkOrExamAttempBean = null;
    private GetWorkOrExamDetailBean getWorkOrExamDetailBean = null;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_single_work_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host activity is a BaseActivity. The title and up button are set only when
        // the activity has a support action bar.
        BaseActivity activity = (BaseActivity) getActivity();
        ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("章节作业");
        }
        mStudyId = getArguments().getString("param_study_id");
        mOcId = getArguments().getString("ocId");
        // The position arrives as a string, so "3" becomes index 3. A non-numeric value makes
        // Integer.valueOf throw a NumberFormatException.
        currentPosition = Integer.valueOf(getArguments().getString(WorkDetailFragment.PARAM_CURRENT_POSITION));
        // Registration here is paired with the unregister in onDestroy, so refresh events reach
        // this fragment only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void requestData() {
        super.requestData();
        // Always reloads the full list for the course, even on refresh, and then reselects the
        // entry at currentPosition. The test type "0" is passed through to the SDK unchanged.
        new GetAllCatalogWorkOrExamTask(mStudyId, mOcId, "0").execute();
    }

    /**
     * Prepares the attempt list for the grid, then fills the labels from the selected entry's test
     * and record. The attempt list is treated as newest first: the adapter numbers tiles as size
     * minus position.
     */
    private void setDataToView() {

        List<AllWokOrExamBean.TestAttemptsBean> attemptsBeans = currentWorkOrExam.getTestAttempts();
        // A blank attempt is inserted at the front when the newest attempt is submitted (status 2)
        // and tries remain. An allowTimes of 0 means unlimited; otherwise the count must differ
        // from the number of attempts. Example: allowTimes 3 with two submitted attempts gives 3
        // != 2, so a tile is added and the list grows to 3. With three submitted attempts, 3 == 3,
        // so no tile is added.
        if (attemptsBeans != null && !attemptsBeans.isEmpty() && attemptsBeans.get(0).getSumbitStatus() == 2 && (currentWorkOrExam.getTest().getAllowTimes() == 0 || currentWorkOrExam.getTest().getAllowTimes() != currentWorkOrExam.getTestAttempts().size())) {
            AllWokOrExamBean.TestAttemptsBean attemptsBean = new AllWokOrExamBean.TestAttemptsBean();
            attemptsBeans.add(0, attemptsBean);
        }
        // With no attempts at all, one blank attempt is added so the grid still offers a tile to
        // start. A null list skips both insertions.
        if (attemptsBeans != null && attemptsBeans.isEmpty()) {
            AllWokOrExamBean.TestAttemptsBean attemptsBean = new AllWokOrExamBean.TestAttemptsBean();
            attemptsBeans.add(0, attemptsBean);
        }
        // The list was changed in place, and it is written back to the same bean that the adapter
        // reads.
        currentWorkOrExam.setTestAttempts(attemptsBeans);

        // A new adapter is built on every call, so a refresh rebuilds the grid from the reloaded
        // entry.
        AttempAdapter adapter = new AttempAdapter(currentWorkOrExam);
        gridView.setAdapter(adapter);

        tvTitle.setText(currentWorkOrExam.getTest().getRefSubName());
        tvName.setText(currentWorkOrExam.getTest().getName());

        // A test time of 0 is shown as no time limit; any other value is shown in minutes.
        if (currentWorkOrExam.getTest().getTestTime() == 0) {
            tvTime.setText("不限制时间");
        } else {
            tvTime.setText(currentWorkOrExam.getTest().getTestTime() + "分钟");
        }

        // The int cast drops the fraction, so a pass score of 59.5 is shown as "59分".
        tvPassScore.setText((int) currentWorkOrExam.getTest().getPassScore() + "分");
        tvTotalScore.setText((int) currentWorkOrExam.getTest().getTotalScore() + "分");
        // The best score comes from the test record. Without a record, a placeholder text is shown
        // instead of a number.
        if (currentWorkOrExam.getTestRecord() != null) {
            tvHighScore.setText((int) currentWorkOrExam.getTestRecord().getScore() + "分");
        } else {
            tvHighScore.setText("暂无");
        }

        // This uses the same rule as the placeholder check above: 0 allowed times means unlimited
        // attempts.
        if (currentWorkOrExam.getTest().getAllowTimes() == 0) {
            tvTip.setText("*Tips:作业不限制次数，祝你好运！");
        } else {
            tvTip.setText("*Tips:作业共有" + currentWorkOrExam.getTest().getAllowTimes() + "次机会，祝你好运！");
        }

    }

    /**
     * Loads every chapter test of the course. The root layout stays hidden behind the progress bar
     * until the response arrives.
     */
    class GetAllCatalogWorkOrExamTask extends WorkTask<Void, Void, CommonBean<List<AllWokOrExamBean>>> {

        private String pStudyId = null;
        private String pOcId = null;
        private String pTestType = null;

        public GetAllCatalogWorkOrExamTask(String studyId, String ocId, String testType) {
            pStudyId = studyId;
            pOcId = ocId;
            pTestType = testType;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            rootView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public CommonBean<List<AllWokOrExamBean>> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getAllCourseCatalogWorkOrExam(pStudyId, pOcId, pTestType);
        }

        @Override
        protected void onSuccess(CommonBean<List<AllWokOrExamBean>> commonBean) {
            super.onSuccess(commonBean);
            rootView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            // Only a non-empty result replaces datas. A null or empty response leaves whatever was
            // loaded before.
            if (commonBean != null && commonBean.getResult() != null && !commonBean.getResult().isEmpty()) {//有考试卷
                datas = commonBean.getResult();
            }

            if (!datas.isEmpty()) {

                // Selects the chapter entry and caches its name and test id, which the tile clicks
                // and the save step read later.
                currentWorkOrExam = datas.get(currentPosition);
                currentCatalogName = currentWorkOrExam.getTest().getName();
                currentCatalogTestId = currentWorkOrExam.getTest().getId();
                setDataToView();
            }


        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // On failure both the content and the progress bar are hidden, so only the toast
            // reports the error.
            rootView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            ToastUtil.showDiyToast(getActivity(), exception.getMessage());
        }
    }

    /**
     * Grid adapter over the attempts of one test. It keeps the bean to read its mark type, which
     * decides between teacher grading and peer review.
     */
    class AttempAdapter extends BaseAdapter {

        private AllWokOrExamBean pAllWokOrExamBean;
        private List<AllWokOrExamBean.TestAttemptsBean> pList;

        public AttempAdapter(AllWokOrExamBean allWokOrExamBean) {
            pAllWokOrExamBean = allWokOrExamBean;
            // This is the same list instance that setDataToView prepared, placeholder included.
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

            // A new view is inflated for every position, and convertView is ignored. Click
            // handling therefore depends only on the state set below.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_attemp_gv, null, false);
            TextView tvTimes = (TextView) itemView.findViewById(R.id.tv_times);
            TextView tvStatus = (TextView) itemView.findViewById(R.id.tv_status);

            // The branches are checked in order and the first match wins. Start and unsubmitted
            // tiles come first, then the grading and peer-review states, then scored results.
            if (pList.get(position).getSumbitStatus() == 0) {
                tvTimes.setVisibility(View.GONE);
                tvStatus.setText("开始答题");
                itemView.setClickable(true);
                itemView.setBackgroundResource(R.drawable.btn_start);
            } else if (pList.get(position).getSumbitStatus() == 1) {
                tvTimes.setVisibility(View.GONE);
                tvStatus.setText("未提交");
                itemView.setClickable(true);
                itemView.setBackgroundResource(R.drawable.btn_start);
            } else if (pAllWokOrExamBean.getMarkType() == 1 && pList.get(position).getMarkFigureStatus() != 1 && pList.get(position).getHaveSubjective() == 1 && pList.get(position).getSumbitStatus() == 2 && pList.get(position).getCommentState() == 1) {
                tvTimes.setVisibility(View.VISIBLE);
                // The attempt number counts from the oldest attempt: with 3 tiles, position 1
                // shows "第2次".
                tvTimes.setText("第" + (pList.size() - position) + "次");
                tvStatus.setText("待批阅");
                itemView.setClickable(false);
                itemView.setBackgroundResource(R.drawable.btn_audit);
            } else if (pAllWokOrExamBean.getMarkType() == 2 && pList.get(position).getSumbitStatus() != 1 && pList.get(position).getHaveSubjective() == 1 && pList.get(position).getMarkNumber() < 1 && pList.get(position).getCommentState() != 2) {
                tvTimes.setVisibility(View.VISIBLE);
                tvTimes.setText("第" + (pList.size() - position) + "次");
                tvStatus.setText("需互评");
                itemView.setClickable(false);
                itemView.setBackgroundResource(R.drawable.btn_audit);

            } else if (pAllWokOrExamBean.getMarkType() == 2 && pList.get(position).getSumbitStatus() != 1 && pList.get(position).getHaveSubjective() == 1 && pList.get(position).getMarkNumber() >= 1 && pList.get(position).getMarkFigureStatus() == 0 && pList.get(position).getCommentState() != 2) {
                tvTimes.setVisibility(View.VISIBLE);
                tvTimes.setText("第" + (pList.size() - position) + "次");
                tvStatus.setText("已互评");
                itemView.setClickable(true);
                itemView.setBackgroundResource(R.drawable.btn_pass);
            } else if (pList.get(position).getSumbitStatus() != 1 && (pList.get(position).getHaveSubjective() != 1 || pList.get(position).getMarkFigureStatus() == 1 || pList.get(position).getCommentState() == 2)) {
                tvTimes.setVisibility(View.VISIBLE);
                tvTimes.setText("第" + (pList.size() - position) + "次");
                tvStatus.setText(pList.get(position).getTotalScore() + "");
                itemView.setClickable(true);
                // The pass check uses a strict less-than, so a score of 55 against a pass score of
                // 60 gets the fail background, and exactly 60 counts as a pass.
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

            // A listener is attached only to tiles that a branch marked clickable. The handler
            // checks the submit status again: 0 or 1 starts the request chain, 2 opens the
            // results, and any other value does nothing.
            if (itemView.isClickable()) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pList.get(position).getSumbitStatus() == 0) {//开始答题
                            // Starting and resuming both send the chapter's test id rather than
                            // this attempt's data. RequestNoSubmitTask decides whether to resume
                            // or generate a new paper.
                            new RequestNoSubmitTask(currentCatalogTestId, mOcId).execute();
                        } else if (pList.get(position).getSumbitStatus() == 1) {//开始答题
                            new RequestNoSubmitTask(currentCatalogTestId, mOcId).execute();
                        } else if (pList.get(position).getSumbitStatus() == 2) {//直接查看成绩
                            // The submitted attempt's three JSON strings are parsed into a new
                            // bean, so the shared diyWorkOrExamBean used for answering is not
                            // changed.
                            Gson gson = new Gson();
                            DiyWorkOrExamBean diyWorkOrExamBeanToShow = new DiyWorkOrExamBean();
                            //题目
                            java.lang.reflect.Type type = new TypeToken<ArrayList<DiyWorkOrExamBean.PaperContentBean>>() {
                            }.getType();
                            List<DiyWorkOrExamBean.PaperContentBean> paperContentBeans = gson.fromJson(pList.get(position).getPaperContent(), type);
                            diyWorkOrExamBeanToShow.setPaperContents(paperContentBeans);
                            //用户作答
                            java.lang.reflect.Type type1 = new TypeToken<ArrayList<DiyWorkOrExamBean.UserAnswerBean>>() {
                            }.getType();
                            List<DiyWorkOrExamBean.UserAnswerBean> userAnswerBeans = gson.fromJson(pList.get(position).getUserAnswer(), type1);
                            diyWorkOrExamBeanToShow.setUserAnswers(userAnswerBeans);

                            Log.e("userAnswer", "onClick: "+pList.get(position).getUserAnswer() );
                            Log.e("paperAnswer", "onClick: "+pList.get(position).getPaperAnswer() );
                            //答案
                            java.lang.reflect.Type type2 = new TypeToken<ArrayList<DiyWorkOrExamBean.PaperAnswerBean>>() {
                            }.getType();
                            List<DiyWorkOrExamBean.PaperAnswerBean> paperAnswerBeans = gson.fromJson(pList.get(position).getPaperAnswer(), type2);
                            diyWorkOrExamBeanToShow.setPaperAnswers(paperAnswerBeans);
                            //开启试卷结果显示
                            FragmentArgs args = new FragmentArgs();
                            // The answer-show flag is passed as a string. The receiving fragment
                            // decides whether to reveal the answers.
                            args.add(ShowWorkDetailFragment.PARAM_IS_SHOW_ANSWER, String.valueOf(currentWorkOrExam.getTest().getAnswerShow()));
                            args.add(ShowWorkDetailFragment.PARAM_DIY_WORK_BEAN, diyWorkOrExamBeanToShow);
                            FragmentContainerActivity.launch(getActivity(), ShowWorkDetailFragment.class, args);
                        }
                    }
                });
            }

            return itemView;
        }
    }

    /**
     * 获取未提交记录
     */
    class RequestNoSubmitTask extends WorkTask<Void, Void, CommonBean<GetWorkOrExamNoSubmitBean>> {

        /**
         * The test id is the chapter's test, and the reference id is the course id passed from
         * mOcId.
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
            // This lazy create-or-retitle step is repeated in every chained task, so whichever
            // task runs first creates the dialog.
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
        public CommonBean<GetWorkOrExamNoSubmitBean> workInBackground(Void... params) throws TaskException {

            return UStudySdk.getInstance().getNoSubmit(pTestId, pRefId);
        }

        @Override
        protected void onSuccess(CommonBean<GetWorkOrExamNoSubmitBean> commonBean) {
            // The dialog is left open here because the next task's onPrepare reuses and retitles
            // it.
            super.onSuccess(commonBean);
            // A saved attempt is resumed by its id. When there is no saved attempt (no result, or
            // one whose id is empty), a new paper is generated for this chapter's test.
            if (commonBean != null && commonBean.getResult() != null
                    && !TextUtils.isEmpty(commonBean.getResult().getId())) {//有存档,恢复存档
                new GetAttempTask(commonBean.getResult().getId()).execute();

            } else {//无存档，根据testID生成新试卷
                if (pTestId != null) {
                    new GetNewWorkTask(pTestId).execute();
                }
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // Dismissing and setting the dialog to null on failure ends the chain, and the next
            // tap creates a fresh dialog.
            if (requestDialog1 != null) {
                requestDialog1.dismiss();
                requestDialog1 = null;
            }
            ToastUtil.showDiyToast(getActivity(), exception.getMessage());
        }
    }

    /**
     * 生成新试卷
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
        public CommonBean<CourseWorOrExamkBean> workInBackground(Void... params) throws TaskException {

            return UStudySdk.getInstance().getWorkTest(pTestId);
        }

        @Override
        protected void onSuccess(CommonBean<CourseWorOrExamkBean> commonBean) {
            super.onSuccess(commonBean);
            // There are three outcomes. A result moves on to saving the attempt, a server message
            // shows the error dialog, and anything else simply closes the progress dialog.
            if (commonBean != null && commonBean.getResult() != null) {//有新试卷，保存起来
                CourseWorOrExamkBean courseWorOrExamkBean = commonBean.getResult();
                // The new paper is saved as an attempt before answering starts. Its score is sent
                // as a string, the course id is sent as the test reference id, and the chapter
                // name cached in onSuccess of GetAllCatalogWorkOrExamTask is sent as the reference name.
                new SaveWorkAttempTask(courseWorOrExamkBean.getId(), String.valueOf(courseWorOrExamkBean.getScore()), pTestId, mOcId, mStudyId, currentCatalogName, courseWorOrExamkBean.getPaperId()).execute();
            } else if (commonBean != null && commonBean.getMessage() != null) {//生成新试卷失败
                if (requestDialog1 != null) {
                    requestDialog1.dismiss();
                    requestDialog1 = null;
                }
                // The confirm listener only dismisses the dialog. No retry is offered, so the user
                // must tap the tile again.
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
                // The content is reset on every show, because a reused dialog would otherwise
                // still hold the message from its first creation.
                errorDialog3.setContentText(commonBean.getMessage());
                errorDialog3.show();
            } else if (requestDialog1 != null) {
                requestDialog1.dismiss();
                requestDialog1 = null;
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
     * 存档试卷
     */
    class SaveWorkAttempTask extends WorkTask<Void, Void, CommonBean<String>> {


        /**
         * These fields match the arguments of postSaveAttemp, in order. The real total is the new
         * paper's score, already converted to a string by the caller.
         */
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
        public CommonBean<String> workInBackground(Void... params) throws TaskException {

            return UStudySdk.getInstance().postSaveAttemp(pId, pRealTotal, pTestId, pTestRefId, pStudyId, pTestRefName, pPaperId);
        }

        @Override
        protected void onSuccess(CommonBean<String> commonBean) {
            super.onSuccess(commonBean);
            // The result string is the new attempt's id. Passing it to GetAttempTask puts a new
            // paper on the same path as a resumed one.
            if (commonBean != null && commonBean.getResult() != null) {//保存成功，获取答题记录
                String atteId = commonBean.getResult();
                new GetAttempTask(atteId).execute();
            } else if (commonBean != null && commonBean.getMessage() != null) {//保存尝试记录失败
                if (requestDialog1 != null) {
                    requestDialog1.dismiss();
                    requestDialog1 = null;
                }
                // This dialog belongs to the save step only. It is built once and given the
                // current message before each show.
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
            } else if (requestDialog1 != null) {
                requestDialog1.dismiss();
                requestDialog1 = null;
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
     * 获取答题记录
     */
    class GetAttempTask extends WorkTask<Void, Void, CommonBean<GetWorkOrExamAttempBean>> {

        /**
         * The id of the attempt to load, whether it came from the saved-attempt lookup or was just
         * returned by the save step.
         */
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
                requestDialog1.setTitleText("正在获取上次作业存档");
            } else {
                requestDialog1.setTitleText("正在获取上次作业存档");
            }
            requestDialog1.show();
        }

        @Override
        public CommonBean<GetWorkOrExamAttempBean> workInBackground(Void... params) throws TaskException {

            return UStudySdk.getInstance().getAttempt(pId);
        }

        @Override
        protected void onSuccess(CommonBean<GetWorkOrExamAttempBean> commonBean) {
            super.onSuccess(commonBean);
            if (commonBean != null && commonBean.getResult() != null) {
                // The raw attempt is kept for the answering screen, and its paper content, user
                // answers and standard answers are parsed from JSON into the shared
                // diyWorkOrExamBean.
                getWorkOrExamAttempBean = commonBean.getResult();
                //自己建一个diyWorkOrExamBean，把所有数据都放进去
                Gson gson = new Gson();
                //题目
                Type type = new TypeToken<ArrayList<DiyWorkOrExamBean.PaperContentBean>>() {
                }.getType();
                java.util.List<DiyWorkOrExamBean.PaperContentBean> paperContentBeans = gson.fromJson(commonBean.getResult().getPaperContent(), type);
                diyWorkOrExamBean.setPaperContents(paperContentBeans);

                //用户作答结果
                Type type2 = new TypeToken<ArrayList<DiyWorkOrExamBean.UserAnswerBean>>() {
                }.getType();
                List<DiyWorkOrExamBean.UserAnswerBean> userAnswerBeans = gson.fromJson(commonBean.getResult().getUserAnswer(), type2);
                diyWorkOrExamBean.setUserAnswers(userAnswerBeans);

                //标准答案解析
                Type typeA = new TypeToken<ArrayList<DiyWorkOrExamBean.PaperAnswerBean>>() {
                }.getType();
                java.util.List<DiyWorkOrExamBean.PaperAnswerBean> paperAnswerBeans = gson.fromJson(commonBean.getResult().getPaperAnswer(), typeA);
                diyWorkOrExamBean.setPaperAnswers(paperAnswerBeans);
                // The detail request uses the test id carried by the attempt itself, not
                // currentCatalogTestId.
                new GetWorkDetailTask(commonBean.getResult().getTestId()).execute();
            } else if (commonBean != null && commonBean.getMessage() != null) {//获取答题记录失败
                if (requestDialog1 != null) {
                    requestDialog1.dismiss();
                    requestDialog1 = null;
                }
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
                // Content is reset each time because errorDialog3 may already have been built by
                // GetNewWorkTask with a different message.
                errorDialog3.setContentText(commonBean.getMessage());
                errorDialog3.show();
            } else if (requestDialog1 != null) {
                requestDialog1.dismiss();
                requestDialog1 = null;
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
     * 获取作业详情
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
                requestDialog1.setTitleText("正在获取作业详情");
            } else {
                requestDialog1.setTitleText("正在获取作业详情");
            }
            requestDialog1.show();
        }

        @Override
        public CommonBean<GetWorkOrExamDetailBean> workInBackground(Void... params) throws TaskException {

            return UStudySdk.getInstance().getWorkDetail(pTestId);
        }

        /**
         * This is the last task in the chain, so it closes the progress dialog first on every
         * outcome.
         */
        @Override
        protected void onSuccess(CommonBean<GetWorkOrExamDetailBean> commonBean) {
            super.onSuccess(commonBean);
            if (requestDialog1 != null) {
                requestDialog1.dismiss();
                requestDialog1 = null;
            }
            // Without a result the chain stops here. The server message is toasted only if one
            // exists.
            if (commonBean == null || commonBean.getResult() == null) {
                if (commonBean != null && commonBean.getMessage() != null) {
                    ToastUtil.showDiyToast(getActivity(), commonBean.getMessage());
                }
                return;
            }
            getWorkOrExamDetailBean = commonBean.getResult();

            // The detail, the raw attempt and the parsed bean together are what WorkDetailFragment
            // receives.
            FragmentArgs args = new FragmentArgs();
            args.add(WorkDetailFragment.PARAM_WORK_DETAIL_BEAN, getWorkOrExamDetailBean);
            args.add(WorkDetailFragment.PARAM_ATTEMP_BEAN, getWorkOrExamAttempBean);
            args.add(WorkDetailFragment.PARAM_DIY_WORK_BEAN, diyWorkOrExamBean);

            CourseWorkActivity.launch(getActivity(), CourseWorkActivity.class, WorkDetailFragment.class, args);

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

    @Override
    public void onDestroy() {
        // Unregistering here ends delivery of refresh events once the fragment is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so requestData can update the views directly. It reloads the
     * list and rebuilds the grid, with a new placeholder tile if one is due.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWorkOrExamEvent(RefreshWorkOrExamListEvent event) {
        requestData();
    }
}
