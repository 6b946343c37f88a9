/*
 * Shows a course's final-exam list, but only after checking that the learner has passed every
 * required catalog item. requestData starts CourseIndexTask. On success it scans each catalog's
 * children, and if any child with needStudy 1 has pass 0 it shows the not-passed tip; otherwise it
 * starts GetFinalExamTask. That task's result replaces datas, then either shows the empty tip or
 * builds a WorkListAdapter, whose row arrow opens SingleFinalExamInfoFragment. Both tasks hide the
 * progress bar when they finish and, on a login timeout, drop the refresh token and open the login
 * screen after 500 ms.
 */
package rzx.kaixuetang.ui.course.detail.finalExam;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.R;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.course.detail.CourseCatalogsBean;
import rzx.kaixuetang.ui.course.detail.exam.ExamDetailFragment;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class CourseFinalExamTabFragment extends ABaseFragment {
    @BindView(R.id.lv_exam)
    ListView                         listView;
    @BindView(R.id.pb_final_exam)
    ProgressBar                      progressBar;
    @BindView(R.id.no_pass_tip)
    TextView                         tvNoPassTip;
    @BindView(R.id.tv_no_course_exam_tip)
    TextView                         noCourseExamTip;
    /**
     * Read from the fragment arguments in onCreate and forwarded to both tasks and to the detail
     * screen.
     */
    private String                   mStudyId             = null;
    private String                   mOcId                = null;
    /**
     * Starts true and is only ever set to false, by CourseIndexTask, so once a required item is
     * found unpassed, later loads in this fragment instance stay blocked.
     */
    private boolean                  isCanDoCourseExam    = true;
    /**
     * Records the last tapped row; of these three fields, only currentPosition is passed on to the
     * detail screen.
     */
    private int                      currentPosition      = -1;
    private String                   currentCatalogName   = null;
    private String                   currentCatalogTestId = null;
    /**
     * Replaced wholesale by GetFinalExamTask's result, so it can become null after a load.
     */
    private List<AllWokOrExamBean>   datas                = new ArrayList<>();

    /**
     * Makes CourseIndexTask's login-timeout toast and login launch happen at most once per
     * fragment instance.
     */
    private boolean isNeedReLogin = false;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_course_final_exam;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The casts accept a null value if a key is absent; the keys match those the row click
        // writes for the detail screen.
        mOcId = (String) getArguments().get("ocId");
        mStudyId = (String) getArguments().get("param_study_id");
    }

    @Override
    public void requestData() {
        super.requestData();
        // Only the catalog check starts here; the exam list is fetched from
        // CourseIndexTask.onSuccess when the check passes.
        new CourseIndexTask(mStudyId).execute();
    }

    /**
     * A new adapter is built on each call instead of refreshing an existing one; an empty list
     * leaves the ListView untouched.
     */
    private void setDataToList() {
        if (!datas.isEmpty()) {
            WorkListAdapter adapter = new WorkListAdapter(datas);
            listView.setAdapter(adapter);
        }
    }

    /**
     * 查看试卷
     */
    class WorkListAdapter extends BaseAdapter {
        /**
         * Keeps the reference it is given, so it shares the list object held in datas when built
         * by setDataToList.
         */
        private List<AllWokOrExamBean> pList;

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

        /**
         * A row view is inflated only when there is none to recycle; recycled rows reuse the
         * ViewHolder stored in their tag.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater;
            inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_course_study_work_list, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.ivWorkChoose = (ImageView) convertView.findViewById(R.id.iv_work_choose);
                viewHolder.title = (TextView) convertView.findViewById(R.id.tv_work_title);
                viewHolder.ivToWorkDetail = (ImageView) convertView.findViewById(R.id.iv_to_work_detail);
                viewHolder.subName = (TextView) convertView.findViewById(R.id.tv_work_subName);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Level 0 is shown when there is no test record or no attempts, and level 1 otherwise;
            // for example, attemptCount 2 gives level 1.
            if (pList.get(position).getTestRecord() == null) {
                viewHolder.ivWorkChoose.setImageLevel(0);
            } else {
                if (pList.get(position).getTestRecord().getAttemptCount() == 0) {
                    viewHolder.ivWorkChoose.setImageLevel(0);
                } else {
                    viewHolder.ivWorkChoose.setImageLevel(1);
                }
            }
            viewHolder.title.setText(pList.get(position).getTest().getName());
            viewHolder.subName.setText(pList.get(position).getTest().getRefSubName());
            // The listener is set again on every bind, so a recycled row always opens the item at
            // its current position.
            viewHolder.ivToWorkDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads from datas rather than pList; these are the same list whenever the
                    // adapter came from setDataToList.
                    currentCatalogName = datas.get(position).getTest().getName();
                    currentCatalogTestId = datas.get(position).getTest().getId();
                    currentPosition = position;
                    FragmentArgs args = new FragmentArgs();
                    args.add("param_study_id", mStudyId);
                    args.add("ocId", mOcId);
                    args.add(ExamDetailFragment.PARAM_CURRENT_POSITION, String.valueOf(currentPosition));
                    FragmentContainerActivity.launch(getActivity(), SingleFinalExamInfoFragment.class, args);
                }
            });
            return convertView;
        }
    }

    /**
     * Caches a row's four child views so that binding a recycled row needs no findViewById calls.
     */
    class ViewHolder {
        ImageView ivToWorkDetail;
        ImageView ivWorkChoose;
        TextView  title;
        TextView  subName;
    }

    /**
     * 获取期末考试列表
     */
    @SuppressLint("StaticFieldLeak")
    class GetFinalExamTask extends WorkTask<Void, Void, CommonBean<List<AllWokOrExamBean>>> {
        /**
         * Query parameters captured at construction and used by workInBackground.
         */
        private String pStudyId  = null;
        private String pOcId     = null;
        private String pTestType = null;

        public GetFinalExamTask(String studyId, String ocId, String testType) {
            super();
            this.pStudyId = studyId;
            this.pOcId = ocId;
            this.pTestType = testType;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            // Runs before the background work, so the progress bar is visible while the request is
            // pending.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public CommonBean<List<AllWokOrExamBean>> workInBackground(Void... params) throws TaskException {
            // Runs off the UI thread; a thrown TaskException sends the task to onFailure instead
            // of onSuccess.
            return UStudySdk.getInstance().getAllCourseFinalWorkOrExam(pStudyId, pOcId, pTestType);
        }

        @Override
        protected void onSuccess(CommonBean<List<AllWokOrExamBean>> stringCommonBean) {
            super.onSuccess(stringCommonBean);
            progressBar.setVisibility(View.GONE);
            // The null and empty checks that follow keep setDataToList from being called on a
            // missing result.
            datas = stringCommonBean.getResult();
            if (datas == null || datas.isEmpty()) {
                noCourseExamTip.setVisibility(View.VISIBLE);
            } else {
                setDataToList();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            progressBar.setVisibility(View.GONE);
            // Only loginTimeout is handled; any other error just leaves the progress bar hidden
            // with no message.
            TaskException.TaskError taskError = TaskException.TaskError.valueOf(exception.getCode());
            switch (taskError) {
                case loginTimeout:
                    ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                    PrHelper.removeRefreshToken();
                    // After 500 ms, and only if the fragment is still attached, the host activity
                    // is finished and the login screen is launched from it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().finish();
                                LoginActivity.launch(getActivity());
                            }
                        }
                    }, 500);
                    break;
            }
        }
    }

    /**
     * Fetches the course catalog to decide whether the final exam may be shown; its success path
     * is the only place GetFinalExamTask is started.
     */
    @SuppressLint("StaticFieldLeak")
    private class CourseIndexTask extends WorkTask<Void, Void, CommonBean<List<CourseCatalogsBean>>> {
        private String pStudyId;

        public CourseIndexTask(String studyId) {
            super();
            this.pStudyId = studyId;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public CommonBean<List<CourseCatalogsBean>> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getCourseIndex(pStudyId);
        }

        @Override
        protected void onSuccess(CommonBean<List<CourseCatalogsBean>> info) {
            super.onSuccess(info);
            progressBar.setVisibility(View.GONE);
            List<CourseCatalogsBean> courseCatalogsBeanList = info.getResult();
            if (courseCatalogsBeanList != null && !courseCatalogsBeanList.isEmpty()) {
                // A single unpassed required child blocks the exam, and the loop does not stop
                // early. For example, children with (needStudy 1, pass 1) and (needStudy 1, pass
                // 0) set the flag false, while a child with (needStudy 0, pass 0) does not affect
                // it.
                for (int i = 0; i < courseCatalogsBeanList.size(); i++) {
                    CourseCatalogsBean courseCatalogsBean = courseCatalogsBeanList.get(i);
                    List<CourseCatalogsBean.ChildrenBean> childrenBeanList = courseCatalogsBean.getChildren();
                    for (int j = 0; j < childrenBeanList.size(); j++) {
                        if (childrenBeanList.get(j).getNeedStudy() == 1) {
                            if (childrenBeanList.get(j).getPass() == 0) {
                                isCanDoCourseExam = false;
                            }
                        }
                    }
                }
            }
            // Passes test type "1" together with the stored study and course ids to the exam-list
            // query.
            if (isCanDoCourseExam) {
                new GetFinalExamTask(mStudyId, mOcId, "1").execute();
            } else {
                tvNoPassTip.setVisibility(View.VISIBLE);
            }

        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            progressBar.setVisibility(View.GONE);
            // As in GetFinalExamTask, only loginTimeout gets handling here.
            TaskException.TaskError taskError = TaskException.TaskError.valueOf(exception.getCode());
            switch (taskError) {
                case loginTimeout:
                    // The flag is set before the toast and the delayed launch, so repeated
                    // timeouts in this fragment do not stack up login screens.
                    if (!isNeedReLogin) {
                        isNeedReLogin = true;
                        ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                        PrHelper.removeRefreshToken();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    // Unlike GetFinalExamTask, this path opens the login screen
                                    // without finishing the host activity.
                                    LoginActivity.launch(getActivity());
                                }
                            }
                        }, 500);
                    }
                    break;
            }
        }
    }
}
