/*
 * Runs one homework or exam attempt, showing the paper one question at a time in a horizontal
 * RecyclerView that the user cannot scroll, so questions change only through the buttons or the
 * overview grid. onCreate reads the three beans from the arguments, and onViewCreated calls
 * setDataToView, which copies saved answers into the question flags, builds lm and adapter, and
 * starts CountTime when there is a time limit. Draft saving (CourseWorkExitMessage), manual submit
 * and timer expiry each turn the adapter's current list into a JSON array and run SaveAnswerTask.
 * SaveAnswerTask uploads through UStudySdk, posts RefreshWorkOrExamListEvent and finishes the
 * activity. usedTime, which only CountTime advances, is shared with the save paths to report the
 * remaining minutes.
 */
package rzx.kaixuetang.ui.course.detail.work;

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
import rzx.kaixuetang.common.bus.CourseWorkExitMessage;
import rzx.kaixuetang.common.bus.RefreshWorkOrExamListEvent;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.widge.ReMeasureGridView;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * 做作业-答题-主界面
 */

public class WorkDetailFragment extends ABaseFragment {

    /**
     * onCreate reads the beans from the arguments under the first three keys.
     */
    public static String PARAM_WORK_DETAIL_BEAN = "param_work_detail_bean";
    public static String PARAM_ATTEMP_BEAN = "param_attemp_bean";
    public static String PARAM_DIY_WORK_BEAN = "param_work_bean";
    public static String PARAM_CURRENT_POSITION = "param_current_position";

    private CourseWorkDetailListAdapter adapter;
    private LinearLayoutManager lm;
    /**
     * Provides only the action bar title and subtitle.
     */
    private GetWorkOrExamDetailBean getWorkOrExamDetailBean = null;
    /**
     * Holds the paper's questions and the user's saved answers; if it is null the paper is never
     * shown.
     */
    private DiyWorkOrExamBean diyWorkOrExamBean = null;
    /**
     * Supplies the answer-record id sent with every save, and getCountTime(), the limit in
     * minutes, where 0 means untimed.
     */
    private GetWorkOrExamAttempBean getWorkOrExamAttempBean = null;
    /**
     * Each dialog is created on first use and reused after that, so its texts are set only once.
     */
    private SweetAlertDialog exitDialog = null;
    private SweetAlertDialog submitDialog = null;
    private SweetAlertDialog requestDialog = null;
    private ActionBar ab = null;
    /**
     * The time limit in milliseconds, set in setDataToView; for example a 45 minute limit gives 45
     * * 60 * 1000 = 2,700,000.
     */
    private long MILLIS_IN_FUTURE = 0;
    private long COUNT_DOWN_INTERVAL = 1000;
    /**
     * Stays null for an untimed paper, so every cancel call checks it first.
     */
    private CountTime countTime = null;
    /**
     * Elapsed milliseconds, advanced by 1000 on each CountTime tick; the save paths subtract it
     * from the limit to report the time left.
     */
    private long usedTime = 0;

    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_num)
    TextView currentNum;
    @BindView(R.id.tv_time)
    TextView leftTime;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.btn_last)
    TextView btnLast;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.btn_mark)
    TextView btnMark;
    @BindView(R.id.btn_submit)
    ImageView btnSubmit;
    @BindView(R.id.course_percent_bar)
    ProgressBar pbPercent;
    @BindView(R.id.iv_mark)
    ImageView ivIsMark;
    private SweetAlertDialog timeOutDialog = null;
    @BindView(R.id.ll_all_work)
    LinearLayout llAllWork;
    @BindView(R.id.rg_all_work)
    ReMeasureGridView rgAllWork;
    /**
     * Reloaded from the adapter just before each use, so it holds the latest flags set while
     * answering.
     */
    List<DiyWorkOrExamBean.PaperContentBean> currentDataList;

    /**
     * Index that lm reports as first visible, read again on every button click and treated as the
     * question on screen.
     */
    private int currentPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing key leaves its bean null; a missing paper bean is caught in onViewCreated,
        // which then shows an error dialog.
        if (getArguments() != null) {
            getWorkOrExamDetailBean = (GetWorkOrExamDetailBean) getArguments().get(PARAM_WORK_DETAIL_BEAN);
            getWorkOrExamAttempBean = (GetWorkOrExamAttempBean) getArguments().get(PARAM_ATTEMP_BEAN);
            diyWorkOrExamBean = (DiyWorkOrExamBean) getArguments().get(PARAM_DIY_WORK_BEAN);
        }

        // The host is assumed to be a BaseActivity so that its support action bar can be reached.
        BaseActivity activity = (BaseActivity) getActivity();
        ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setTitle(getWorkOrExamDetailBean.getRefSubName());
            ab.setSubtitle(getWorkOrExamDetailBean.getName());
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // Required for onCreateOptionsMenu to run and add the menu item that opens the
        // all-questions grid.
        setHasOptionsMenu(true);
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_course_work_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts on the question view with the grid hidden; onOptionsItemSelected switches between
        // the two.
        rlContent.setVisibility(View.VISIBLE);
        llAllWork.setVisibility(View.INVISIBLE);
        // Without the paper bean, lm and adapter stay null, so onClick and the menu do nothing and
        // the exit handler just finishes the activity.
        if (diyWorkOrExamBean != null) {
            setDataToView();
        } else {
            final SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
            dialog.setTitleText("提示");
            dialog.setContentText("获取作业内容发生错误");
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
        // Registering in onStart and unregistering in onStop means exit messages are handled only
        // while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityExit(CourseWorkExitMessage event) {
        if (exitDialog == null) {
            exitDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
            exitDialog.setTitleText("提示").setContentText("您还未提交作业，继续退出将为您保存答案").setCancelText("继续答题")
                    .setConfirmText("退出").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    exitDialog.dismiss();
                }
            }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    exitDialog.dismiss();
                    // With no adapter there are no answers to save, so the activity simply closes.
                    if (adapter == null) {
                        getActivity().finish();
                        return;
                    }
                    currentDataList = adapter.getCurrentDataList();

                    // Each question becomes {praxisId, ptypeId, answer}. Short-answer text is used
                    // when present; otherwise the chosen options A–D become 1–4 in that order,
                    // joined by '|', e.g. A and C give "1|3" and no choice gives "". setDataToView
                    // parses the same format back.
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
                                        answer += "1";
                                    } else {
                                        answer += "|1";
                                    }
                                }
                                if (currentDataList.get(i).isB()) {
                                    if (TextUtils.isEmpty(answer)) {
                                        answer += "2";
                                    } else {
                                        answer += "|2";
                                    }
                                }
                                if (currentDataList.get(i).isC()) {
                                    if (TextUtils.isEmpty(answer)) {
                                        answer += "3";
                                    } else {
                                        answer += "|3";
                                    }
                                }
                                if (currentDataList.get(i).isD()) {
                                    if (TextUtils.isEmpty(answer)) {
                                        answer += "4";
                                    } else {
                                        answer += "|4";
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

                    // Untimed papers send 0. Otherwise the time left in seconds is limit*60 −
                    // usedTime/1000, sent as whole minutes; e.g. limit 30 and usedTime 125,000
                    // give 1800 − 125 = 1675 s, sent as "27" (the 55 s left over are dropped).
                    if (getWorkOrExamAttempBean.getCountTime() == 0) {
                        new SaveAnswerTask(getWorkOrExamAttempBean.getId(), ja.toString(), String.valueOf(1), String.valueOf(getWorkOrExamAttempBean.getCountTime())).execute();
                    } else {
                        long timeLong = getWorkOrExamAttempBean.getCountTime() * 60 - (usedTime / 1000);
                        new SaveAnswerTask(getWorkOrExamAttempBean.getId(), ja.toString(), String.valueOf(1), String.valueOf(timeLong / 60)).execute();
                    }
                }
            });
        }
        exitDialog.show();
    }

    public void setDataToView() {
        // Saved answer i is applied to question i, so the two lists are taken to be in the same
        // order; flags are only set to true here, never cleared.
        List<DiyWorkOrExamBean.UserAnswerBean> userAnswers = diyWorkOrExamBean.getUserAnswers();
        //如果不为空，需要根据用户答案回显数据
        if (userAnswers != null && !userAnswers.isEmpty()) {
            for (int i = 0; i < userAnswers.size(); i++) {
                //判断用户答案
                if (!TextUtils.isEmpty(userAnswers.get(i).getAnswer())) {
                    // Only single options and ascending combinations such as "1|3" become option
                    // flags, which matches the order the save code writes; a string like "2|1"
                    // falls to the short-answer branch.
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
                        // Any other non-empty string is restored as short-answer text.
                        diyWorkOrExamBean.getPaperContents().get(i).setShortAnswer(userAnswers.get(i).getAnswer());
                    }
                }
            }
        }
        // Both scroll directions are blocked, so the user can move only through
        // scrollToPositionWithOffset in onClick and in the grid handler.
        lm = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(lm);
        adapter = new CourseWorkDetailListAdapter(getActivity(), diyWorkOrExamBean.getPaperContents());
        recyclerView.setAdapter(adapter);
        // Navigation starts on question 1, and the counter shows its position as 1-based.
        currentNum.setText("1/" + diyWorkOrExamBean.getPaperContents().size());
        // The countdown runs only when the attempt has a limit; untimed papers show a fixed label
        // and countTime stays null.
        if (getWorkOrExamAttempBean.getCountTime() == 0) {
            leftTime.setText("不限时");
        } else {
            leftTime.setText("倒计时开始");
            MILLIS_IN_FUTURE = getWorkOrExamAttempBean.getCountTime() * 60 * 1000;
            countTime = new CountTime(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
            countTime.start();
        }
        // Progress is the share of questions reached, truncated; for example 3 questions give
        // (int)(1/3*100) = 33.
        pbPercent.setProgress((int) (1d / diyWorkOrExamBean.getPaperContents().size() * 100));
        // A one-question paper is already on its last question, so Submit replaces the Last and
        // Next buttons at once.
        if (diyWorkOrExamBean.getPaperContents().size() == 1) {
            btnLast.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
        } else {
            btnLast.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views and dialogs after the fragment
        // is destroyed.
        if (countTime != null) {
            countTime.cancel();
        }
    }

    @Override
    public void requestData() {
        super.requestData();
    }

    /**
     * Every case reads the current question from lm, so this handler does nothing until
     * setDataToView has run.
     */
    @OnClick({R.id.btn_last, R.id.btn_next, R.id.ll_mark, R.id.btn_submit})
    public void onClick(View view) {
        if (lm == null || adapter == null) {
            return;
        }
        currentPosition = lm.findFirstVisibleItemPosition();
        double percent;
        switch (view.getId()) {
            case R.id.btn_last:
                //上一题
                if (currentPosition - 1 >= 0) {
                    lm.scrollToPositionWithOffset(currentPosition - 1, 0);
                    btnLast.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.GONE);

                    // The mark icon and label follow the flag of the question being moved to.
                    currentDataList = adapter.getCurrentDataList();
                    if (!currentDataList.get(currentPosition - 1).isMark()) {
                        //没有标记
                        ivIsMark.setImageLevel(0);
                        btnMark.setText("标记");
                    } else {
                        ivIsMark.setImageLevel(1);
                        btnMark.setText("已标记");
                    }
                    currentNum.setText(currentPosition + "/" + diyWorkOrExamBean.getPaperContents().size());
                    percent = (currentPosition * 1d / diyWorkOrExamBean.getPaperContents().size());
                    Log.e("percent", "onClick: " + percent);
                    pbPercent.setProgress((int) (percent * 100));
                } else {
                    // Already on the first question: the view stays put and only the buttons,
                    // counter and progress are reset.
                    ToastUtil.showDiyToast(getActivity(), "已经是第一题了");
                    btnLast.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.GONE);
                    currentNum.setText("1/" + diyWorkOrExamBean.getPaperContents().size());
                    percent = (1d / diyWorkOrExamBean.getPaperContents().size());
                    pbPercent.setProgress((int) (percent * 100));
                }
                break;
            case R.id.btn_next:
                // The target index currentPosition + 1 comes before the last index; its number is
                // currentPosition + 2. For example with 5 questions at index 2 the target is 3 <
                // 4, so it shows "4/5" with progress 80.
                if (currentPosition + 1 < diyWorkOrExamBean.getPaperContents().size() - 1) {
                    lm.scrollToPositionWithOffset(currentPosition + 1, 0);
                    btnLast.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.GONE);
                    currentDataList = adapter.getCurrentDataList();
                    if (!currentDataList.get(currentPosition + 1).isMark()) {
                        //没有标记
                        ivIsMark.setImageLevel(0);
                        btnMark.setText("标记");
                    } else {
                        ivIsMark.setImageLevel(1);
                        btnMark.setText("已标记");
                    }
                    currentNum.setText((currentPosition + 2) + "/" + diyWorkOrExamBean.getPaperContents().size());
                    percent = ((currentPosition + 2) * 1d / diyWorkOrExamBean.getPaperContents().size());
                    pbPercent.setProgress((int) (percent * 100));
                } else if (currentPosition + 1 == diyWorkOrExamBean.getPaperContents().size() - 1) {
                    lm.scrollToPositionWithOffset(currentPosition + 1, 0);
                    btnLast.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.VISIBLE);
                    currentDataList = adapter.getCurrentDataList();
                    if (!currentDataList.get(currentPosition + 1).isMark()) {
                        //没有标记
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
            case R.id.ll_mark:
                //标记或取消标记
                currentDataList = adapter.getCurrentDataList();
                // Toggles the mark flag on the adapter's item, which the grid then draws in blue.
                if (!currentDataList.get(currentPosition).isMark()) {
                    currentDataList.get(currentPosition).setMark(true);
                    ivIsMark.setImageLevel(1);
                    btnMark.setText("已标记");
                } else {
                    currentDataList.get(currentPosition).setMark(false);
                    ivIsMark.setImageLevel(0);
                    btnMark.setText("标记");
                }
                break;
            case R.id.btn_submit:
                currentDataList = adapter.getCurrentDataList();

                // final because the confirm listener below captures it; the array is built when
                // Submit is tapped, not when the user confirms.
                final JSONArray ja = new JSONArray();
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
                                    answer += "1";
                                } else {
                                    answer += "|1";
                                }
                            }
                            if (currentDataList.get(i).isB()) {
                                if (TextUtils.isEmpty(answer)) {
                                    answer += "2";
                                } else {
                                    answer += "|2";
                                }
                            }
                            if (currentDataList.get(i).isC()) {
                                if (TextUtils.isEmpty(answer)) {
                                    answer += "3";
                                } else {
                                    answer += "|3";
                                }
                            }
                            if (currentDataList.get(i).isD()) {
                                if (TextUtils.isEmpty(answer)) {
                                    answer += "4";
                                } else {
                                    answer += "|4";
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

                // Texts and the cancel action are set once; only the confirm listener is bound
                // again on each tap.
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
                }
                // 每次都重新绑定，确保提交的是当前答案
                submitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        submitDialog.dismiss();
                        //上传答案
                        if (getWorkOrExamAttempBean.getCountTime() == 0) {
                            // Status "2" means a final submit; the remaining minutes are worked
                            // out the same way as for a draft.
                            new SaveAnswerTask(getWorkOrExamAttempBean.getId(), ja.toString(), String.valueOf(2), String.valueOf(getWorkOrExamAttempBean.getCountTime())).execute();
                        } else {
                            long timeLong = getWorkOrExamAttempBean.getCountTime() * 60 - (usedTime / 1000);
                            new SaveAnswerTask(getWorkOrExamAttempBean.getId(), ja.toString(), String.valueOf(2), String.valueOf(timeLong / 60)).execute();
                        }
                    }
                });
                submitDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.course_work_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_all_work:
                if (adapter == null) {
                    break;
                }
                // Opening the grid builds a new RGAdapter from the current list, so the icons show
                // the latest marks and answers.
                if (rlContent.getVisibility() == View.VISIBLE) {
                    rlContent.setVisibility(View.INVISIBLE);
                    llAllWork.setVisibility(View.VISIBLE);
                    currentDataList = adapter.getCurrentDataList();
                    Log.e("currentDataList", "onOptionsItemSelected: " + currentDataList.size());
                    RGAdapter rgAdapter = new RGAdapter(currentDataList);
                    rgAllWork.setAdapter(rgAdapter);
                    rgAllWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            //判断是否已标记
                            if (adapter.getCurrentDataList().get(position).isMark()) {
                                ivIsMark.setImageLevel(1);
                                btnMark.setText("已标记");
                            } else {
                                ivIsMark.setImageLevel(0);
                                btnMark.setText("标记");
                            }

                            currentNum.setText((position + 1) + "/" + diyWorkOrExamBean.getPaperContents().size());
                            double percent = (position + 1) * 1d / diyWorkOrExamBean.getPaperContents().size();
                            pbPercent.setProgress((int) (percent * 100));

                            lm.scrollToPositionWithOffset(position, 0);
                            rlContent.setVisibility(View.VISIBLE);
                            llAllWork.setVisibility(View.INVISIBLE);

                            // Submit takes the place of Next only when the chosen cell is the last
                            // question; btnLast is left as it was.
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
                    rlContent.setVisibility(View.VISIBLE);
                    llAllWork.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 保存答案
     */
    class SaveAnswerTask extends WorkTask<Void, Void, CommonBean<Integer>> {

        /**
         * The four strings are passed unchanged to postSaveWorkAnswer, in the same order they are
         * given.
         */
        private String pId = null;
        private String pUserAnswer = null;
        private String pSubmitStatus = null;
        private String pCountTime = null;

        /**
         * 构造函数
         *
         * @param id           答案表ID
         * @param userAnswer   用户答案
         * @param sumbitStatus 提交状态
         *                     1：暂存  2：提交
         * @param countTime    还剩余倒计时时长（分钟为单位）
         */
        public SaveAnswerTask(String id, String userAnswer, String sumbitStatus, String countTime) {
            this.pId = id;
            this.pUserAnswer = userAnswer;
            this.pSubmitStatus = sumbitStatus;
            this.pCountTime = countTime;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            // One progress dialog is shared by every save and shown while the request is running.
            if (requestDialog == null) {
                requestDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                (requestDialog).getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                (requestDialog).setTitleText("正在上传答案");
            }
            requestDialog.show();
        }

        @Override
        public CommonBean<Integer> workInBackground(Void... voids) throws TaskException {
            // Posts the answer record id, JSON answer array, submit status and remaining minutes
            // through UStudySdk.
            return UStudySdk.getInstance().postSaveWorkAnswer(this.pId, this.pUserAnswer, this.pSubmitStatus, this.pCountTime);
        }

        @Override
        protected void onSuccess(CommonBean<Integer> stringCommonBean) {
            super.onSuccess(stringCommonBean);

            if (requestDialog != null) {
                requestDialog.dismiss();
            }
            // Posted on every result, not only on success, so any list listening for it is
            // reloaded.
            EventBus.getDefault().post(new RefreshWorkOrExamListEvent());

            // The save counts as done only for status 200 with result 0; only then is the timer
            // stopped and the time label set to "已提交".
            if (stringCommonBean.getStatus() == 200 && stringCommonBean.getResult() != null
                    && stringCommonBean.getResult() == 0) {
                if (countTime != null) {
                    countTime.cancel();
                }
                leftTime.setText("已提交");
                String tip = null;
                // Only "1" (draft) and "2" (submit) are passed in this file, so one of the two
                // messages is always chosen.
                if (pSubmitStatus.equals("1")) {
                    tip = "已暂存答案";
                } else if (pSubmitStatus.equals("2")) {
                    tip = "已提交答案";
                }
                ToastUtil.showDiyToast(getActivity(), tip);
                getActivity().finish();
            } else {
                // On a rejected save the server's message is shown, and the screen still closes.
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
            ToastUtil.showDiyToast(getActivity(), exception.getMessage());
            // A failed request also closes the screen; the answers are not sent again from here.
            getActivity().finish();
        }
    }

    /**
     * 倒计时
     */
    class CountTime extends CountDownTimer {

        /**
         * pTotalTime is the full limit in milliseconds; pLeftTime is the seconds left, recomputed
         * on every tick.
         */
        private long pTotalTime = 0;
        private long pLeftTime = 0;

        public CountTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            pTotalTime = millisInFuture;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Time left comes from usedTime rather than millisUntilFinished, so the label matches
            // what the save paths report. For example with 3,900,000 ms and 5 ticks: 3895 s gives
            // m=64, s=55, then h=1, m=4, shown as "1时4分55秒".
            usedTime += COUNT_DOWN_INTERVAL;
            pLeftTime = (pTotalTime - usedTime) / 1000;
            long h = 0, m, s;
            m = pLeftTime / 60;
            s = pLeftTime % 60;
            if (m >= 60) {
                //小时
                h = m / 60;
                m = m % 60;
            }
            if (h != 0) {
                leftTime.setText(String.valueOf(h) + "时" + String.valueOf(m) + "分" + String.valueOf(s) + "秒");
            } else {
                leftTime.setText(String.valueOf(m) + "分" + String.valueOf(s) + "秒");
            }
        }

        @Override
        public void onFinish() {
            // At expiry the current answers are turned into JSON in the same format as the manual
            // save paths.
            currentDataList = adapter.getCurrentDataList();

            final JSONArray ja = new JSONArray();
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
                                answer += "1";
                            } else {
                                answer += "|1";
                            }
                        }
                        if (currentDataList.get(i).isB()) {
                            if (TextUtils.isEmpty(answer)) {
                                answer += "2";
                            } else {
                                answer += "|2";
                            }
                        }
                        if (currentDataList.get(i).isC()) {
                            if (TextUtils.isEmpty(answer)) {
                                answer += "3";
                            } else {
                                answer += "|3";
                            }
                        }
                        if (currentDataList.get(i).isD()) {
                            if (TextUtils.isEmpty(answer)) {
                                answer += "4";
                            } else {
                                answer += "|4";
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

            // The dialog cannot be cancelled or dismissed by touching outside it, so the only way
            // out is to submit with status "2" and 0 minutes left.
            if (timeOutDialog == null) {
                timeOutDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
                timeOutDialog.setTitleText("提示");
                timeOutDialog.setContentText("考试时间已到，请及时交卷，否则作答无效");
                timeOutDialog.setCanceledOnTouchOutside(false);
                timeOutDialog.setCancelable(false);
                timeOutDialog.setConfirmText("交卷");
                timeOutDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        timeOutDialog.dismiss();
                        new SaveAnswerTask(getWorkOrExamAttempBean.getId(), ja.toString(), String.valueOf(2), String.valueOf(0)).execute();
                    }
                });
            }
            timeOutDialog.show();
        }
    }

    /**
     * 所有作业展示的adapter
     */
    class RGAdapter extends BaseAdapter {

        /**
         * Holds the list it was given, so cells reflect any flag changes made to those items.
         */
        public List<DiyWorkOrExamBean.PaperContentBean> pList;

        public RGAdapter(List<DiyWorkOrExamBean.PaperContentBean> list) {
            this.pList = list;
        }

        @Override
        public int getCount() {
            // The count is the list size; an empty list gives an empty grid.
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
            // Each call inflates a new cell; convertView is not reused.
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_work_rg_adapter, parent, false);
            TextView positionNum = (TextView) itemView.findViewById(R.id.tv_position);
            positionNum.setText("" + (position + 1));
            ImageView icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            // Marked questions are blue whatever their answer; unmarked ones are white when they
            // have no short-answer text and no option chosen, and gray otherwise.
            if (pList.get(position).isMark()) {
                icon.setImageResource(R.drawable.icon_round_blue);
            } else {
                //没标记
                if (TextUtils.isEmpty(pList.get(position).getShortAnswer()) && !pList.get(position).isA() && !pList.get(position).isB() && !pList.get(position).isC() && !pList.get(position).isD()) {
                    //没标记，未做
                    icon.setImageResource(R.drawable.icon_round_white);
                } else {
                    //没标记， 已做
                    icon.setImageResource(R.drawable.icon_round_gray);
                }
            }
            return itemView;
        }
    }
}
