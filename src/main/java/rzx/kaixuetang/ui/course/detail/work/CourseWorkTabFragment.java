/*
 * Lists a course's work items and runs the request chain that opens one. requestData, also run for
 * every RefreshWorkOrExamListEvent, loads all items of test type "0" for the study id into datas
 * and the list; tapping a row's arrow stores its name, test id and position in fields and opens
 * SingleWorkInfoFragment. RequestNoSubmitTask either resumes an unsubmitted attempt through
 * GetAttempTask or starts GetNewWorkTask, whose new paper SaveWorkAttempTask saves before passing
 * the new attempt id to GetAttempTask. GetAttempTask fills the shared attempt and paper fields,
 * then GetWorkDetailTask sends them with the work detail to SingleWorkInfoFragment.
 */
package rzx.kaixuetang.ui.course.detail.work;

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
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * The adapter and task classes below are non-static inner classes, so they read and write this
 * fragment's fields and call getActivity() and getResources() directly instead of receiving them
 * as parameters.
 */
public class CourseWorkTabFragment extends ABaseFragment {


    @BindView(R.id.lv_work)
    ListView listView;
    @BindView(R.id.pb_load_work)
    ProgressBar pbLoadWork;

    /**
     * Read from the arguments in onCreate; while it is null or empty, requestData starts no
     * request and the list stays as it is.
     */
    private String mStudyId = null;

    /**
     * Argument key "ocId"; sent with the list request, forwarded to SingleWorkInfoFragment, and
     * passed by GetNewWorkTask as the test reference id when saving an attempt.
     */
    private String mOcId = null;
    private String mRefId = null;
    //loading dialog
    private SweetAlertDialog requestDialog1 = null;
    /**
     * Each progress dialog belongs to one task type: 2 RequestNoSubmitTask, 3 GetAttempTask, 4
     * GetWorkDetailTask, 5 GetNewWorkTask, 6 SaveWorkAttempTask. It is built on that task's first
     * run and reused afterwards, so its title and colour are set only once.
     */
    private SweetAlertDialog requestDialog2 = null;
    private SweetAlertDialog requestDialog3 = null;
    private SweetAlertDialog requestDialog4 = null;
    private SweetAlertDialog requestDialog5 = null;
    private SweetAlertDialog requestDialog6 = null;
    //error dialog
    private SweetAlertDialog errorDialog1 = null;
    /**
     * The error dialogs follow the same numbering and lazy creation; 3, 5 and 6 are used when a
     * response comes back with no result but with a message.
     */
    private SweetAlertDialog errorDialog2 = null;
    private SweetAlertDialog errorDialog3 = null;
    private SweetAlertDialog errorDialog4 = null;
    private SweetAlertDialog errorDialog5 = null;
    private SweetAlertDialog errorDialog6 = null;
    //save data
    private DiyWorkOrExamBean diyWorkOrExamBean = new DiyWorkOrExamBean();
    // get AttempBean
    private GetWorkOrExamAttempBean getWorkOrExamAttempBean = null;
    // 用户当前点击的目录对应的测试id
    private String currentCatalogTestId = null;

    // 用户当前点击的目录名
    private String currentCatalogName = null;

    //用户当前点击的作业列表下标
    private int currentPosition = -1;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_course_work;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them all three ids stay null, so no list request is ever
        // made.
        if (getArguments() != null) {
            mStudyId = (String) getArguments().get("param_study_id");
            mOcId = (String) getArguments().get("ocId");
            mRefId = (String) getArguments().get("param_ref_id");

        }
        // Registered here and unregistered in onDestroy, so refresh events reach the fragment for
        // its whole lifetime; without the unregister the bus would keep a reference to the
        // destroyed fragment and keep delivering to it.
        EventBus.getDefault().register(this);

    }

    @Override
    public void requestData() {
        // Each call starts a new list task with the current ids; test type "0" is the only type
        // this fragment asks for.
        if (!TextUtils.isEmpty(mStudyId)) {
            (new GetAllCatalogWorkOrExamTask(mStudyId, mOcId, "0")).execute();
        }
    }

    private List<AllWokOrExamBean> datas = new ArrayList<>();

    /**
     * The adapter is built over datas itself, not a copy, so the rows and the click handler, which
     * reads datas, index the same list.
     */
    private void setDataToList() {
        // With an empty list no adapter is set here; onSuccess sets an empty one instead.
        if (!datas.isEmpty()) {
            WorkListAdapter adapter = new WorkListAdapter(datas);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, where requestData starts the list task that shows the progress
     * bar; any such event reloads the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWorkOrExamEvent(RefreshWorkOrExamListEvent event) {
        requestData();

    }

    /**
     * Adapter over the list it is given; getItemId returns the position, so item ids change
     * whenever the list is reloaded.
     */
    class WorkListAdapter extends BaseAdapter {
        private List<AllWokOrExamBean> pList = new ArrayList<>();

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
            // Rows are inflated against the parent without being attached; a recycled convertView
            // carries its ViewHolder in its tag, so findViewById runs only once per row view.
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_course_study_work_list, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.ivWorkChoose = ((ImageView) convertView.findViewById(R.id.iv_work_choose));
                viewHolder.title = ((TextView) convertView.findViewById(R.id.tv_work_title));
                viewHolder.ivToWorkDetail = ((ImageView) convertView.findViewById(R.id.iv_to_work_detail));
                viewHolder.subName = ((TextView) convertView.findViewById(R.id.tv_work_subName));

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The tick image uses drawable levels: level 1 when the item has a test record with a
            // non-zero attempt count (e.g. attemptCount 2), level 0 when there is no record or the
            // count is 0.
            if (pList.get(position).getTestRecord() != null && pList.get(position).getTestRecord().getAttemptCount() != 0) {
                viewHolder.ivWorkChoose.setImageLevel(1);
            } else {
                viewHolder.ivWorkChoose.setImageLevel(0);
            }

            viewHolder.subName.setText(pList.get(position).getTest().getRefSubName());

            viewHolder.title.setText(pList.get(position).getTest().getName());

            // A new listener is set on every bind, so a recycled row never keeps the position of
            // the item it showed before.
            viewHolder.ivToWorkDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // These fields are the selection later tasks read: currentCatalogName becomes
                    // the attempt name in GetNewWorkTask and currentPosition is forwarded by
                    // GetWorkDetailTask.
                    currentCatalogName = datas.get(position).getTest().getName();
                    currentCatalogTestId = datas.get(position).getTest().getId();
                    currentPosition = position;
                    FragmentArgs args = new FragmentArgs();
                    args.add("param_study_id", mStudyId);
                    args.add("ocId", mOcId);
                    // The position travels as a string, e.g. the fourth row is sent as "3";
                    // currentPosition holds -1 until a row is tapped.
                    args.add(WorkDetailFragment.PARAM_CURRENT_POSITION, String.valueOf(currentPosition));
                    FragmentContainerActivity.launch(getActivity(), SingleWorkInfoFragment.class, args);


                }
            });
            return convertView;
        }
    }

    /**
     * Caches the four child views of one work row; it is stored as that row view's tag so
     * recycling skips the lookups.
     */
    class ViewHolder {
        ImageView ivWorkChoose;
        TextView title;
        ImageView ivToWorkDetail;
        TextView subName;
    }


    /**
     * 获取所有作业情况
     */
    class GetAllCatalogWorkOrExamTask extends ABaseTask<Void, Void, CommonBean<List<AllWokOrExamBean>>> {
        /**
         * The ids and test type are captured at construction, so a later change to mStudyId or
         * mOcId does not alter a request already created.
         */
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
            // The progress bar stays visible until onSuccess or onFailure hides it again.
            pbLoadWork.setVisibility(View.VISIBLE);
        }

        @Override
        public CommonBean<List<AllWokOrExamBean>> workInBackground(Void... params) throws TaskException {
            // Calls the SDK with the values captured in the constructor and returns its bean
            // unchanged to onSuccess.
            return UStudySdk.getInstance().getAllCourseCatalogWorkOrExam(pStudyId, pOcId, pTestType);
        }

        @Override
        protected void onSuccess(CommonBean<List<AllWokOrExamBean>> commonBean) {
            // The base class receives null whenever the bean, its result or the result list is
            // missing or empty, e.g. a bean whose result is an empty list, and the bean itself
            // otherwise.
            super.onSuccess((commonBean == null || commonBean.getResult() == null || commonBean.getResult().isEmpty()) ? null : commonBean);
            pbLoadWork.setVisibility(View.GONE);

            // Called with true on every successful completion, whether or not any items arrived.
            setContentEmpty(true);
            // datas is replaced only when the result is non-null. An empty result therefore
            // empties datas and is shown through a new, empty adapter.
            if (commonBean != null && commonBean.getResult() != null) {
                datas = commonBean.getResult();
            }
            // A null bean or null result leaves datas as it was, so previously loaded items are
            // listed again; a non-empty list goes through setDataToList.
            if (!datas.isEmpty()) {
                setDataToList();
            } else {
                // An empty datas still gets a fresh adapter, which clears any rows an earlier
                // adapter was showing.
                listView.setAdapter(new WorkListAdapter(datas));
            }

        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            pbLoadWork.setVisibility(View.GONE);

            setContentEmpty(true);
            // The exception's code is looked up as the name of a TaskError constant; only
            // loginTimeout leads on to the login screen, other failures just hide the progress
            // bar.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                // The stored refresh token is dropped before the user is sent to log in again.
                PrHelper.removeRefreshToken();
                // 跳转至登录页面
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 500 ms later on the looper of the thread that created the Handler;
                        // the fragment may no longer be attached by then, so a null activity skips
                        // the launch.
                        if (getActivity() != null) {
                            LoginActivity.launch(getActivity());
                        }
                    }
                }, 500);

            }
        }
    }


    // 获取是否有未提交作业请求
    class RequestNoSubmitTask extends WorkTask<Void, Void, CommonBean<GetWorkOrExamNoSubmitBean>> {
        /**
         * Asks whether an earlier attempt at this test is still unsubmitted; the answer decides
         * between resuming that attempt and generating a new paper.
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
            // Created on the first run and reused, so later runs only show it again with the same
            // title.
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
        protected void onSuccess(CommonBean<GetWorkOrExamNoSubmitBean> getAttempBeanCommonBean) {
            super.onSuccess(getAttempBeanCommonBean);
            if (requestDialog2 != null) {
                requestDialog2.dismiss();
            }
            // A non-null result resumes the stored attempt by its id, and a result with an empty
            // id ends the chain with no further request. A null bean or result starts a new paper
            // instead, provided a test id was given.
            if (getAttempBeanCommonBean != null && getAttempBeanCommonBean.getResult() != null) {
                // if result is not null

                if (!TextUtils.isEmpty(getAttempBeanCommonBean.getResult().getId())) {
                    (new GetAttempTask(getAttempBeanCommonBean.getResult().getId())).execute();
                }


            } else {
                if (pTestId != null) {
                    // 生成新试卷
                    (new GetNewWorkTask(pTestId)).execute();

                }
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // Here failure only closes the dialog; no further task is started.
            if (requestDialog2 != null) {
                requestDialog2.dismiss();
            }
        }
    }

    //Get AttempTask
    class GetAttempTask extends WorkTask<Void, Void, CommonBean<GetWorkOrExamAttempBean>> {
        /**
         * Id of the attempt to load, either an unsubmitted one found by RequestNoSubmitTask or the
         * one just saved by SaveWorkAttempTask.
         */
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
            // The attempt bean and the three parsed lists overwrite the shared fields that
            // GetWorkDetailTask reads, which is why that task is started only after they are set.
            if (commonBean != null && commonBean.getResult() != null) {
                // 获取GetWorkOrExamAttempBean
                getWorkOrExamAttempBean = commonBean.getResult();
                // 获取diyWorkOrExamBean
                Gson gson = new Gson();
                // The TypeToken keeps the generic element type, so Gson builds PaperContentBean
                // objects rather than plain maps; the same pattern follows for user answers and
                // paper answers.
                Type type = new TypeToken<ArrayList<DiyWorkOrExamBean.PaperContentBean>>() {
                }.getType();
                List<DiyWorkOrExamBean.PaperContentBean> paperContents = gson.fromJson(commonBean.getResult().getPaperContent(), type);
                diyWorkOrExamBean.setPaperContents(paperContents);
                type = new TypeToken<ArrayList<DiyWorkOrExamBean.UserAnswerBean>>() {
                }.getType();
                List<DiyWorkOrExamBean.UserAnswerBean> userAnswers = gson.fromJson(commonBean.getResult().getUserAnswer(), type);
                diyWorkOrExamBean.setUserAnswers(userAnswers);
                type = new TypeToken<ArrayList<DiyWorkOrExamBean.PaperAnswerBean>>() {
                }.getType();
                List<DiyWorkOrExamBean.PaperAnswerBean> paperAnswers = gson.fromJson(commonBean.getResult().getPaperAnswer(), type);
                diyWorkOrExamBean.setPaperAnswers(paperAnswers);
                // 获取作业问题等
                (new GetWorkDetailTask(commonBean.getResult().getTestId())).execute();

            } else {
                // With no result but a message, the message replaces the content of the reused
                // error dialog on each failure; with neither, nothing is shown.
                if (commonBean != null && commonBean.getMessage() != null) {
                    if (errorDialog3 == null) {
                        errorDialog3 = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                        errorDialog3.setTitleText("错误");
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
            // Unlike the other chain tasks, this failure also shows the exception message as a
            // toast.
            ToastUtil.showDiyToast(getActivity(), exception.getMessage());
            if (requestDialog3 != null) {
                requestDialog3.dismiss();
            }
        }
    }


    // 生成新作业
    class GetNewWorkTask extends WorkTask<Void, Void, CommonBean<CourseWorOrExamkBean>> {
        /**
         * Test id of the chosen item; it is also passed on as the test id of the attempt that
         * SaveWorkAttempTask stores.
         */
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
            // The new paper is saved as an attempt: its id, its score converted with
            // String.valueOf as the total, this test id, mOcId as the test reference id, mStudyId,
            // currentCatalogName as the reference name, and its paper id.
            if (commonBean != null && commonBean.getResult() != null) {
                CourseWorOrExamkBean courseWorOrExamkBean = commonBean.getResult();
                (new SaveWorkAttempTask(courseWorOrExamkBean.getId(), String.valueOf(courseWorOrExamkBean.getScore()), pTestId, mOcId, mStudyId, currentCatalogName, courseWorOrExamkBean.getPaperId())).execute();

            } else {
                if (commonBean != null && commonBean.getMessage() != null) {
                    if (errorDialog5 == null) {
                        errorDialog5 = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                        errorDialog5.setTitleText("错误");
                        errorDialog5.setConfirmText("OK");
                        errorDialog5.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                errorDialog5.dismiss();
                            }
                        });
                    }
                    errorDialog5.setContentText(commonBean.getMessage());
                    errorDialog5.show();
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
     * Saves a new attempt record from the seven values GetNewWorkTask passes, in the same order as
     * the SDK call; a returned id is loaded next through GetAttempTask.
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
            // The result string is the new attempt's id, which GetAttempTask then loads to
            // continue the chain.
            if (commonBean != null && commonBean.getResult() != null) {
                String atteId = commonBean.getResult();
                (new GetAttempTask(atteId)).execute();


            } else {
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
     * Serializable holder of one catalog name, read and written through its getter and setter.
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
     * Holds the indicator image and title text of a group row.
     */
    class GroupHolder {
        ImageView mIndicator;
        TextView mTitle;
    }

    /**
     * Lists the attempts of one work item, one status label per attempt.
     */
    class AttempAdapter extends BaseAdapter {
        private List<AllWokOrExamBean.TestAttemptsBean> pList = new ArrayList<>();

        public AttempAdapter(List<AllWokOrExamBean.TestAttemptsBean> beanList) {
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
            // Inflates a fresh row on every call without using convertView, and sets only the
            // status text in it.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_attemp_gv, null, false);
            TextView tvReviewStatus = (TextView) view.findViewById(R.id.tv_status);
            // Status 1 shows the not-submitted label, 2 shows the total score as text (a score of
            // 85 appears as "85"), and any other value, e.g. 0 or 3, shows the awaiting-review
            // label.
            if (pList.get(position).getSumbitStatus() == 1) {
                tvReviewStatus.setText("未提交");
            } else if (pList.get(position).getSumbitStatus() == 2) {
                tvReviewStatus.setText("" + pList.get(position).getTotalScore());
            } else {
                tvReviewStatus.setText("等待审核");
            }

            return view;
        }

    }

    /**
     * Loads the questions for a test and opens SingleWorkInfoFragment with them plus the attempt
     * and paper data GetAttempTask stored, so it relies on those fields being set before it runs.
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
            GetWorkOrExamDetailBean workOrExamDetailBeans = commonBean.getResult();

            // The detail is passed on as returned, together with the shared attempt bean, the
            // parsed paper data and the selected position as text.
            FragmentArgs args = new FragmentArgs();
            args.add(WorkDetailFragment.PARAM_WORK_DETAIL_BEAN, workOrExamDetailBeans);
            args.add("param_study_id", mStudyId);
            args.add("ocId", mOcId);
            args.add(WorkDetailFragment.PARAM_ATTEMP_BEAN, getWorkOrExamAttempBean);
            args.add(WorkDetailFragment.PARAM_DIY_WORK_BEAN, diyWorkOrExamBean);
            args.add(WorkDetailFragment.PARAM_CURRENT_POSITION, String.valueOf(currentPosition));
            // The row click also opens SingleWorkInfoFragment but sends only the study id, ocId
            // and position; this launch adds the detail, attempt and paper data.
            FragmentContainerActivity.launch(getActivity(), SingleWorkInfoFragment.class, args);

        }

        @Override
        protected void onFailure(TaskException exception) {
            // Failure closes the dialog and opens nothing.
            super.onFailure(exception);
            if (requestDialog4 != null) {
                requestDialog4.dismiss();
            }

        }
    }


}
