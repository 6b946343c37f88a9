/*
 * Shows a paper of questions read-only, one question at a time, in a horizontally laid out
 * RecyclerView that the user cannot scroll by hand. onCreate copies the correct answers from the
 * paper's answer list onto each question and flags whether they are displayed. setDataToView then
 * turns the stored user answers into ticked options or short-answer text, and fills the list, the
 * counter and the progress bar. The last and next buttons, and the overview grid opened from the
 * options menu, move the list with scrollToPositionWithOffset and keep the counter, progress bar
 * and mark indicator in step by hand. Mark flags live on the adapter's data list, and RGAdapter
 * reads them back for the grid.
 */
package rzx.kaixuetang.ui.course.detail.work;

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
import rzx.kaixuetang.ui.widge.ReMeasureGridView;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * Expects both argument keys below and a host activity that is a BaseActivity; the bean must be
 * present for anything beyond the error dialog to appear.
 */
public class ShowWorkDetailFragment extends ABaseFragment {

    /**
     * Bundle keys: the bean is read with Bundle.get and cast, and the show-answer flag is read as
     * a string and parsed to an integer.
     */
    public static String PARAM_DIY_WORK_BEAN = "param_work_bean";
    public static String PARAM_IS_SHOW_ANSWER = "param_is_show_answer";

    @BindView(R.id.btn_last)
    TextView btnLast;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.btn_submit)
    ImageView btnSubmit;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_all_work)
    LinearLayout llAllWork;
    @BindView(R.id.iv_mark)
    ImageView ivIsMark;
    @BindView(R.id.btn_mark)
    TextView btnMark;
    @BindView(R.id.course_percent_bar)
    ProgressBar pbPercent;
    @BindView(R.id.tv_time)
    TextView leftTime;
    @BindView(R.id.tv_num)
    TextView currentNum;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.rg_all_work)
    ReMeasureGridView rgAllWork;
    /**
     * Built in setDataToView and stays null when no bean was passed, which is what onClick checks
     * before doing anything.
     */
    private LinearLayoutManager lm;
    private CourseWorkDetailListAdapter adapter;
    /**
     * Index of the first visible item, refreshed on every click; all of the button arithmetic is
     * relative to it.
     */
    private int currentPosition;
    /**
     * Last list fetched from the adapter; the grid's click listener reads its size to detect the
     * last question.
     */
    List<DiyWorkOrExamBean.PaperContentBean> currentDataList;

    private DiyWorkOrExamBean diyWorkOrExamBean = null;
    /**
     * Stays -1 when no arguments are given; only the value 1 reveals the correct answers.
     */
    private int isShowAnswer = -1;
    private SweetAlertDialog exitDialog = null;
    private SweetAlertDialog submitDialog = null;
    private SweetAlertDialog requestDialog = null;

    private ActionBar ab = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The show-answer argument must be a string holding an integer, since Integer.valueOf
            // throws NumberFormatException on anything else. Without the bean argument nothing is
            // marked here.
            isShowAnswer = Integer.valueOf(getArguments().getString(PARAM_IS_SHOW_ANSWER));
            diyWorkOrExamBean = (DiyWorkOrExamBean) getArguments().get(PARAM_DIY_WORK_BEAN);
            // Both branches flag every question to show right or wrong and copy its correct
            // answer; they differ only in whether that answer is displayed. A question matches an
            // answer when its id equals the answer's praxisId, so if several answers match, the
            // last one in the list wins, and a question with no match keeps whatever rightAnswer
            // it already had.
            if (diyWorkOrExamBean != null && isShowAnswer == 1) {
                for (int i = 0; i < diyWorkOrExamBean.getPaperContents().size(); i++) {
                    diyWorkOrExamBean.getPaperContents().get(i).setShowRightAnswer(true);
                    diyWorkOrExamBean.getPaperContents().get(i).setShowRightOrWrong(true);
                    for (int j = 0; j < diyWorkOrExamBean.getPaperAnswers().size(); j++) {
                        // equals is called on the question id, so every question in the paper
                        // needs a non-null id.
                        if (diyWorkOrExamBean.getPaperContents().get(i).getId()
                                .equals(diyWorkOrExamBean.getPaperAnswers().get(j).getPraxisId())) {
                            diyWorkOrExamBean.getPaperContents().get(i)
                                    .setRightAnswer(diyWorkOrExamBean.getPaperAnswers().get(j).getAnswer());
                        }
                    }
                }
            } else if (diyWorkOrExamBean != null) {
                for (int i = 0; i < diyWorkOrExamBean.getPaperContents().size(); i++) {
                    diyWorkOrExamBean.getPaperContents().get(i).setShowRightOrWrong(true);
                    diyWorkOrExamBean.getPaperContents().get(i).setShowRightAnswer(false);
                    for (int j = 0; j < diyWorkOrExamBean.getPaperAnswers().size(); j++) {
                        if (diyWorkOrExamBean.getPaperContents().get(i).getId()
                                .equals(diyWorkOrExamBean.getPaperAnswers().get(j).getPraxisId())) {
                            diyWorkOrExamBean.getPaperContents().get(i)
                                    .setRightAnswer(diyWorkOrExamBean.getPaperAnswers().get(j).getAnswer());
                        }
                    }
                }
            }
        }

        // The cast needs the host to be a BaseActivity, and the title and up arrow are set only
        // when it has a support action bar.
        BaseActivity activity = (BaseActivity) getActivity();
        ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setTitle("查看试卷");
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // Without this, onCreateOptionsMenu is never called and the overview menu item never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_course_work_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts on the question pane with the overview grid hidden; the menu item swaps the two.
        rlContent.setVisibility(View.VISIBLE);
        llAllWork.setVisibility(View.INVISIBLE);

        if (diyWorkOrExamBean != null) {
            setDataToView();
        } else {
            // Without a bean nothing is bound, so lm and adapter stay null and the click and menu
            // handlers return early; the dialog only informs and dismisses itself on confirm.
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

    /**
     * Needs a non-null bean, so it is only called from onViewCreated once onCreate has read the
     * arguments.
     */
    public void setDataToView() {
        List<DiyWorkOrExamBean.UserAnswerBean> userAnswers = diyWorkOrExamBean.getUserAnswers();
        if (userAnswers != null) {
            if (!userAnswers.isEmpty()) {
                // User answers are matched to questions by position, not by id: answer i fills
                // question i, so the answer list must not be longer than the paper, or get(i)
                // throws.
                for (int i = 0; i < userAnswers.size(); i++) {
                    if (!TextUtils.isEmpty(userAnswers.get(i).getAnswer())) {
                        // Codes "1" to "4" tick options A to D, and the listed "x|y" strings tick
                        // several options. Any other non-empty string is stored as a short answer
                        // instead.
                        if ("1".equals(userAnswers.get(i).getAnswer()))
                            diyWorkOrExamBean.getPaperContents().get(i).setA(true);
                        else if ("2".equals(userAnswers.get(i).getAnswer()))
                            diyWorkOrExamBean.getPaperContents().get(i).setB(true);
                        else if ("3".equals(userAnswers.get(i).getAnswer()))
                            diyWorkOrExamBean.getPaperContents().get(i).setC(true);
                        else if ("4".equals(userAnswers.get(i).getAnswer()))
                            diyWorkOrExamBean.getPaperContents().get(i).setD(true);
                        else if ("1|2".equals(userAnswers.get(i).getAnswer())) {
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
                        } else
                            diyWorkOrExamBean.getPaperContents().get(i).setShortAnswer(userAnswers.get(i).getAnswer());
                    }
                }
            }
        }

        // Scrolling is switched off in both directions so the user cannot swipe between questions;
        // the buttons and the grid move the list with scrollToPositionWithOffset instead.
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

        // Starts at the first question. The progress value is truncated, so with 3 questions 1.0 /
        // 3 * 100 = 33.3 shows 33, and with 4 questions it shows 25.
        currentNum.setText("1/" + diyWorkOrExamBean.getPaperContents().size());
        leftTime.setText("已交卷");
        pbPercent.setProgress((int) (1.0 / diyWorkOrExamBean.getPaperContents().size() * 100.0));

        // The submit button stays hidden in both cases because the paper is only viewed; a single
        // question needs no navigation, so all three buttons go.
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


    /**
     * Only delegates to the base class.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.btn_last, R.id.btn_next, R.id.btn_submit, R.id.ll_mark})
    public void onClick(View view) {
        // lm is null when no bean was bound, so every button is ignored in that case.
        if (lm == null) return;
        // The first visible item is taken as the current question for every case below.
        currentPosition = lm.findFirstVisibleItemPosition();
        switch (view.getId()) {
            case R.id.btn_last:
                // Going back from position 2 of 5 scrolls to position 1, whose one-based number is
                // 2, so the counter shows currentPosition itself: "2/5", with progress 2 / 5 * 100
                // = 40.
                if ((currentPosition - 1) >= 0) {
                    lm.scrollToPositionWithOffset(currentPosition - 1, 0);
                    btnLast.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.GONE);

                    // The mark indicator is read from the target item so that it matches the
                    // question now shown.
                    currentDataList = adapter.getCurrentDataList();
                    if (!currentDataList.get(currentPosition - 1).isMark()) {
                        ivIsMark.setImageLevel(0);
                        btnMark.setText("标记");
                    } else {
                        ivIsMark.setImageLevel(1);
                        btnMark.setText("已标记");
                    }

                    currentNum.setText(currentPosition + "" + "/" + diyWorkOrExamBean.getPaperContents().size());
                    double percent = (currentPosition) * 1.0 / (diyWorkOrExamBean.getPaperContents().size());
                    Log.e("percent", "onClick: " + percent);
                    pbPercent.setProgress((int) (100.0 * percent));
                } else {
                    // At the first question the list stays where it is, and the counter and
                    // progress are reset to question 1.
                    ToastUtil.showDiyToast(getActivity(), "已经是第一题了");
                    btnLast.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.GONE);

                    currentNum.setText("1/" + diyWorkOrExamBean.getPaperContents().size());
                    double percent = (1) * 1.0 / (diyWorkOrExamBean.getPaperContents().size());
                    pbPercent.setProgress((int) (100.0 * percent));
                }
                break;
            case R.id.btn_next:
                // There are three cases by target index: before the last, exactly the last, or
                // past it. With 5 questions at position 1, target 2 < 4, so the counter shows
                // currentPosition + 2 = 3, "3/5", with progress 60. At position 3 the target 4
                // equals the last index and the next branch runs. At position 4 neither branch
                // runs and nothing changes.
                if ((currentPosition + 1) < (diyWorkOrExamBean.getPaperContents().size() - 1)) {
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

                    currentNum.setText((currentPosition + 2) + "" + "/" + diyWorkOrExamBean.getPaperContents().size());
                    double percent = (currentPosition + 2) * 1.0 / (diyWorkOrExamBean.getPaperContents().size());
                    pbPercent.setProgress((int) (100.0 * percent));
                } else if ((currentPosition + 1) == (diyWorkOrExamBean.getPaperContents().size() - 1)) {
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

                    currentNum.setText((diyWorkOrExamBean.getPaperContents().size() + "") + "/" + diyWorkOrExamBean.getPaperContents().size());
                    pbPercent.setProgress(100);
                }
                break;
            // Toggles the mark on the current item in the adapter's list, which is where RGAdapter
            // later reads it; image level 1 shows marked and 0 unmarked, with the label text
            // switched to match.
            case R.id.ll_mark:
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
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the menu that holds the overview item handled below.
        inflater.inflate(R.menu.course_work_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_all_work:
                // Without an adapter no bean was bound and the grid would have nothing to list.
                if (adapter == null) break;
                if (rlContent.getVisibility() == View.VISIBLE) {
                    rlContent.setVisibility(View.INVISIBLE);
                    llAllWork.setVisibility(View.VISIBLE);

                    // A new RGAdapter is built each time the grid opens, so its icons reflect the
                    // marks and answers at that moment.
                    currentDataList = adapter.getCurrentDataList();
                    Log.e("currentDataList", "onOptionsItemSelected: " + currentDataList.size());
                    final RGAdapter rgAdapter = new RGAdapter(currentDataList);
                    rgAllWork.setAdapter(rgAdapter);

                    rgAllWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Jumping from the grid repeats by hand what the buttons do: it sets
                            // the mark indicator, the one-based counter and the progress, scrolls,
                            // then returns to the question pane. Only the next and submit buttons
                            // are updated here; the last button keeps its previous visibility.
                            if (adapter.getCurrentDataList().get(position).isMark()) {
                                ivIsMark.setImageLevel(1);
                                btnMark.setText("已标记");
                            } else {
                                ivIsMark.setImageLevel(0);
                                btnMark.setText("标记");
                            }
                            currentNum.setText((position + 1) + "" + "/" + diyWorkOrExamBean.getPaperContents().size());
                            double percent = (position + 1) * 1.0 / (diyWorkOrExamBean.getPaperContents().size());
                            pbPercent.setProgress((int) (100.0 * percent));
                            lm.scrollToPositionWithOffset(position, 0);

                            rlContent.setVisibility(View.VISIBLE);
                            llAllWork.setVisibility(View.INVISIBLE);
                            // position is zero-based, so position + 1 equal to the list size means
                            // the last question was picked; with 5 questions that is position 4.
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
                    // Choosing the menu item again while the grid is open just returns to the
                    // question pane without moving the list.
                    rlContent.setVisibility(View.VISIBLE);
                    llAllWork.setVisibility(View.INVISIBLE);
                }
                break;
        }
        // True is returned for every item, including ids not handled in this switch.
        return true;
    }

    /**
     * Feeds the overview grid with one numbered cell per question and an icon showing that
     * question's state.
     */
    class RGAdapter extends BaseAdapter {
        public List<DiyWorkOrExamBean.PaperContentBean> pList;

        public RGAdapter(List<DiyWorkOrExamBean.PaperContentBean> list) {
            this.pList = list;
        }

        @Override
        public int getCount() {
            // Gives the same value as pList.size(), with 0 for an empty list.
            return pList.isEmpty() ? 0 : pList.size();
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
            // A fresh view is inflated on every call, and convertView is not reused.
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_work_rg_adapter, parent, false);
            TextView positionNum = (TextView) itemView.findViewById(R.id.tv_position);
            // Cells are numbered from 1, so position 0 shows "1".
            positionNum.setText((position + 1) + "");
            ImageView icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            // The mark takes priority: a marked question is blue whether it was answered or not.
            // Otherwise a non-empty short answer makes the icon gray.
            if (pList.get(position).isMark()) {
                icon.setImageResource(R.drawable.icon_round_blue);
            } else {
                if (!TextUtils.isEmpty(pList.get(position).getShortAnswer())) {
                    icon.setImageResource(R.drawable.icon_round_gray);
                } else {
                    // answered choice questions are shown gray, unanswered ones white
                    if (pList.get(position).isA()
                            || pList.get(position).isB()
                            || pList.get(position).isC()
                            || pList.get(position).isD()) {
                        icon.setImageResource(R.drawable.icon_round_gray);
                    } else {
                        icon.setImageResource(R.drawable.icon_round_white);
                    }
                }
            }
            return itemView;
        }
    }


}
