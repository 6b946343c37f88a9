/*
 * Shows a course's chapter catalog as an expandable list and turns a tap on a chapter item into a
 * request for that item's resource. requestData starts two independent background tasks: one asks
 * whether the signed-in learner is only auditing the course, the other loads the catalog. Both
 * results land in fields that later clicks read. Results go out through EventBus: the catalog list
 * after the first load and each item's detail after a successful tap. The fragment also listens
 * for refresh events to reload the catalog. A login timeout in any task clears the refresh token
 * and opens the login screen.
 */
package rzx.kaixuetang.ui.course.detail.index;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.bus.RefreshCatalogDataEvent;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.course.detail.CourseCatalogsBean;
import rzx.kaixuetang.ui.course.detail.CourseDetailActivity;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.study.subjectStudy.CourseStudyDetailBean;
import rzx.kaixuetang.ui.train.TrainListFragment;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * Handles child clicks itself, so a tap on a chapter item goes through onChildClick instead of any
 * adapter-level listener.
 */
public class CourseDetailIndexTabFragment extends ABaseFragment

        implements ExpandableListView.OnChildClickListener {
    public static final String TAG = "CourseDetailIndexTabFragment";
    @BindView(R.id.expandableListView)
    ExpandableListView mExpandableListView;

    /**
     * Both ids are read from the arguments bundle; when either is empty, requestData skips the
     * task that needs it.
     */
    private String mStudyId, mOcId;
    /**
     * True until the first non-empty catalog arrives. That first load builds the adapter and posts
     * the catalog, and later loads only refresh the existing adapter.
     */
    private boolean isFirstGetDataThenSetToCatalog = true;
    /**
     * One map per catalog group: "group" holds the group name and "child" holds the children list.
     * onChildClick reads the same keys, so the key names must stay in step with the adapter.
     */
    private List<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();
    private CourseStudyDetailBean courseStudyDetailBean;
    /**
     * Stays null until QueryCourseIsTestStatusTask gets a 200 reply. While it is null, every
     * chapter tap is refused with a toast.
     */
    IsTestStatusBackBean isTestStatusBackBean = null;
    /**
     * Shared by CourseIndexTask and QueryCourseIsTestStatusTask, so a login timeout in both
     * triggers only one token reset and login launch. Nothing in this class sets it back to false.
     */
    private boolean isNeedReLogin= false;

    /**
     * Created on the first successful catalog load; null before that, which
     * QueryCourseIsTestStatusTask checks before handing on its result.
     */
    private CourseIndexAdapter adapter;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_course_detail_index;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStudyId = (String) getArguments().get("param_study_id");
            mOcId = (String) getArguments().get("ocId");
            courseStudyDetailBean = (CourseStudyDetailBean) getArguments().get("courseStudyDetailBean");
        }

        // Registered here and unregistered in onDestroy, so the subscription lasts for the
        // fragment's whole life, not just its view's.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }




    /**
     * Delivered on the main thread. Only the catalog is reloaded; the audit status fetched earlier
     * is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCatalogDataEvent(RefreshCatalogDataEvent event) {
        if (!TextUtils.isEmpty(mStudyId)) {
            new CourseIndexTask(mStudyId).execute();
        }

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Removes the default group arrow; groups are expanded by the catalog task anyway.
        mExpandableListView.setGroupIndicator(null);
        mExpandableListView.setOnChildClickListener(this);

    }

    @Override
    public void requestData() {
        super.requestData();
        //获取课程目录前  先获取当前课程登录学员是否是试听生  试听生点击非免费课程执行不同的操作
        if(!TextUtils.isEmpty(mOcId))
            new QueryCourseIsTestStatusTask(mOcId).execute();

        if (!TextUtils.isEmpty(mStudyId)) {
            new CourseIndexTask(mStudyId).execute();
        }

    }

    /**
     * Returns true only when the tap maps to a real child item, so the list's own handling runs
     * for anything else.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        // Guards against taps before the catalog is loaded. Note that get(groupPosition) itself
        // needs the position to be within mData.
        if (!mData.isEmpty() && mData.get(groupPosition) != null) {
            List<CourseCatalogsBean.ChildrenBean> childs = (List<CourseCatalogsBean.ChildrenBean>) mData.get(
                    groupPosition).get("child");
            // The size check keeps a stale position from reaching get, e.g. childPosition 3 on a
            // group with 3 children falls through to false.
            if (childs != null && childs.size() > childPosition) {
                CourseCatalogsBean.ChildrenBean child = childs.get(childPosition);
                catalogIndexClick(child);
                return true;
            }
        }
        return false;
    }


    /**
     * Picks one of three outcomes from the audit status. With no status yet, a toast asks to
     * retry. An auditing learner may open only items with isFree == 1; other items get a dialog
     * offering to buy. Any other learner always proceeds. Proceeding means starting
     * CourseIndexClickTask for the item.
     */
    public void catalogIndexClick(final CourseCatalogsBean.ChildrenBean node) {
        if (isTestStatusBackBean==null){
            ToastUtil.showDiyToast(getActivity(),"播放失败，请重试");
        }else if(isTestStatusBackBean!=null&&isTestStatusBackBean.isIsTest()){
            if (node.getIsFree()==1){
                //试听  免费的课程 允许试听操作
                new CourseIndexClickTask(mStudyId, node).execute();
            }else{
                //非免费课程 提示购买
                final SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                // The confirm button leads to the training list, where a course can be bought;
                // cancel only closes the dialog.
                dialog.setTitleText("提示");
                dialog.setCancelText("关闭");
                dialog.setConfirmText("立即购买");
                dialog.setContentText("您现在是试听状态,只能试听免费章节");
                dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dialog.dismiss();
                        FragmentContainerActivity.launch(getActivity(), TrainListFragment.class, null);
                    }
                });
                dialog.show();
            }
        }else{
            new CourseIndexClickTask(mStudyId, node).execute();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or an empty grant array, shows the failure toast.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showDiyToast(getActivity(), "授权成功");
        } else {
            ToastUtil.showDiyToast(getActivity(), "授权失败");
        }
    }

    /**
     * Created lazily by the first click task and reused by later ones, so repeated taps show the
     * same progress dialog.
     */
    private SweetAlertDialog requestCourseResourceDialog = null;

    /**
     * Fetches the resource detail for one catalog item. On success it posts the item and its
     * detail together so another subscriber can open it.
     */
    private class CourseIndexClickTask extends WorkTask<Void, Void, CommonBean<CourseIndexDetailBean>> {
        private String pStudyId;
        private CourseCatalogsBean.ChildrenBean child;

        public CourseIndexClickTask(String studyId, CourseCatalogsBean.ChildrenBean child) {
            pStudyId = studyId;
            this.child = child;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            // getActivity and getResources are used here, so the task must start while the
            // fragment is attached.
            if (requestCourseResourceDialog == null) {
                requestCourseResourceDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                requestCourseResourceDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                requestCourseResourceDialog.setTitleText("正在加载课程资源");
            }
            requestCourseResourceDialog.show();
        }

        @Override
        public CommonBean<CourseIndexDetailBean> workInBackground(Void... params) throws TaskException {
            // Sends the study id with the item's catalog id; pStudyId is captured at construction,
            // not read from the field later.
            return UStudySdk.getInstance()
                            .perforClickIndex(pStudyId, child.getCatalogId());
        }


        @Override
        protected void onSuccess(CommonBean<CourseIndexDetailBean> result) {

            // Dismissed first so the dialog never outlives the request, whatever the status turns
            // out to be.
            if (requestCourseResourceDialog != null){
                requestCourseResourceDialog.dismiss();
            }

            // A 204, and also any other status without a usable result, only shows the server
            // message when there is one; no event is posted.
            if (result.getStatus() == 204) {
                if (!TextUtils.isEmpty(result.getMessage()))
                    Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
            } else if (result.getStatus() == 200 && result.getResult() != null) {
                // Bundles the tapped item with its fetched detail into one event, because a
                // subscriber needs both to act.
                CatalogChildAndDetailBean catalogChildAndDetailBean = new CatalogChildAndDetailBean();
                catalogChildAndDetailBean.setChildrenBean(child);
                catalogChildAndDetailBean.setCourseIndexDetailBean(result.getResult());
                EventBus.getDefault()
                        .post(catalogChildAndDetailBean);
            } else {
                if (!TextUtils.isEmpty(result.getMessage()))
                    Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (requestCourseResourceDialog != null)
                requestCourseResourceDialog.dismiss();


            // TaskError.valueOf maps the exception code to the enum by name; only loginTimeout
            // leads to re-login. This task does not check or set isNeedReLogin.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());

                // The refresh token is removed so the next login starts from fresh credentials.
                PrHelper.removeRefreshToken();

                // Waits 500 ms before opening the login screen, and rechecks getActivity because
                // the fragment may have been detached in the meantime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            LoginActivity.launch(getActivity());
                        }
                    }
                }, 500);

            }
        }
    }

    /**
     * Loads the catalog for pStudyId. On the first load it builds and attaches the adapter; on
     * reloads it refills mData in place.
     */
    private class CourseIndexTask extends ABaseTask<Void, Void, CommonBean<List<CourseCatalogsBean>>> {
        private String pStudyId;

        public CourseIndexTask(String studyId) {
            super("");
            pStudyId = studyId;
        }

        @Override
        public CommonBean<List<CourseCatalogsBean>> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance()
                            .getCourseIndex(pStudyId);
        }

        @Override
        protected void onSuccess(CommonBean<List<CourseCatalogsBean>> commonBean) {
            // The base class receives the bean only when its result list is non-null and
            // non-empty; otherwise it receives null.
            super.onSuccess(commonBean.getResult() != null && (commonBean == null || !commonBean.getResult()
                                                                                                 .isEmpty()) ? commonBean : null);

            // Anything other than a 200 with at least one group hides the list.
            if (commonBean.getStatus() == 200 && commonBean.getResult() != null && !commonBean.getResult()
                                                                                               .isEmpty()) {
                mExpandableListView.setVisibility(View.VISIBLE);
                // Cleared and refilled, not replaced, so the list object handed to the adapter
                // stays the one being shown on reloads.
                if (!mData.isEmpty()) {
                    mData.clear();
                }

                for (CourseCatalogsBean courseCatalogsBean : commonBean.getResult()) {
                    Map<String, Object> data = new HashMap<String, Object>();
                    data.put("group", courseCatalogsBean.getCatalogName());
                    data.put("child", courseCatalogsBean.getChildren());

                    mData.add(data);
                }

                if (isFirstGetDataThenSetToCatalog) {


                    OfflineSaveBean offlineSaveBean = new OfflineSaveBean();
                    offlineSaveBean.setStudyId(mStudyId);
                    // Requires courseStudyDetailBean from the arguments, with an open course and
                    // its course, at the first load.
                    offlineSaveBean.setcName(courseStudyDetailBean.getOpenCourse().getTitle());
                    offlineSaveBean.setOcName(courseStudyDetailBean.getOpenCourse().getVoCourse().getName());

                    // The adapter gets whatever isTestStatusBackBean holds at this moment; a later
                    // answer of QueryCourseIsTestStatusTask is handed on to it there. The cast
                    // requires the host to be CourseDetailActivity.
                    adapter = new CourseIndexAdapter(((CourseDetailActivity) getActivity()), mData, mStudyId,offlineSaveBean,isTestStatusBackBean);
                    mExpandableListView.setAdapter(adapter);

                    // Every group starts expanded, e.g. three groups give expandGroup(0), (1) and
                    // (2).
                    for (int i = 0; i < mData.size(); i++) {
                        mExpandableListView.expandGroup(i);
                    }

                    //课程目录加载完成后发送目录数据
                    EventBus.getDefault()
                            .post(new CourseIndexData(mData));
                    isFirstGetDataThenSetToCatalog = false;
                } else {
                    // Reloads reuse the adapter built on the first load and only signal that mData
                    // changed.
                    adapter.notifyDataSetChanged();
                }

            } else {
                mExpandableListView.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // Re-login runs only once per fragment, since the flag is set before the delayed
            // launch.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode()) && !isNeedReLogin) {

                isNeedReLogin = true;
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());

                PrHelper.removeRefreshToken();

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
     * Event payload posted by CourseIndexClickTask: the tapped catalog item and the detail fetched
     * for it.
     */
    public class CatalogChildAndDetailBean {
        CourseCatalogsBean.ChildrenBean childrenBean;
        CourseIndexDetailBean courseIndexDetailBean;

        public CourseCatalogsBean.ChildrenBean getChildrenBean() {
            return childrenBean;
        }

        public void setChildrenBean(CourseCatalogsBean.ChildrenBean childrenBean) {
            this.childrenBean = childrenBean;
        }

        public CourseIndexDetailBean getCourseIndexDetailBean() {
            return courseIndexDetailBean;
        }

        public void setCourseIndexDetailBean(CourseIndexDetailBean courseIndexDetailBean) {
            this.courseIndexDetailBean = courseIndexDetailBean;
        }
    }

    /**
     * Looks up the audit status for the course id. Its result is read by catalogIndexClick and,
     * once the adapter exists, by the adapter too.
     */
    public class  QueryCourseIsTestStatusTask extends WorkTask<Void, Void, CommonBean<IsTestStatusBackBean>> {
        private String ocId=null;

        public QueryCourseIsTestStatusTask(String ocId) {
            this.ocId=ocId;
        }

        @Override
        public CommonBean<IsTestStatusBackBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getCourseIsTestStatus(ocId);
        }

        @Override
        protected void onSuccess(CommonBean<IsTestStatusBackBean> commonBean) {
            super.onSuccess(commonBean);

            // Non-200 replies leave the previous value, possibly null, in place.
            if (commonBean.getStatus()==200){
               isTestStatusBackBean=commonBean.getResult();
               // The adapter holds its own copy of the status reference, so it is updated here
               // when the reply comes after the catalog.
               if (adapter != null) adapter.mIsTestStatusBackBean = isTestStatusBackBean;
            }

        }



        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);

            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode()) && !isNeedReLogin) {

                isNeedReLogin = true;
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());

                PrHelper.removeRefreshToken();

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
}
