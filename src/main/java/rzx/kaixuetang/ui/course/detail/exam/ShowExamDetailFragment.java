/*
 * Shows a submitted exam paper read-only, one question at a time, in a horizontal RecyclerView
 * whose user scrolling is switched off. onCreate takes the paper bean from the arguments and
 * copies each question's correct answer onto it, matched by id. onViewCreated then calls
 * setDataToView, which replays the user's stored answers onto the same question beans and builds
 * the layout manager and list adapter. The last, next and mark clicks read the first visible
 * position from that layout manager, move by one, and refresh the counter, progress bar and mark
 * indicator. The options menu swaps the question pane for a grid of all questions, whose item
 * clicks jump straight to a question; mark flags live on the shared question beans, so grid icons
 * follow marks set while browsing.
 */
package rzx.kaixuetang.ui.course.detail.exam;

import android.os.Bundle;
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

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.course.detail.work.DiyWorkOrExamBean;
import rzx.kaixuetang.ui.widge.ReMeasureGridView;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * desc:查看或已完成试卷
 */

public class ShowExamDetailFragment extends ABaseFragment {
    /**
     * Argument key for the paper bean; onCreate reads it with Bundle.get and casts it to
     * DiyWorkOrExamBean.
     */
    public static String PARAM_DIY_WORK_BEAN = "param_work_bean";
    /**
     * Argument key for a string that must parse as an integer; "1" makes the correct answers
     * visible, and any other number hides them. Integer.valueOf throws NumberFormatException if
     * the string is absent or not a number.
     */
    public static String PARAM_IS_SHOW_ANSWER = "param_is_show_answer";
    @BindView(R.id.rg_all_exam)
    ReMeasureGridView rgAllExam;
    @BindView(R.id.ll_all_exam)
    LinearLayout llAllExam;
    @BindView(R.id.btn_last)
    TextView btnLast;
    @BindView(R.id.iv_mark)
    ImageView ivIsMark;
    @BindView(R.id.btn_mark)
    TextView btnMark;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.btn_submit)
    ImageView btnSubmit;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_num)
    TextView currentNum;
    @BindView(R.id.tv_time)
    TextView leftTime;
    @BindView(R.id.course_percent_bar)
    ProgressBar pbPercent;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    //原始数据
    private DiyWorkOrExamBean diyWorkOrExamBean = null;
    //是否显示答案
    private int isShowAnswer = -1;
    private SweetAlertDialog exitDialog = null;
    private SweetAlertDialog submitDialog = null;
    private SweetAlertDialog requestDialog = null;
    private ActionBar ab = null;
    /**
     * Index of the question shown when a button was last pressed, read again from the layout
     * manager on every click rather than kept in step with scrolling.
     */
    private int currentPosition;
    /**
     * Built in setDataToView over the bean's question list; its getCurrentDataList supplies the
     * list whose mark flags the handlers read and flip.
     */
    private CourseExamDetailListAdapter adapter;
    /**
     * Stays null until setDataToView runs, which onClick relies on to ignore clicks when no paper
     * was loaded.
     */
    private LinearLayoutManager lm;
    /**
     * Last list fetched from the adapter; the grid adapter and its click listener read it.
     */
    List<DiyWorkOrExamBean.PaperContentBean> currentDataList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, isShowAnswer stays -1 and the bean stays null, so onViewCreated shows
        // the error dialog instead of questions.
        if (getArguments() != null) {
            isShowAnswer = Integer.valueOf(getArguments().getString(PARAM_IS_SHOW_ANSWER));
            diyWorkOrExamBean = (DiyWorkOrExamBean) getArguments().get(PARAM_DIY_WORK_BEAN);
            //根据isShowAnswer来设置是否显示答案
            if (diyWorkOrExamBean != null && isShowAnswer == 1) {
                // The nested scan compares every question with every answer, so n questions and m
                // answers cost n×m id comparisons.
                for (int i = 0; i < diyWorkOrExamBean.getPaperContents().size(); i++) {
                    diyWorkOrExamBean.getPaperContents().get(i).setShowRightOrWrong(true);
                    diyWorkOrExamBean.getPaperContents().get(i).setShowRightAnswer(true);
                    for (int j = 0; j < diyWorkOrExamBean.getPaperAnswers().size(); j++) {
                        if (diyWorkOrExamBean.getPaperContents().get(i).getId().equals(diyWorkOrExamBean.getPaperAnswers().get(j).getPraxisId()))
                            diyWorkOrExamBean.getPaperContents().get(i).setRightAnswer(diyWorkOrExamBean.getPaperAnswers().get(j).getAnswer());
                    }
                }
            } else if (diyWorkOrExamBean != null) {
                for (int i = 0; i < diyWorkOrExamBean.getPaperContents().size(); i++) {
                    diyWorkOrExamBean.getPaperContents().get(i).setShowRightOrWrong(true);
                    diyWorkOrExamBean.getPaperContents().get(i).setShowRightAnswer(false);
                    for (int j = 0; j < diyWorkOrExamBean.getPaperAnswers().size(); j++) {
                        if (diyWorkOrExamBean.getPaperContents().get(i).getId().equals(diyWorkOrExamBean.getPaperAnswers().get(j).getPraxisId()))
                            diyWorkOrExamBean.getPaperContents().get(i).setRightAnswer(diyWorkOrExamBean.getPaperAnswers().get(j).getAnswer());
                    }
                }
            }
        }
        // The hosting activity must be a BaseActivity, or this cast throws ClassCastException.
        BaseActivity activity = (BaseActivity) getActivity();
        ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setTitle("查看试卷");
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_course_exam_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts in question view with the grid hidden; the menu item toggles between the two.
        rlContent.setVisibility(View.VISIBLE);
        llAllExam.setVisibility(View.INVISIBLE);
        if (diyWorkOrExamBean != null) {
            setDataToView();
        } else {
            // With no paper bean nothing is built and lm stays null, so the buttons do nothing;
            // the dialog only informs and closes itself on confirm.
            SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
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

    public void setDataToView() {
        // Answers are matched to questions by list position, not by id: the i-th user answer fills
        // the i-th question, so both lists must be in the same order and the question list at
        // least as long.
        List<DiyWorkOrExamBean.UserAnswerBean> userAnswers = diyWorkOrExamBean.getUserAnswers();
        if (userAnswers != null && !userAnswers.isEmpty()) {
            // Codes "1" to "4" stand for options A to D, and multi-choice answers join codes with
            // "|". The combinations listed below set option flags. Any other non-empty string is
            // stored as a short-answer text. Empty answers leave the question unanswered.
            for (int i = 0; i < userAnswers.size(); i++) {
                if (!TextUtils.isEmpty(userAnswers.get(i).getAnswer())) {
                    // Only exact strings match the table; for example "2|1" or a code with spaces
                    // is not listed and falls through to the short-answer branch.
                    if ("1".equals(userAnswers.get(i).getAnswer())) {//A
                        diyWorkOrExamBean.getPaperContents().get(i).setA(true);
                    } else if ("2".equals(userAnswers.get(i).getAnswer())) {//B
                        diyWorkOrExamBean.getPaperContents().get(i).setB(true);
                    } else if ("3".equals(userAnswers.get(i).getAnswer())) {//C
                        diyWorkOrExamBean.getPaperContents().get(i).setC(true);
                    } else if ("4".equals(userAnswers.get(i).getAnswer())) {//D
                        diyWorkOrExamBean.getPaperContents().get(i).setD(true);
                    } else if ("1|2".equals(userAnswers.get(i).getAnswer())) {//AB
                        diyWorkOrExamBean.getPaperContents().get(i).setA(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setB(true);
                    } else if ("2|3".equals(userAnswers.get(i).getAnswer())) {//BC
                        diyWorkOrExamBean.getPaperContents().get(i).setB(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setC(true);
                    } else if ("3|4".equals(userAnswers.get(i).getAnswer())) {//CD
                        diyWorkOrExamBean.getPaperContents().get(i).setC(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setD(true);
                    } else if ("1|3".equals(userAnswers.get(i).getAnswer())) {//AC
                        diyWorkOrExamBean.getPaperContents().get(i).setA(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setC(true);
                    } else if ("1|4".equals(userAnswers.get(i).getAnswer())) {//AD
                        diyWorkOrExamBean.getPaperContents().get(i).setA(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setD(true);
                    } else if ("2|4".equals(userAnswers.get(i).getAnswer())) {//BD
                        diyWorkOrExamBean.getPaperContents().get(i).setB(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setD(true);
                    } else if ("1|2|3".equals(userAnswers.get(i).getAnswer())) {//ABC
                        diyWorkOrExamBean.getPaperContents().get(i).setA(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setB(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setC(true);
                    } else if ("2|3|4".equals(userAnswers.get(i).getAnswer())) {//BCD
                        diyWorkOrExamBean.getPaperContents().get(i).setB(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setC(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setD(true);
                    } else if ("1|2|4".equals(userAnswers.get(i).getAnswer())) {//ABD
                        diyWorkOrExamBean.getPaperContents().get(i).setA(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setB(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setD(true);
                    } else if ("1|3|4".equals(userAnswers.get(i).getAnswer())) {//ACD
                        diyWorkOrExamBean.getPaperContents().get(i).setA(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setC(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setD(true);
                    } else if ("1|2|3|4".equals(userAnswers.get(i).getAnswer())) {//ABCD
                        diyWorkOrExamBean.getPaperContents().get(i).setA(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setB(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setC(true);
                        diyWorkOrExamBean.getPaperContents().get(i).setD(true);
                    } else {
                        // For example "abc" or "4|1" becomes the short answer and sets no option
                        // flag; the grid still counts such a question as answered.
                        diyWorkOrExamBean.getPaperContents().get(i).setShortAnswer(userAnswers.get(i).getAnswer());
                    }
                }
            }
        }

        // Both scroll directions are refused so the user cannot swipe between questions;
        // scrollToPositionWithOffset still moves the list, and the click handlers use it for every
        // move.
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
        // Horizontal orientation lays questions side by side, and the first visible position is
        // taken as the current question.
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(lm);
        adapter = new CourseExamDetailListAdapter(getActivity(), diyWorkOrExamBean.getPaperContents());

        recyclerView.setAdapter(adapter);
        // Display numbers are 1-based while positions are 0-based; the view starts on question 1.
        currentNum.setText(1 + "/" + diyWorkOrExamBean.getPaperContents().size());
        leftTime.setText("已交卷");
        // Progress is the shown question's share of the paper in percent, truncated: with 3
        // questions it starts at (int)(1.0/3*100) = 33.
        pbPercent.setProgress((int) (1.0 / diyWorkOrExamBean.getPaperContents().size() * 100));
        // A single question needs no navigation, so both arrows are hidden; the submit button is
        // hidden in either case because the paper is already handed in.
        if (diyWorkOrExamBean.getPaperContents().size() == 1) {
            btnLast.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
        } else {
            btnLast.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.btn_last, R.id.btn_next, R.id.ll_mark, R.id.btn_submit})
    public void onClick(View view) {
        if (lm == null) {
            return;
        }
        // Read afresh on each click, so the position also follows any jump made from the grid.
        currentPosition = lm.findFirstVisibleItemPosition();
        switch (view.getId()) {
            case R.id.btn_last:
                // From position p the previous question is p-1, whose 1-based number is p, so the
                // counter shows p; for example at p = 2 with 5 questions it shows 2/5 and progress
                // (int)(0.4*100) = 40.
                if (currentPosition - 1 >= 0) {
                    lm.scrollToPositionWithOffset(currentPosition - 1, 0);
                    btnLast.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.GONE);
                    currentDataList = adapter.getCurrentDataList();
                    // The mark indicator is refreshed for the question being moved to, not the one
                    // being left.
                    if (!currentDataList.get(currentPosition - 1).isMark()) {
                        ivIsMark.setImageLevel(0);
                        btnMark.setText("标记");
                    } else {
                        ivIsMark.setImageLevel(1);
                        btnMark.setText("已标记");
                    }
                    currentNum.setText(currentPosition + "/" + diyWorkOrExamBean.getPaperContents().size());
                    double percent = (currentPosition) * 1.0 / diyWorkOrExamBean.getPaperContents().size();
                    Log.e("percent", "onClick: " + percent);
                    pbPercent.setProgress((int) (percent * 100));
                } else {
                    ToastUtil.showDiyToast(getActivity(), "已经是第一题了");
                    btnLast.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.GONE);
                    currentNum.setText(1 + "/" + diyWorkOrExamBean.getPaperContents().size());
                    double percent = 1.0 / diyWorkOrExamBean.getPaperContents().size();
                    pbPercent.setProgress((int) (percent * 100));
                }
                break;
            case R.id.ll_mark:
                // Toggles the mark on the bean at the current position; the same bean backs the
                // grid, so the next grid built shows it with the marked icon.
                currentDataList = adapter.getCurrentDataList();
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
            case R.id.btn_next:
                // Moves forward while the target is not the last question; for example with 5
                // questions at p = 2 the target 3 is below 4, so the counter shows p+2 = 4/5 and
                // progress 80.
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
                    currentNum.setText(currentPosition + 2 + "/" + diyWorkOrExamBean.getPaperContents().size());
                    double percent = (currentPosition + 2) * 1.0 / diyWorkOrExamBean.getPaperContents().size();
                    pbPercent.setProgress((int) (percent * 100));
                } else if (currentPosition + 1 == diyWorkOrExamBean.getPaperContents().size() - 1) {
                    lm.scrollToPositionWithOffset(currentPosition + 1, 0);
                    btnLast.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.GONE);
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

        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates course_work_menu, whose menu_all_work item opens the all-questions grid.
        inflater.inflate(R.menu.course_work_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_all_work:
                // Opens the grid only from question view with an adapter present; otherwise, with
                // the grid already shown or no paper loaded, it returns to question view.
                if (adapter != null && rlContent.getVisibility() == View.VISIBLE) {
                    rlContent.setVisibility(View.INVISIBLE);
                    llAllExam.setVisibility(View.VISIBLE);
                    currentDataList = adapter.getCurrentDataList();
                    Log.e("currentDataList", "onOptionsItemSelected: " + currentDataList.size());
                    // A fresh grid adapter is built each time the grid opens, so its icons reflect
                    // the current mark and answer state.
                    RGAdapter rgAdapter = new RGAdapter(currentDataList);
                    rgAllExam.setAdapter(rgAdapter);
                    rgAllExam.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Selecting a cell shows question position+1: the mark indicator,
                            // counter and progress are set first, then the list jumps and the
                            // question pane comes back.
                            if (adapter.getCurrentDataList().get(position).isMark()) {
                                ivIsMark.setImageLevel(1);
                                btnMark.setText("已标记");
                            } else {
                                ivIsMark.setImageLevel(0);
                                btnMark.setText("标记");
                            }
                            currentNum.setText((position + 1) + "/" + diyWorkOrExamBean.getPaperContents().size());
                            double percent = (position + 1) * 1.0 / diyWorkOrExamBean.getPaperContents().size();
                            pbPercent.setProgress((int) (percent * 100));
                            lm.scrollToPositionWithOffset(position, 0);
                            rlContent.setVisibility(View.VISIBLE);
                            llAllExam.setVisibility(View.INVISIBLE);
                            // The last cell hides the next arrow and other cells show it; the
                            // previous arrow's visibility is left as it was.
                            if (position + 1 == currentDataList.size()) {
                                btnNext.setVisibility(View.GONE);
                                btnSubmit.setVisibility(View.GONE);
                            } else {
                                btnNext.setVisibility(View.VISIBLE);
                                btnSubmit.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    rlContent.setVisibility(View.VISIBLE);
                    llAllExam.setVisibility(View.INVISIBLE);
                }
                break;

        }
        return true;
    }

    //全部题目网格的适配器
    class RGAdapter extends BaseAdapter {
        /**
         * Holds the list passed in, not a copy, so mark flags set on those beans show up whenever
         * the grid redraws.
         */
        public List<DiyWorkOrExamBean.PaperContentBean> pList;

        public RGAdapter(List<DiyWorkOrExamBean.PaperContentBean> list) {
            pList = list;
        }

        @Override
        public int getCount() {
            // An empty list yields zero cells.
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
            // Inflates a new cell on every call without reusing convertView.
            View itemView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.item_work_rg_adapter, parent, false);
            TextView positionNum = (TextView) itemView.findViewById(R.id.tv_position);
            positionNum.setText(position + 1 + "");
            ImageView icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            // Icon priority: a mark outranks everything; an unmarked question with no short answer
            // and no option chosen gets icon_round_white, and any answered one gets
            // icon_round_gray.
            if (pList.get(position).isMark()) {
                icon.setImageResource(R.drawable.icon_round_blue);
            } else {
                if (TextUtils.isEmpty(pList.get(position).getShortAnswer()) &&
                        !pList.get(position).isA() &&
                        !pList.get(position).isB() &&
                        !pList.get(position).isC() &&
                        !pList.get(position).isD()
                        )
                    icon.setImageResource(R.drawable.icon_round_white);
                else
                    icon.setImageResource(R.drawable.icon_round_gray);
            }
            return itemView;
        }
    }
}
