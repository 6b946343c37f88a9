/*
 * Shows an exam paper one question at a time in a horizontal RecyclerView whose user scrolling is
 * turned off, so the last and next buttons and an overview grid are the only ways to move between
 * questions. Saved answers in the paper bean are first copied into the question beans. When the
 * attempt has a time limit, a CountDownTimer is started. Answers are written as a JSON array and
 * sent by SaveAnswerTask, with status 1 to save on exit and status 2 to submit on confirm or
 * timeout, and the host activity is finished after each request. EventBus delivers exit messages
 * only between onStart and onStop.
 */
package rzx.kaixuetang.ui.course.detail.exam;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.bus.CourseExamExitMessage;
import rzx.kaixuetang.common.bus.RefreshWorkOrExamListEvent;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.course.detail.work.DiyWorkOrExamBean;
import rzx.kaixuetang.ui.course.detail.work.GetWorkOrExamAttempBean;
import rzx.kaixuetang.ui.course.detail.work.GetWorkOrExamDetailBean;
import rzx.kaixuetang.ui.widge.ReMeasureGridView;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * Reads three beans from its arguments and keeps shared state in fields: the adapter's live
 * question list, the layout manager's position, and the timer's used time. The click, menu, exit
 * and timeout paths all read and change that state.
 */
public class ExamDetailFragment extends ABaseFragment {

    /**
     * Argument key for the detail bean; onCreate uses its sub name and name as the action bar
     * title and subtitle.
     */
    public static String PARAM_EXAM_DETAIL_BEAN = "param_exam_detail_bean";
    /**
     * Argument key for the attempt bean. Its id goes into every save request, and its count time
     * in minutes chooses between timed and untimed mode.
     */
    public static String PARAM_EXAM_ATTEMP_BEAN = "param_exam_attemp_bean";
    /**
     * Argument key for the paper bean. When it is absent, onViewCreated shows an error dialog and
     * no adapter is built.
     */
    public static String PARAM_DIY_EXAM_BEAN = "param_exam_bean";
    public static String PARAM_CURRENT_POSITION = "param_current_position";

    /**
     * Holds one question per item. Only scrollToPositionWithOffset calls change the visible
     * question.
     */
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_time)
    TextView leftTime;
    @BindView(R.id.tv_num)
    TextView currentNum;
    @BindView(R.id.btn_last)
    TextView btnLast;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.btn_mark)
    TextView btnMark;
    @BindView(R.id.iv_mark)
    ImageView ivIsMark;
    @BindView(R.id.course_percent_bar)
    ProgressBar pbPercent;
    @BindView(R.id.btn_submit)
    ImageView btnSubmit;
    /**
     * Grid inside llAllExam with one cell per question, filled by RGAdapter when the menu item
     * opens it.
     */
    @BindView(R.id.rg_all_exam)
    ReMeasureGridView rgAllExam;
    /**
     * rlContent (question view) and llAllExam (grid) are toggled so that one is VISIBLE while the
     * other is INVISIBLE.
     */
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_all_exam)
    LinearLayout llAllExam;

    /**
     * Stays null until setDataToView runs. onClick, the exit confirm and the menu handler check it
     * for null before use.
     */
    private CourseExamDetailListAdapter adapter;
    /**
     * The current question is read from this manager with findFirstVisibleItemPosition, because
     * the list scrolls only under code control.
     */
    private LinearLayoutManager lm;
    /**
     * Zero-based index of the visible question, read again at the start of every onClick.
     */
    private int currentPosition;
    private GetWorkOrExamDetailBean getWorkOrExamDetailBean = null;
    private DiyWorkOrExamBean diyWorkOrExamBean = null;
    private GetWorkOrExamAttempBean getWorkOrExamAttempBean = null;

    // 当前list数据
    List<DiyWorkOrExamBean.PaperContentBean> currentDataList;

    private SweetAlertDialog exitDialog = null;
    private SweetAlertDialog submitDialog = null;
    /**
     * JSON built when the submit button is pressed. The cached submit dialog's listener reads this
     * field and not a local, so pressing submit again sends the newer answers.
     */
    private String submitAnswers = null;
    /**
     * Progress dialog created on the first save and reused by later saves.
     */
    private SweetAlertDialog requestDialog = null;
    private ActionBar ab = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The argument beans must be read here, before onViewCreated uses them.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getWorkOrExamDetailBean = (GetWorkOrExamDetailBean) getArguments().get(PARAM_EXAM_DETAIL_BEAN);
            getWorkOrExamAttempBean = (GetWorkOrExamAttempBean) getArguments().get(PARAM_EXAM_ATTEMP_BEAN);
            diyWorkOrExamBean = (DiyWorkOrExamBean) getArguments().get(PARAM_DIY_EXAM_BEAN);
        }

        // The host must be a BaseActivity for this cast to succeed.
        BaseActivity activity = (BaseActivity) getActivity();
        ab = activity.getSupportActionBar();
        // When an action bar exists, the detail bean is dereferenced, so that argument has to be
        // supplied.
        if (ab != null) {
            ab.setTitle(getWorkOrExamDetailBean.getRefSubName());
            ab.setSubtitle(getWorkOrExamDetailBean.getName());
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // used, and the overview grid cannot be opened.
        setHasOptionsMenu(true);
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_course_exam_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts in the question view with the grid hidden, which is the state the menu toggle
        // expects.
        rlContent.setVisibility(View.VISIBLE);
        llAllExam.setVisibility(View.INVISIBLE);
        // All later navigation depends on the adapter and layout manager that setDataToView
        // creates.
        if (diyWorkOrExamBean != null) {
            setDataToView();
        } else {
            // Error path. The adapter stays null, so buttons and the menu do nothing, and
            // confirming exit finishes the activity without saving.
            final SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
            dialog.setTitleText("提示");
            dialog.setContentText("获取考试内容发生错误");
            dialog.showCancelButton(false);
            dialog.setConfirmText("OK");
            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered from start to stop, so exit messages posted while the fragment is stopped are
        // not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Total countdown in milliseconds, set in setDataToView from the attempt's count time in
     * minutes.
     */
    private long MILLIS_IN_FUTURE = 0l;                             //倒计时总时长
    /**
     * Tick step. onTick adds this fixed amount to usedTime on each tick instead of reading
     * millisUntilFinished.
     */
    private long COUNT_DOWN_INTERVAL = 1000L;                        //间隔一秒
    private CountTime countTime = null;                              //倒计时
    /**
     * Milliseconds counted by timer ticks. The save paths turn it into the minutes that remain.
     */
    private long usedTime = 0l;                                      //已经使用的时间

    /**
     * 显示退出信息
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityExit(CourseExamExitMessage event) {
        // Builds the exit dialog once and shows it for each message. Cancel goes back to
        // answering. Confirm saves the current answers with status 1 and then finishes through
        // SaveAnswerTask.
        if (exitDialog == null) {
            exitDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
            exitDialog.setTitleText("提示").setContentText("您还未提交作业，继续退出将为您保存答案").setCancelText("继续答题").setConfirmText("退出")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            exitDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            exitDialog.dismiss();
                            // No adapter means no paper was loaded, so the activity is finished
                            // with nothing to save.
                            if (adapter == null) {
                                getActivity().finish();
                                return;
                            }
                            currentDataList = adapter.getCurrentDataList();
                            // Each question becomes one object holding its id, type id and answer.
                            // A non-null short answer is sent as it is. Otherwise the selected
                            // options are joined with "|" in order A to D, so A and C give "1|3"
                            // and no selection gives "".
                            JSONArray ja = new JSONArray();
                            try {
                                for (int i = 0; i < currentDataList.size(); i++) {
                                    JSONObject jo = new JSONObject();
                                    jo.put("praxisId", String.valueOf(currentDataList.get(i).getId()));
                                    jo.put("ptypeId", String.valueOf(currentDataList.get(i).getTypeId()));
                                    if (currentDataList.get(i).getShortAnswer() != null) {
                                        jo.put("answer", currentDataList.get(i).getShortAnswer());
                                    } else {
                                        String answer = "";
                                        if (currentDataList.get(i).isA()) {
                                            if (TextUtils.isEmpty(answer)) {
                                                answer = answer + "1";
                                            } else {
                                                answer = answer + "|1";
                                            }
                                        }
                                        if (currentDataList.get(i).isB()) {
                                            if (TextUtils.isEmpty(answer)) {
                                                answer = answer + "2";
                                            } else {
                                                answer = answer + "|2";
                                            }
                                        }
                                        if (currentDataList.get(i).isC()) {
                                            if (TextUtils.isEmpty(answer)) {
                                                answer = answer + "3";
                                            } else {
                                                answer = answer + "|3";
                                            }
                                        }
                                        if (currentDataList.get(i).isD()) {
                                            if (TextUtils.isEmpty(answer)) {
                                                answer = answer + "4";
                                            } else {
                                                answer = answer + "|4";
                                            }
                                        }
                                        jo.put("answer", answer);
                                    }
                                    ja.put(jo);
                                }
                                Log.e("jajo", "onClick: " + ja.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // 0 = 不限时, 1 = 暂存, 2 = 提交
                            if (getWorkOrExamAttempBean.getCountTime() == 0) {
                                // 不限时
                                new SaveAnswerTask(getWorkOrExamAttempBean.getId(), ja.toString(), String.valueOf(1), String.valueOf(getWorkOrExamAttempBean.getCountTime())).execute();
                            } else {
                                // 限时试题, 计算剩余时间
                                long countTime = getWorkOrExamAttempBean.getCountTime();
                                // Remaining seconds come from minutes and counted ticks. With a
                                // count time of 30 and usedTime of 125000, this gives 1800 - 125 =
                                // 1675. The next line sends 1675 / 60 = 27 whole minutes, and the
                                // 55 leftover seconds are dropped.
                                long leftTime = countTime * 60 - usedTime / 1000;
                                new SaveAnswerTask(getWorkOrExamAttempBean.getId(), ja.toString(), String.valueOf(1), String.valueOf(leftTime / 60)).execute();
                            }
                        }
                    });
        }
        // Shown on every exit message. Listeners attached when the dialog was first built keep
        // working because they read fields and not locals.
        exitDialog.show();
    }

    /**
     * 设置数据
     */
    public void setDataToView() {
        // Answer i is applied to paper content i, so both lists must be in the same order and the
        // paper list must be at least as long. Empty answers leave the question untouched.
        List<DiyWorkOrExamBean.UserAnswerBean> userAnswers = diyWorkOrExamBean.getUserAnswers();
        if (userAnswers != null && !userAnswers.isEmpty()) {
            for (int i = 0; i < userAnswers.size(); i++) {
                if (!TextUtils.isEmpty(userAnswers.get(i).getAnswer())) {
                    // Only the listed option strings set the A to D flags. For example, "2|4" sets
                    // B and D.
                    if ("1".equals(userAnswers.get(i).getAnswer())) {
                        diyWorkOrExamBean.getPaperContents().get(i).setA(true);
                    } else if ("2".equals(userAnswers.get(i).getAnswer())) {
                        diyWorkOrExamBean.getPaperContents().get(i).setB(true);
                    } else if ("3".equals(userAnswers.get(i).getAnswer())) {
                        diyWorkOrExamBean.getPaperContents().get(i).setC(true);
                    } else if ("4".equals(userAnswers.get(i).getAnswer())) {
                        diyWorkOrExamBean.getPaperContents().get(i).setD(true);
                    } else if ("1|2".equals(userAnswers.get(i).getAnswer())) {
                        diyWorkOrExamBean.getPaperContents().get(i).setA(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setB(true);
                    } else if ("2|3".equals(userAnswers.get(i).getAnswer())) {
                        diyWorkOrExamBean.getPaperContents().get(i).setB(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setC(true);
                    } else if ("3|4".equals(userAnswers.get(i).getAnswer())) {
                        diyWorkOrExamBean.getPaperContents().get(i).setC(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setD(true);
                    } else if ("1|3".equals(userAnswers.get(i).getAnswer())) {
                        diyWorkOrExamBean.getPaperContents().get(i).setA(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setC(true);
                    } else if ("1|4".equals(userAnswers.get(i).getAnswer())) {
                        diyWorkOrExamBean.getPaperContents().get(i).setA(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setD(true);
                    } else if ("2|4".equals(userAnswers.get(i).getAnswer())) {
                        diyWorkOrExamBean.getPaperContents().get(i).setB(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setD(true);
                    } else if ("1|2|3".equals(userAnswers.get(i).getAnswer())) {
                        diyWorkOrExamBean.getPaperContents().get(i).setA(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setB(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setC(true);
                    } else if ("2|3|4".equals(userAnswers.get(i).getAnswer())) {
                        diyWorkOrExamBean.getPaperContents().get(i).setB(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setC(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setD(true);
                    } else if ("1|2|4".equals(userAnswers.get(i).getAnswer())) {
                        diyWorkOrExamBean.getPaperContents().get(i).setA(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setB(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setD(true);
                    } else if ("1|3|4".equals(userAnswers.get(i).getAnswer())) {
                        diyWorkOrExamBean.getPaperContents().get(i).setA(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setC(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setD(true);
                    } else if ("1|2|3|4".equals(userAnswers.get(i).getAnswer())) {
                        diyWorkOrExamBean.getPaperContents().get(i).setA(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setB(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setC(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setD(true);
                    } else {
                        // Any string that matches none of the listed combinations, including
                        // options in another order such as "2|1", is restored as a short answer.
                        diyWorkOrExamBean.getPaperContents().get(i).setShortAnswer(userAnswers.get(i).getAnswer());
                    }
                }
            }
        }
        // 设置为横向滚动列表
        lm = new LinearLayoutManager(getActivity()) {

            // Both directions return false so the user cannot swipe between questions. The buttons
            // and grid move the list with scrollToPositionWithOffset, which still works.
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        // Horizontal orientation places one question per screen width, so the first visible item
        // is the current question.
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(lm);
        // The adapter gets the same list that the saved answers were just restored into. Its
        // getCurrentDataList is what all save paths read.
        adapter = new CourseExamDetailListAdapter(getActivity(), diyWorkOrExamBean.getPaperContents());
        recyclerView.setAdapter(adapter);

        // 设置当前数目
        currentNum.setText("1" + "/" + diyWorkOrExamBean.getPaperContents().size());

        // 根据CountTime, 判断是否为限时试题
        if (getWorkOrExamAttempBean.getCountTime() == 0) {
            // 不限时
            leftTime.setText("不限时");
        } else {
            // 用户设置时间单位为分钟
            leftTime.setText("倒计时开始");
            // Converts minutes to milliseconds. A 45-minute limit gives 45 * 60 * 1000 = 2700000.
            MILLIS_IN_FUTURE = getWorkOrExamAttempBean.getCountTime() * 60 * 1000;
            countTime = new CountTime(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
            // The timer is created only for timed attempts, so countTime stays null in untimed
            // mode. onDestroy and onSuccess check for that.
            countTime.start();
        }

        // 设置答题进度条
        pbPercent.setProgress((int) ((1.0 / diyWorkOrExamBean.getPaperContents().size()) * 100));
        // 判断题目数量
        if (diyWorkOrExamBean.getPaperContents().size() == 1) {
            // 只有一道题目
            btnLast.setVisibility(View.GONE);
            // A paper with one question has no navigation, so only the submit button is offered.
            btnNext.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
        } else {
            // With several questions the view starts on the first one, where next is shown and
            // submit stays hidden until the last question.
            btnLast.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * 销毁时取消倒计时
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from writing to the text view, and onFinish from opening a
        // dialog, after the fragment is destroyed.
        if (countTime != null) {
            countTime.cancel();
        }
    }

    /**
     * 倒计时计时器
     */
    class CountTime extends CountDownTimer {

        /**
         * Total duration in milliseconds, used with the outer usedTime to work out the remaining
         * seconds.
         */
        private long pTotalTime = 0L;
        /**
         * Remaining whole seconds, recomputed on each tick.
         */
        private long pLeftTime = 0L;

        public CountTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            pTotalTime = millisInFuture;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Time is tracked by counting ticks. With a total of 5400000 and 61 ticks, usedTime is
            // 61000 and pLeftTime is 5339 seconds, which is 88 minutes and 59 seconds.
            usedTime += COUNT_DOWN_INTERVAL;
            pLeftTime = (pTotalTime - usedTime) / 1000;
            long hour = 0;
            long minute = pLeftTime / 60;
            long secend = pLeftTime % 60;
            // Hours are split out only at 60 minutes or more. 88 minutes becomes 1 hour and 28
            // minutes, shown as "1时28分59秒". Below an hour, only minutes and seconds are shown.
            if (minute >= 60) {
                hour = minute / 60;
                minute = minute % 60;
            }
            if (hour != 0) {
                leftTime.setText(String.valueOf(hour) + "时" + String.valueOf(minute) + "分" + String.valueOf(secend) + "秒");
            } else {
                leftTime.setText(String.valueOf(minute) + "分" + String.valueOf(secend) + "秒");
            }
        }

        @Override
        public void onFinish() {
            // Builds the answer JSON the same way as the exit and submit paths, then forces a
            // submit through a dialog that cannot be dismissed.
            currentDataList = adapter.getCurrentDataList();
            JSONArray ja = new JSONArray();
            try {
                for (int i = 0; i < currentDataList.size(); i++) {
                    JSONObject jo = new JSONObject();
                    jo.put("praxisId", String.valueOf(currentDataList.get(i).getId()));
                    jo.put("ptypeId", String.valueOf(currentDataList.get(i).getTypeId()));
                    if (currentDataList.get(i).getShortAnswer() != null) {
                        jo.put("answer", currentDataList.get(i).getShortAnswer());
                    } else {
                        String answer = "";
                        if (currentDataList.get(i).isA()) {
                            if (TextUtils.isEmpty(answer)) {
                                answer = answer + "1";
                            } else {
                                answer = answer + "|1";
                            }
                        }
                        if (currentDataList.get(i).isB()) {
                            if (TextUtils.isEmpty(answer)) {
                                answer = answer + "2";
                            } else {
                                answer = answer + "|2";
                            }
                        }
                        if (currentDataList.get(i).isC()) {
                            if (TextUtils.isEmpty(answer)) {
                                answer = answer + "3";
                            } else {
                                answer = answer + "|3";
                            }
                        }
                        if (currentDataList.get(i).isD()) {
                            if (TextUtils.isEmpty(answer)) {
                                answer = answer + "4";
                            } else {
                                answer = answer + "|4";
                            }
                        }
                        jo.put("answer", answer);
                    }
                    ja.put(jo);
                }
                Log.e("jajo", "onClick: " + ja.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The dialog is built once. Its listener captures this call's ja, which is effectively
            // final.
            if (timeOutDialog == null) {
                timeOutDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
                timeOutDialog.setTitleText("提示");
                timeOutDialog.setContentText("考试时间已到，请及时交卷，否则作答无效");
                // Touching outside and pressing back are both disabled, so the only way out is the
                // submit button.
                timeOutDialog.setCanceledOnTouchOutside(false);
                timeOutDialog.setCancelable(false);
                timeOutDialog.setConfirmText("交卷");
                timeOutDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        timeOutDialog.dismiss();
                        // Sends with status 2 and a remaining time of 0, because the full limit
                        // has run out.
                        new SaveAnswerTask(getWorkOrExamAttempBean.getId(), ja.toString(), String.valueOf(2), String.valueOf(0)).execute();
                    }
                });
            }
            timeOutDialog.show();
        }
    }

    /**
     * Timeout dialog kept across calls to onFinish so it is built only once.
     */
    private SweetAlertDialog timeOutDialog = null;

    @Override
    public void requestData() {
        super.requestData();
    }

    /**
     * Handles previous, mark, next and submit. It does nothing until setDataToView has created the
     * layout manager and adapter.
     */
    @OnClick({R.id.btn_last, R.id.ll_mark, R.id.btn_next, R.id.btn_submit})
    public void onClick(View v) {
        if (lm == null || adapter == null) {
            return;
        }
        // 先获取当前是哪一道题
        currentPosition = lm.findFirstVisibleItemPosition();
        switch (v.getId()) {
            case R.id.btn_last:
                // Moves back one question. At zero-based position 2 it scrolls to 1. The counter
                // shows currentPosition as the new one-based number, "2/N", and progress is set to
                // 2/N.
                if (currentPosition - 1 >= 0) {
                    lm.scrollToPositionWithOffset(currentPosition - 1, 0);
                    btnLast.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.GONE);
                    currentDataList = adapter.getCurrentDataList();
                    if (!currentDataList.get(currentPosition - 1).isMark()) {
                        ivIsMark.setImageLevel(0);
                        btnMark.setText("标记");
                    } else {
                        ivIsMark.setImageLevel(1);
                        btnMark.setText("已标记");
                    }
                    currentNum.setText(currentPosition + "/" + diyWorkOrExamBean.getPaperContents().size());
                    double percent = currentPosition * 1.0 / diyWorkOrExamBean.getPaperContents().size();
                    Log.e("percent", "onClick: " + percent);
                    pbPercent.setProgress((int) (percent * 100));
                } else {
                    // Already on the first question, so the view is not scrolled. The counter is
                    // reset to "1/N" and progress to 1/N.
                    ToastUtil.showDiyToast(getActivity(), "已经是第一题了");
                    btnLast.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.GONE);
                    currentNum.setText("1/" + diyWorkOrExamBean.getPaperContents().size());
                    double percent = 1 * 1.0 / diyWorkOrExamBean.getPaperContents().size();
                    pbPercent.setProgress((int) (percent * 100));
                }
                break;

            // Toggles the mark on the current question's bean and updates the indicator to match.
            // The grid later draws marked questions in blue.
            case R.id.ll_mark:
                // 标记按钮点击
                currentDataList = adapter.getCurrentDataList();
                if (!currentDataList.get(currentPosition).isMark()) {
                    // 未设置标记
                    currentDataList.get(currentPosition).setMark(true);
                    ivIsMark.setImageLevel(1);
                    btnMark.setText("已标记");
                } else {
                    currentDataList.get(currentPosition).setMark(false);
                    ivIsMark.setImageLevel(0);
                    btnMark.setText("标记");
                }
                break;

            case R.id.btn_next:
                // Moves forward one question. With 5 questions, positions 0 to 2 take this branch
                // and land on questions 2 to 4. Position 3 takes the next branch, and position 4
                // matches neither branch, so nothing changes.
                if (currentPosition + 1 < diyWorkOrExamBean.getPaperContents().size() - 1) {
                    lm.scrollToPositionWithOffset(currentPosition + 1, 0);
                    btnLast.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.GONE);
                    currentDataList = adapter.getCurrentDataList();
                    if (!currentDataList.get(currentPosition + 1).isMark()) {
                        ivIsMark.setImageLevel(0);
                        btnMark.setText("标记");
                    } else {
                        ivIsMark.setImageLevel(1);
                        btnMark.setText("已标记");
                    }
                    // Addition runs left to right, so currentPosition + 2 is added as numbers
                    // before the string is joined. At position 0 the counter shows "2/5".
                    currentNum.setText(currentPosition + 2 + "/" + diyWorkOrExamBean.getPaperContents().size());
                    double percent = (currentPosition + 2) * 1.0 / diyWorkOrExamBean.getPaperContents().size();
                    pbPercent.setProgress((int) (percent * 100));
                } else if (currentPosition + 1 == diyWorkOrExamBean.getPaperContents().size() - 1) {
                    lm.scrollToPositionWithOffset(currentPosition + 1, 0);
                    btnLast.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.VISIBLE);
                    currentDataList = adapter.getCurrentDataList();
                    if (!currentDataList.get(currentPosition + 1).isMark()) {
                        ivIsMark.setImageLevel(0);
                        btnMark.setText("标记");
                    } else {
                        ivIsMark.setImageLevel(1);
                        btnMark.setText("已标记");
                    }
                    currentNum.setText(diyWorkOrExamBean.getPaperContents().size() + "/" + diyWorkOrExamBean.getPaperContents().size());
                    pbPercent.setProgress(100);
                }
                break;
            // Serialises every question's answer and stores the result in submitAnswers before
            // asking for confirmation.
            case R.id.btn_submit:
                currentDataList = adapter.getCurrentDataList();
                JSONArray ja = new JSONArray();
                try {
                    for (int i = 0; i < currentDataList.size(); i++) {
                        JSONObject jo = new JSONObject();
                        jo.put("praxisId", String.valueOf(currentDataList.get(i).getId()));
                        jo.put("ptypeId", String.valueOf(currentDataList.get(i).getTypeId()));
                        if (currentDataList.get(i).getShortAnswer() != null) {
                            jo.put("answer", currentDataList.get(i).getShortAnswer());
                        } else {
                            String answer = "";
                            if (currentDataList.get(i).isA()) {
                                if (TextUtils.isEmpty(answer)) {
                                    answer = answer + "1";
                                } else {
                                    answer = answer + "|1";
                                }
                            }
                            if (currentDataList.get(i).isB()) {
                                if (TextUtils.isEmpty(answer)) {
                                    answer = answer + "2";
                                } else {
                                    answer = answer + "|2";
                                }
                            }
                            if (currentDataList.get(i).isC()) {
                                if (TextUtils.isEmpty(answer)) {
                                    answer = answer + "3";
                                } else {
                                    answer = answer + "|3";
                                }
                            }
                            if (currentDataList.get(i).isD()) {
                                if (TextUtils.isEmpty(answer)) {
                                    answer = answer + "4";
                                } else {
                                    answer = answer + "|4";
                                }
                            }
                            jo.put("answer", answer);
                        }
                        ja.put(jo);
                    }
                    Log.e("jajo", "onClick: " + ja.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                submitAnswers = ja.toString();
                // The submit dialog is built once. On confirm it sends status 2 with the remaining
                // minutes, or with 0 when the attempt is untimed.
                if (submitDialog == null) {
                    submitDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
                    submitDialog.setTitleText("提示");
                    submitDialog.setContentText("请确认已完成全部作业再提交");
                    submitDialog.setCancelText("再答一会");
                    submitDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            submitDialog.dismiss();
                        }
                    });
                    submitDialog.setConfirmText("提交");
                    submitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            submitDialog.dismiss();
                            // 0 = 不限时, 1 = 暂存, 2 = 提交
                            if (getWorkOrExamAttempBean.getCountTime() == 0) {
                                // 不限时
                                new SaveAnswerTask(getWorkOrExamAttempBean.getId(), submitAnswers, String.valueOf(2), String.valueOf(getWorkOrExamAttempBean.getCountTime())).execute();
                            } else {
                                // 限时试题, 计算剩余时间
                                long countTime = getWorkOrExamAttempBean.getCountTime();
                                // Same remaining-time calculation as the exit path. For example,
                                // 60 minutes with 600000 ms used gives 3600 - 600 = 3000 seconds,
                                // sent as 50 minutes.
                                long leftTime = countTime * 60 - usedTime / 1000;
                                new SaveAnswerTask(getWorkOrExamAttempBean.getId(), submitAnswers, String.valueOf(2), String.valueOf(leftTime / 60)).execute();
                            }
                        }
                    });
                }
                submitDialog.show();
                break;
        }
    }

    /**
     * 上传保存答案
     */
    class SaveAnswerTask extends WorkTask<Void, Void, CommonBean<Integer>> {

        /**
         * Attempt id that addresses the save request.
         */
        private String pId = null;
        /**
         * JSON array text of all the answers.
         */
        private String pUserAnswer = null;
        // 1 = 暂存, 2 = 提交
        private String pSubmitStatus = null;
        // 当考试时间为"不限制"时，该值为0
        private String pCountTime = null;

        /**
         * All four values are passed as strings and sent unchanged to postSaveWorkAnswer.
         */
        public SaveAnswerTask(String id, String userAnswer, String sumbitStatus, String countTime) {
            pId = id;
            pUserAnswer = userAnswer;
            pSubmitStatus = sumbitStatus;
            pCountTime = countTime;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();

            // Progress dialog reused across requests. onSuccess and onFailure each dismiss it.
            if (requestDialog == null) {
                requestDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                requestDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                requestDialog.setTitleText("正在上传答案");
            }
            requestDialog.show();
        }

        @Override
        public CommonBean<Integer> workInBackground(Void... voids) throws TaskException {
            // Runs off the main thread and returns the server's response bean, or throws
            // TaskException, which is routed to onFailure.
            return UStudySdk.getInstance().postSaveWorkAnswer(pId, pUserAnswer, pSubmitStatus, pCountTime);
        }

        @Override
        protected void onSuccess(CommonBean<Integer> stringCommonBean) {
            super.onSuccess(stringCommonBean);
            // The refresh event is posted for every response that arrives, whatever its status.
            if (requestDialog != null) {
                requestDialog.dismiss();
            }
            // 通知刷新作业和考试列表, 传递event
            EventBus.getDefault().post(new RefreshWorkOrExamListEvent());
            // The request counts as a success only when the status is 200 and the result is 0. In
            // that case the timer stops so no timeout dialog can follow.
            if (stringCommonBean.getStatus() == 200 && stringCommonBean.getResult() != null && stringCommonBean.getResult() == 0) {
                if (countTime != null) {
                    countTime.cancel();
                }
                leftTime.setText("已提交");
                String tip = null;
                // The toast text depends on the status that was sent. "1" means the answers were
                // saved and "2" means they were submitted.
                if (pSubmitStatus.equals("1")) {
                    tip = "已暂存答案";
                } else if (pSubmitStatus.equals("2")) {
                    tip = "已提交答案";
                }
                ToastUtil.showDiyToast(getActivity(), tip);
                getActivity().finish();
            } else {
                // On any other response, the server's message is shown and the activity still
                // finishes.
                ToastUtil.showDiyToast(getActivity(), stringCommonBean.getMessage());
                getActivity().finish();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (requestDialog != null) {
                requestDialog.dismiss();
            }
            // A network or task error also ends the screen, after the exception message is shown.
            ToastUtil.showDiyToast(getActivity(), exception.getMessage());
            getActivity().finish();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Supplies the menu item that opens the overview grid.
        inflater.inflate(R.menu.course_work_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_all_work:
                // With no paper loaded there is nothing to show, so the item is ignored.
                if (adapter == null) {
                    break;
                }
                if (rlContent.getVisibility() == View.VISIBLE) {
                    rlContent.setVisibility(View.INVISIBLE);
                    llAllExam.setVisibility(View.VISIBLE);
                    currentDataList = adapter.getCurrentDataList();
                    Log.e("currentDataList", "onOptionsItemSelected: " + currentDataList.size());
                    // A new adapter is built on every opening, so the cells reflect the current
                    // answers and marks.
                    RGAdapter rgAdapter = new RGAdapter(currentDataList);
                    rgAllExam.setAdapter(rgAdapter);
                    rgAllExam.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Jumps to the tapped question. With 5 questions, tapping position 4
                            // shows "5/5" with 100% progress and swaps next for submit. The last
                            // button's visibility is left unchanged.
                            if (adapter.getCurrentDataList().get(position).isMark()) {
                                ivIsMark.setImageLevel(1);
                                btnMark.setText("已标记");
                            } else {
                                ivIsMark.setImageLevel(0);
                                btnMark.setText("标记");
                            }
                            currentNum.setText(position + 1 + "/" + diyWorkOrExamBean.getPaperContents().size());
                            double percent = (position + 1) * 1.0 / diyWorkOrExamBean.getPaperContents().size();
                            pbPercent.setProgress((int) (percent * 100));
                            lm.scrollToPositionWithOffset(position, 0);
                            rlContent.setVisibility(View.VISIBLE);
                            llAllExam.setVisibility(View.INVISIBLE);
                            if (position + 1 == currentDataList.size()) {
                                btnNext.setVisibility(View.GONE);
                                btnSubmit.setVisibility(View.VISIBLE);
                            } else {
                                btnNext.setVisibility(View.VISIBLE);
                                btnSubmit.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    // The grid is already showing, so the item returns to the question view
                    // without scrolling.
                    rlContent.setVisibility(View.VISIBLE);
                    llAllExam.setVisibility(View.INVISIBLE);
                }
                break;
        }
        // Every item is reported as handled, including items this switch does not match.
        return true;
    }

    /**
     * Grid adapter over the adapter's live question list. Each cell shows the question number and
     * a colour for its state.
     */
    class RGAdapter extends BaseAdapter {

        public List<DiyWorkOrExamBean.PaperContentBean> pList;

        public RGAdapter(List<DiyWorkOrExamBean.PaperContentBean> list) {
            pList = list;
        }

        @Override
        public int getCount() {
            // The count is the list size, so an empty paper gives an empty grid.
            return !pList.isEmpty() ? pList.size() : 0;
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
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_work_rg_adapter, parent, false);
            TextView positionNum = (TextView) itemView.findViewById(R.id.tv_position);
            // Cell labels are one-based, so position 0 shows "1".
            positionNum.setText("" + (position + 1));
            ImageView icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            // Marking takes priority. A marked question is blue even when answered. An unmarked
            // question with no short answer and no selected option is white. Any other question is
            // gray.
            if (pList.get(position).isMark()) {
                icon.setImageResource(R.drawable.icon_round_blue);
            } else if (TextUtils.isEmpty(pList.get(position).getShortAnswer()) && !pList.get(position).isA() && !pList.get(position).isB() && !pList.get(position).isC() && !pList.get(position).isD()) {
                icon.setImageResource(R.drawable.icon_round_white);
            } else {
                icon.setImageResource(R.drawable.icon_round_gray);
            }
            return itemView;
        }
    }
}
