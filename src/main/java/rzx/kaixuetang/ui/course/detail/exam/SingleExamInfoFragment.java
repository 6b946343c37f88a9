/*
 * Shows one chapter exam, picked by position from the course's exam list, and chains network tasks
 * to start, resume or review an attempt. requestData fetches every chapter exam; on success the
 * entry at currentPosition fills the header texts and a grid of attempt cells built by
 * AttempAdapter. Tapping a start or unsubmitted cell runs RequestNoSubmitTask, which resumes a
 * saved attempt through GetAttempTask or builds one through GetNewWorkTask and SaveWorkAttempTask;
 * GetWorkDetailTask then opens the exam screen. Tapping a submitted cell rebuilds its paper from
 * stored JSON and opens a review screen. The tasks share the progress dialog requestDialog1, and a
 * RefreshWorkOrExamListEvent reloads the whole list.
 */
package rzx.kaixuetang.ui.course.detail.exam;

import android.os.Bundle;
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
import rzx.kaixuetang.ui.course.detail.finalExam.AllWokOrExamBean;
import rzx.kaixuetang.ui.course.detail.work.CourseWorOrExamkBean;
import rzx.kaixuetang.ui.course.detail.work.DiyWorkOrExamBean;
import rzx.kaixuetang.ui.course.detail.work.GetWorkOrExamAttempBean;
import rzx.kaixuetang.ui.course.detail.work.GetWorkOrExamDetailBean;
import rzx.kaixuetang.ui.course.detail.work.GetWorkOrExamNoSubmitBean;
import rzx.kaixuetang.ui.course.detail.work.WorkDetailFragment;
import rzx.kaixuetang.ui.widge.ReMeasureGridView;
import rzx.kaixuetang.utils.ToastUtil;

public class SingleExamInfoFragment extends ABaseFragment {

	@BindView(R.id.rootview)
	LinearLayout rootView;
	@BindView(R.id.progressBar)
	ProgressBar progressBar;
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
	@BindView(R.id.rg_attemp_view)
	ReMeasureGridView gridView;
	@BindView(R.id.tv_tip)
	TextView tvTip;

	/**
	 * Index into the fetched exam list, parsed in onCreate from a string argument; the list must
	 * hold an entry at this index.
	 */
	private int currentPosition = -1;
	/**
	 * Set from the selected entry on each successful load; the id starts the no-submit lookup when
	 * a start cell is tapped.
	 */
	private String currentCatalogTestId = null;
	/**
	 * Saved as the reference name when a new attempt is stored by SaveWorkAttempTask.
	 */
	private String currentCatalogName = null;
	private AllWokOrExamBean currentWorkOrExam = null;
	/**
	 * Study id read from the arguments; it is sent with the list request and with each new saved
	 * attempt.
	 */
	private String mStudyId = null;
	/**
	 * Course id read from the arguments; it is the ref id for the no-submit lookup and the test
	 * ref id for a saved attempt.
	 */
	private String mOcId = null;

	/**
	 * One progress dialog shared by every task in a chain: each onPrepare builds it when null or
	 * only retitles it, so consecutive steps show a single dialog with changing text. Setting it
	 * back to null after dismiss makes the next chain build a fresh one.
	 */
	private SweetAlertDialog requestDialog1 = null;
	/**
	 * Error dialogs are built on first use and then reused, with their content text replaced
	 * before each show; the confirm button only dismisses.
	 */
	private SweetAlertDialog errorDialog1 = null;
	private SweetAlertDialog errorDialog2 = null;
	private SweetAlertDialog errorDialog3 = null;
	private SweetAlertDialog errorDialog4 = null;
	private SweetAlertDialog errorDialog5 = null;
	private SweetAlertDialog errorDialog6 = null;

	ActionBar ab = null;
	/**
	 * Starts empty so the isEmpty check after a load works before any data arrives; it is replaced
	 * only by a non-empty reply, so an empty or null reply keeps the previous list.
	 */
	private List<AllWokOrExamBean> datas = new ArrayList<AllWokOrExamBean>();
	/**
	 * A single bean reused by every GetAttempTask run: its three lists are overwritten each time
	 * and then handed to the exam screen.
	 */
	private DiyWorkOrExamBean diyWorkOrExamBean = new DiyWorkOrExamBean();
	/**
	 * Filled by GetAttempTask and read by GetWorkDetailTask, which passes it on with the detail
	 * bean.
	 */
	private GetWorkOrExamAttempBean getWorkOrExamAttempBean = null;
	private GetWorkOrExamDetailBean getWorkOrExamDetailBean = null;

	@Override
	public int inflateContentView() {
		return R.layout.fragment_single_exam_info;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The host must be a BaseActivity; the cast throws otherwise.
		BaseActivity activity = (BaseActivity) getActivity();
		ab = activity.getSupportActionBar();
		if (ab != null) {
			ab.setDisplayHomeAsUpEnabled(true);
			ab.setTitle("章节考试");
		}

		mStudyId = getArguments().getString("param_study_id");
		mOcId = getArguments().getString("ocId");
		// The position arrives as text under WorkDetailFragment's key; text that is not a whole
		// number makes Integer.valueOf throw NumberFormatException.
		currentPosition = Integer.valueOf(getArguments().getString(WorkDetailFragment.PARAM_CURRENT_POSITION));

		// Paired with the unregister in onDestroy, so refresh events reach the fragment for its
		// whole lifetime.
		EventBus.getDefault().register(this);

	}

	@Override
	public void requestData() {
		super.requestData();
		// Reloads the full list with the fixed test type "1"; the entry shown is then picked by
		// currentPosition.
		new GetAllCourseCatalogExamTask(mStudyId, mOcId, "1").execute();
	}

	class GetAllCourseCatalogExamTask extends WorkTask<Void, Void, CommonBean<List<AllWokOrExamBean>>> {

		private String pStudyId = null;
		private String pOcId = null;
		private String pTestType = null;

		public GetAllCourseCatalogExamTask(String studyId, String ocId, String testType) {
			pStudyId = studyId;
			pOcId = ocId;
			pTestType = testType;
		}

		@Override
		protected void onPrepare() {
			super.onPrepare();
			// Content stays hidden behind the spinner until the request succeeds or fails.
			rootView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public CommonBean<List<AllWokOrExamBean>> workInBackground(Void... p)
				throws TaskException {
			return UStudySdk.getInstance().getAllCourseCatalogWorkOrExam(pStudyId, pOcId, pTestType);
		}

		@Override
		protected void onSuccess(CommonBean<List<AllWokOrExamBean>> stringCommonBean) {
			super.onSuccess(stringCommonBean);

			rootView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);

			// A null or empty reply leaves datas unchanged, so a refresh that returns nothing
			// keeps the last list on screen.
			if (stringCommonBean != null && stringCommonBean.getResult() != null && !stringCommonBean.getResult().isEmpty()) {
				datas = stringCommonBean.getResult();
			}
			if (!datas.isEmpty()) {
				// The selected entry supplies the test id and name used later by the start and
				// save tasks.
				currentWorkOrExam = datas.get(currentPosition);
				currentCatalogName = currentWorkOrExam.getTest().getName();
				currentCatalogTestId = currentWorkOrExam.getTest().getId();
				setDataToView();
			}

		}

		@Override
		protected void onFailure(TaskException exception) {
			super.onFailure(exception);
			// On failure both the content and the spinner are hidden and only a toast explains
			// why.
			rootView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			ToastUtil.showDiyToast(getActivity(), exception.getMessage());
		}
	}

	/**
	 * Prepares the attempt list for the grid and fills the header texts. Index 0 is treated as the
	 * latest attempt, so a start cell is inserted there when the latest one is submitted and
	 * attempts remain. Example: allowTimes 3 and two attempts with the first submitted gives 3 !=
	 * 2, so a blank attempt goes in front and the grid shows a start cell, then attempts numbered
	 * 2 and 1. With allowTimes 2 and two attempts nothing is added.
	 */
	private void setDataToView() {

		List<AllWokOrExamBean.TestAttemptsBean> attemptsBeans = currentWorkOrExam.getTestAttempts();

		if (attemptsBeans != null && !attemptsBeans.isEmpty()) {
			if (attemptsBeans.get(0).getSumbitStatus() == 2) {
				//最近一次尝试是提交了的

				if( currentWorkOrExam.getTest().getAllowTimes() == 0 ||
						currentWorkOrExam.getTest().getAllowTimes() !=  currentWorkOrExam.getTestAttempts().size()){
					//允许尝试次数是不限次数
					//允许尝试次数不等于提交过的attemp数量
					AllWokOrExamBean.TestAttemptsBean attemptsBean = new AllWokOrExamBean.TestAttemptsBean();
					attemptsBeans.add(0,attemptsBean);
				}
			}
		}

		// An exam with no attempts yet gets one blank entry so the grid still offers a start cell;
		// a null list is left as it is.
		if (attemptsBeans != null && attemptsBeans.isEmpty()) {
			AllWokOrExamBean.TestAttemptsBean attemptsBean = new AllWokOrExamBean.TestAttemptsBean();
			attemptsBeans.add(0,attemptsBean);
		}

		// The list was changed in place, and writing it back keeps the entry and the adapter on
		// the same list.
		currentWorkOrExam.setTestAttempts(attemptsBeans);

		AttempAdapter adapter = new AttempAdapter(currentWorkOrExam);
		gridView.setAdapter(adapter);

		tvTitle.setText(currentWorkOrExam.getTest().getRefSubName());
		tvName.setText(currentWorkOrExam.getTest().getName());

		// A test time of 0 shows the no-time-limit text; any other value is shown as minutes.
		if (currentWorkOrExam.getTest().getTestTime() == 0) {
			tvTime.setText("不限制时间");
		} else {
			tvTime.setText(currentWorkOrExam.getTest().getTestTime() + "分钟");
		}

		// Scores are cast to int before display, so any fraction is dropped rather than rounded.
		tvPassScore.setText((int)currentWorkOrExam.getTest().getPassScore() + "分");
		tvTotalScore.setText((int)currentWorkOrExam.getTest().getTotalScore() + "分");
		// The best score comes from the test record; with no record a placeholder text is shown.
		if (currentWorkOrExam.getTestRecord() != null) {
			tvHighScore.setText((int)currentWorkOrExam.getTestRecord().getScore() + "分");
		}else {
			tvHighScore.setText("暂无");

		}

		// allowTimes 0 shows the unlimited-tries tip; otherwise the tip states the number of
		// tries.
		if (currentWorkOrExam.getTest().getAllowTimes() == 0) {
			tvTip.setText("*Tips:考试不限制次数，祝你好运！");
		} else {
			tvTip.setText("*Tips:考试共有"+
					currentWorkOrExam.getTest().getAllowTimes()+
					"次机会，祝你好运！");
		}

	}

	/**
	 * Maps each attempt to a grid cell whose label, background and clickability follow its submit
	 * and marking state; it reads the same list object that setDataToView changed.
	 */
	class AttempAdapter extends BaseAdapter {

		private List<AllWokOrExamBean.TestAttemptsBean> pList;
		private AllWokOrExamBean pAllWokOrExamBean;

		public AttempAdapter(AllWokOrExamBean workOrExamBean) {
			pAllWokOrExamBean = workOrExamBean;
			pList = workOrExamBean.getTestAttempts();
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

			// Branches are tried in order and the first match wins: submit status 0 is the start
			// cell, status 1 is an unsubmitted attempt, then three marking states, then a scored
			// cell, and anything else is marked as bad data.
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


			}else if (pAllWokOrExamBean.getMarkType() == 1 && pList.get(position).
					getMarkFigureStatus() != 1 && pList.get(position).getHaveSubjective() == 1
					&& pList.get(position).getSumbitStatus() == 2 && pList.get(position).getCommentState() == 1 ) {

				tvTimes.setVisibility(View.VISIBLE);
				// Cells are numbered from the end of the list, so the latest attempt at index 0
				// gets the highest number; with three cells, position 1 shows 2 and position 2
				// shows 1.
				tvTimes.setText("第" + (pList.size() - position) + "次");
				tvStatus.setText("待批阅");
				itemView.setClickable(false);
				itemView.setBackgroundResource(R.drawable.btn_audit);

			} else if (pAllWokOrExamBean.getMarkType() == 2 && pList.get(position).
					getSumbitStatus() != 1 && pList.get(position).getHaveSubjective() == 1
					&& pList.get(position).getMarkNumber() < 1 && pList.get(position).getCommentState() != 2 ) {

				tvTimes.setVisibility(View.VISIBLE);
				tvTimes.setText("第" + (pList.size() - position) + "次");
				tvStatus.setText("需互评");
				itemView.setClickable(false);
				itemView.setBackgroundResource(R.drawable.btn_audit);

			} else if (pAllWokOrExamBean.getMarkType() == 2 && pList.get(position).
					getSumbitStatus() != 1 && pList.get(position).getHaveSubjective() == 1
					&& pList.get(position).getMarkNumber() >= 1 &&
					pList.get(position).getMarkFigureStatus() == 0 && pList.get(position).getCommentState() != 2 ) {

				tvTimes.setVisibility(View.VISIBLE);
				tvTimes.setText("第" + (pList.size() - position) + "次");
				tvStatus.setText("已互评");
				itemView.setClickable(true);
				itemView.setBackgroundResource(R.drawable.btn_pass);

			} else if (pList.get(position).
					getSumbitStatus() != 1 && (pList.get(position).getHaveSubjective() != 1
					|| pList.get(position).getMarkFigureStatus() == 1 ||
					pList.get(position).getCommentState() == 2 )) {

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
			// View.setOnClickListener makes a view clickable again, so attaching the listener only
			// to clickable cells keeps the review-pending cells inert.
			if (itemView.isClickable()) {
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//如果点击了该条attemp，进行获取attemp的详情页的操作
						if (pList.get(position).getSumbitStatus() == 0) {
							//是未提交状态，考试可以从头开始，也可以继续考试

							new RequestNoSubmitTask(  currentCatalogTestId, mOcId).execute();


						} else if (pList.get(position).getSumbitStatus() == 1) {

							//是未提交状态，考试可以从头开始，也可以继续考试
							new RequestNoSubmitTask(  currentCatalogTestId, mOcId).execute();


						} else if (pList.get(position).getSumbitStatus() == 2) {
							//数据库中的数据
							//分类型字段
							Gson gson = new Gson();
							// A submitted attempt is rebuilt locally from the JSON strings it
							// carries, with no network call, into a new bean so the shared
							// diyWorkOrExamBean used for taking exams is left untouched.
							DiyWorkOrExamBean diyWorkOrExamBeanToShow = new DiyWorkOrExamBean();
							Type paperContentType = new TypeToken<ArrayList<DiyWorkOrExamBean.PaperContentBean>>() {
							}.getType();
							List<DiyWorkOrExamBean.PaperContentBean> paperContentBeans = gson.fromJson(pList.get(position).getPaperContent(), paperContentType);
							diyWorkOrExamBeanToShow.setPaperContents(paperContentBeans);

							Type userAnswerType = new TypeToken<ArrayList<DiyWorkOrExamBean.UserAnswerBean>>() {
							}.getType();
							List<DiyWorkOrExamBean.UserAnswerBean> userAnswerBeans = gson.fromJson(pList.get(position).getUserAnswer(), userAnswerType);
							diyWorkOrExamBeanToShow.setUserAnswers(userAnswerBeans);

							Type paperAnswerType = new TypeToken<ArrayList<DiyWorkOrExamBean.PaperAnswerBean>>() {
							}.getType();
							List<DiyWorkOrExamBean.PaperAnswerBean> paperAnswerBeans = gson.fromJson(pList.get(position).getPaperAnswer(), paperAnswerType);
							diyWorkOrExamBeanToShow.setPaperAnswers(paperAnswerBeans);


							// The exam's answer-show setting is passed as text together with the
							// rebuilt paper to the review screen.
							FragmentArgs args = new FragmentArgs();
							args.add(ShowExamDetailFragment.PARAM_IS_SHOW_ANSWER, currentWorkOrExam.getTest().getAnswerShow() + "");
							args.add(ShowExamDetailFragment.PARAM_DIY_WORK_BEAN, diyWorkOrExamBeanToShow);

							FragmentContainerActivity.launch(getActivity(), ShowExamDetailFragment.class, args);

						}
					}
				});
			}
			return itemView;
		}
	}

	/**
	 * First step when starting an exam: asks whether an unsubmitted saved attempt exists for the
	 * test id and course id.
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
			// Builds the shared dialog only when no earlier step left one open; otherwise it just
			// changes its title.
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
		public CommonBean<GetWorkOrExamNoSubmitBean> workInBackground(Void... p)
				throws TaskException {
			return UStudySdk.getInstance().getNoSubmit(pTestId, pRefId);
		}

		@Override
		protected void onSuccess(CommonBean<GetWorkOrExamNoSubmitBean> stringCommonBean) {
			super.onSuccess(stringCommonBean);
			// A result whose id is empty means no saved attempt exists, so a new paper is built.
			if (stringCommonBean != null && stringCommonBean.getResult() != null
					&& !TextUtils.isEmpty(stringCommonBean.getResult().getId())) {
				// A saved attempt is resumed directly; the progress dialog stays up and
				// GetAttempTask retitles it.
				new GetAttempTask(stringCommonBean.getResult().getId()).execute();
			} else {
				//无任何错误结果,开始新建考试

				//先判断是否取了字段
				if (pTestId != null) {

					// Without a saved attempt a new paper is generated, and only when a test id is
					// known.
					new GetNewWorkTask(pTestId).execute();

				}

			}
		}

		@Override
		protected void onFailure(TaskException exception) {
			super.onFailure(exception);
			// A failure ends the chain here, so the shared dialog is dismissed and cleared for the
			// next attempt.
			if (requestDialog1 != null) {
				requestDialog1.dismiss();
				requestDialog1 = null;
			}
			ToastUtil.showDiyToast(getActivity(), exception.getMessage());
		}
	}


	/**
	 * Asks the server for a new paper for the test; the returned paper is then saved as a new
	 * attempt before it is loaded.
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
		public CommonBean<CourseWorOrExamkBean> workInBackground(Void... p)
				throws TaskException {
			return UStudySdk.getInstance().getWorkTest(pTestId);
		}

		@Override
		protected void onSuccess(CommonBean<CourseWorOrExamkBean> courseWorkBeanCommonBean) {
			super.onSuccess(courseWorkBeanCommonBean);
			// Three outcomes: a result continues to saving, a message stops the chain with an
			// error dialog, and neither just closes the progress dialog.
			if (courseWorkBeanCommonBean != null && courseWorkBeanCommonBean.getResult() != null) {
				CourseWorOrExamkBean courseWorOrExamkBean = courseWorkBeanCommonBean.getResult();
				//新试卷可以生成了，考虑保存到数据库中存档
				new SaveWorkAttempTask(courseWorOrExamkBean.getId(),
						String.valueOf(courseWorOrExamkBean.getScore()),
						pTestId, mOcId, mStudyId, currentCatalogName,
						courseWorOrExamkBean.getPaperId()).execute();
			} else if (courseWorkBeanCommonBean != null && courseWorkBeanCommonBean.getMessage() != null) {

				//返回错误
				if (requestDialog1 != null) {
					requestDialog1.dismiss();
					requestDialog1 = null;
				}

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

				// The content is set again because a reused dialog still holds the message from
				// its previous show.
				errorDialog5.setContentText(courseWorkBeanCommonBean.getMessage());
				errorDialog5.show();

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
	 * Saves a newly generated paper as an attempt; the server's reply is the new attempt id.
	 */
	class SaveWorkAttempTask extends WorkTask<Void, Void, CommonBean<String>> {

		private String pId = null;
		private String pRealTotal = null;
		private String pTestId = null;
		private String pTestRefId = null;
		private String pStudyId = null;
		private String pTestRefName = null;
		private String pPaperId = null;


		/**
		 * The seven values are passed to postSaveAttemp in this same order, so the caller must
		 * supply them as id, total, test id, ref id, study id, ref name, paper id.
		 */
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
		public CommonBean<String> workInBackground(Void... p)
				throws TaskException {
			return UStudySdk.getInstance().postSaveAttemp(pId, pRealTotal, pTestId, pTestRefId, pStudyId,
					pTestRefName, pPaperId);
		}

		@Override
		protected void onSuccess(CommonBean<String> stringCommonBean) {
			super.onSuccess(stringCommonBean);
			if (stringCommonBean != null && stringCommonBean.getResult() != null) {
				String atteId = stringCommonBean.getResult();


				// A new attempt is then loaded through the same step used to resume a saved one,
				// so both paths reach the exam screen the same way.
				new GetAttempTask(atteId).execute();
			} else {
				if (stringCommonBean != null && stringCommonBean.getMessage() != null) {
					//返回错误
					if (requestDialog1 != null) {
						requestDialog1.dismiss();
						requestDialog1 = null;
					}

					if (errorDialog6 == null) {
						errorDialog6 = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
						errorDialog6.setTitleText("错误");
						errorDialog6.setContentText(stringCommonBean.getMessage());
						errorDialog6.setConfirmText("OK");
						errorDialog6.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sweetAlertDialog) {
								errorDialog6.dismiss();
							}
						});

					}

					errorDialog6.setContentText(stringCommonBean.getMessage());
					errorDialog6.show();
				} else if (requestDialog1 != null) {
					requestDialog1.dismiss();
					requestDialog1 = null;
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
	 * Loads an attempt by id, stores it, and parses its paper content, user answers and paper
	 * answers from JSON strings into the shared diyWorkOrExamBean.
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
		public CommonBean<GetWorkOrExamAttempBean> workInBackground(Void... p)
				throws TaskException {
			return UStudySdk.getInstance().getAttempt(pId);
		}

		@Override
		protected void onSuccess(CommonBean<GetWorkOrExamAttempBean> stringCommonBean) {
			super.onSuccess(stringCommonBean);
			if (stringCommonBean != null && stringCommonBean.getResult() != null) {

				getWorkOrExamAttempBean = stringCommonBean.getResult();

				Gson gson = new Gson();
				Type paperContentType = new TypeToken<ArrayList<DiyWorkOrExamBean.PaperContentBean>>() {
				}.getType();
				List<DiyWorkOrExamBean.PaperContentBean> paperContentBeans = gson.fromJson(stringCommonBean.getResult().getPaperContent(), paperContentType);
				diyWorkOrExamBean.setPaperContents(paperContentBeans);

				Type userAnswerType = new TypeToken<ArrayList<DiyWorkOrExamBean.UserAnswerBean>>() {
				}.getType();
				List<DiyWorkOrExamBean.UserAnswerBean> userAnswerBeans = gson.fromJson(stringCommonBean.getResult().getUserAnswer(), userAnswerType);
				diyWorkOrExamBean.setUserAnswers(userAnswerBeans);

				Type paperAnswerType = new TypeToken<ArrayList<DiyWorkOrExamBean.PaperAnswerBean>>() {
				}.getType();
				List<DiyWorkOrExamBean.PaperAnswerBean> paperAnswerBeans = gson.fromJson(stringCommonBean.getResult().getPaperAnswer(), paperAnswerType);
				diyWorkOrExamBean.setPaperAnswers(paperAnswerBeans);

				// The test id for the detail request is taken from the loaded attempt, not from
				// the selected exam.
				new GetWorkDetailTask(stringCommonBean.getResult().getTestId()).execute();

			} else {
				if (stringCommonBean != null && stringCommonBean.getMessage() != null) {
					//返回错误
					if (requestDialog1 != null) {
						requestDialog1.dismiss();
						requestDialog1 = null;
					}

					// Built on first use and reused later, with its content set again before each
					// show.
					if (errorDialog3 == null) {
						errorDialog3 = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
						errorDialog3.setTitleText("错误");
						errorDialog3.setContentText(stringCommonBean.getMessage());
						errorDialog3.setConfirmText("OK");
						errorDialog3.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sweetAlertDialog) {
								errorDialog3.dismiss();
							}
						});

					}

					errorDialog3.setContentText(stringCommonBean.getMessage());
					errorDialog3.show();
				} else if (requestDialog1 != null) {
					requestDialog1.dismiss();
					requestDialog1 = null;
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
	 * Last step of the start chain: fetches the test detail and opens the exam screen with the
	 * detail, the attempt and the parsed paper.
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
		public CommonBean<GetWorkOrExamDetailBean> workInBackground(Void... p)
				throws TaskException {
			return UStudySdk.getInstance().getWorkDetail(pTestId);
		}

		@Override
		protected void onSuccess(CommonBean<GetWorkOrExamDetailBean> stringCommonBean) {
			super.onSuccess(stringCommonBean);
			// The dialog is dismissed before the result is checked, since this step ends the chain
			// whether or not data came back.
			if (requestDialog1 != null) {
				requestDialog1.dismiss();
				requestDialog1 = null;
			}
			// With no result only the server message, if any, is shown as a toast, and no screen
			// is opened.
			if (stringCommonBean == null || stringCommonBean.getResult() == null) {
				if (stringCommonBean != null && stringCommonBean.getMessage() != null) {
					ToastUtil.showDiyToast(getActivity(), stringCommonBean.getMessage());
				}
				return;
			}
			getWorkOrExamDetailBean = stringCommonBean.getResult();
			FragmentArgs args = new FragmentArgs();
			args.add(ExamDetailFragment.PARAM_EXAM_DETAIL_BEAN, getWorkOrExamDetailBean);
			args.add(ExamDetailFragment.PARAM_EXAM_ATTEMP_BEAN, getWorkOrExamAttempBean);
			args.add(ExamDetailFragment.PARAM_DIY_EXAM_BEAN, diyWorkOrExamBean);
			// The three beans come from this task and from GetAttempTask, which must have run just
			// before in the same chain.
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

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops refresh events from reaching this fragment once it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Runs on the main thread because requestData starts a task whose callbacks change views; a
	 * refresh reloads the list and rebuilds the attempt grid.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshWorkOrExamEvent(RefreshWorkOrExamListEvent event) {
		requestData();
	}
}
