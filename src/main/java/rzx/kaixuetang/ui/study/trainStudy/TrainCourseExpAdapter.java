/*
 * Drives a two-level expandable list: each group is one train and its children are that train's
 * courses, shown from the list passed to the constructor. buildGroups turns each train into a map
 * holding a GroupBean and the raw item list, and every getter and view method reads those maps by
 * position. A group row shows the train name and course count, plus an add button when the train
 * has more courses than the user is studying. That button runs TrainItemDetailTask, which fetches
 * the train's details and opens the order-submit screen. A child row's button label and click
 * action depend on whether the course is bought and on its status. refreshData posts to a Handler
 * made in the constructor, which rebuilds the maps and redraws on that Handler's thread.
 */
package rzx.kaixuetang.ui.study.trainStudy;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.R;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.course.detail.CourseDetailActivity;
import rzx.kaixuetang.ui.course.detail.CourseDetailFragment;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.study.LiveStudy.LiveListDetailFragment;
import rzx.kaixuetang.ui.study.trainStudy.item.StudyTrainAddOrderSubmitFragment;
import rzx.kaixuetang.ui.train.TrainListItemDetailBean;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * Needs an Activity rather than a plain Context, because the re-login flow calls finish() on it
 * and launches new screens from it.
 */
public class TrainCourseExpAdapter extends BaseExpandableListAdapter {

    /**
     * One map per train, in the same order as mTrains, so a group position here is also the index
     * of the train in mTrains.
     */
    private List<Map<String, Object>> mDatas = new ArrayList<>();
    private Activity mContext;
    private LayoutInflater inflater = null;
    /**
     * Shared by all detail tasks from this adapter. While it is non-null, a new task does not open
     * a second progress dialog, and whichever task finishes first cancels it.
     */
    private SweetAlertDialog mWaitDialog = null;
    /**
     * Keeps the login-timeout flow to one run per adapter: once set, the shown code does not clear
     * it, so later timeouts skip the toast and redirect.
     */
    private boolean isNeedReLogin = false;
    /**
     * Kept by reference and not copied, so buildGroups sees any trains the caller adds or removes
     * before refreshData.
     */
    private List<TrainStudyBean.ListBean> mTrains;

    public TrainCourseExpAdapter(Activity context, List<TrainStudyBean.ListBean> gData) {
        mContext = context;
        mTrains = gData;
        // Built once and reused by getGroupView and getChildView for every row they inflate.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        buildGroups();
        // Created with no Looper argument, so it is tied to the thread running the constructor,
        // normally the UI thread. The rebuild and notifyDataSetChanged therefore run there.
        handler=new Handler(){

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                buildGroups();
                notifyDataSetChanged();
            }
        };
    }
    /**
     * Builds the groups again from the list given to the constructor, so trains appended to it
     * since appear. Each group map holds the GroupBean under "group" and the item list under
     * "childs". The other methods read these two keys.
     */
    private void buildGroups() {
        mDatas.clear();
        for (TrainStudyBean.ListBean listBean : mTrains) {
            Map<String, Object> map = new HashMap<>();
            GroupBean groupBean = new GroupBean();
            groupBean.setName(listBean.getName());
            // count and studingCount are taken when the groups are built, by the constructor and
            // after each refreshData.
            groupBean.setCount(listBean.getItems().size());
            groupBean.setStudingCount(listBean.getStudyNumber());
            groupBean.setItems(listBean.getItems());
            groupBean.setTrainId(listBean.getId());
            map.put("group", groupBean);
            map.put("childs", listBean.getItems());
            mDatas.add(map);
        }
    }

    /**
     * Can be called from any thread; it posts the rebuild of the groups and a redraw to the
     * handler's thread.
     */
    public void refreshData(){
        handler.sendMessage(new Message());
    }
    /**
     * Assigned only in the constructor, so refreshData must not be called before construction has
     * finished.
     */
    private Handler handler;

    @Override
    public int getGroupCount() {
        // The null check only guards the getter: the field is set when declared and is never
        // reassigned, so an empty train list gives zero groups.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        if (mDatas != null) {
            // Reads the live list size, which can differ from the GroupBean count taken when the
            // groups were built.
            List<TrainStudyBean.ListBean.ItemsBean> childs = (List<TrainStudyBean.ListBean.ItemsBean>) mDatas.get(groupPosition).get("childs");
            count = childs.size();
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        GroupBean group = (GroupBean) mDatas.get(groupPosition).get("group");
        return group;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<TrainStudyBean.ListBean.ItemsBean> childs = (List<TrainStudyBean.ListBean.ItemsBean>) mDatas.get(groupPosition).get("childs");
        return childs.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and hasStableIds is false, so the list view cannot match rows across a
        // refresh by id.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupBean group = (GroupBean) mDatas.get(groupPosition).get("group");
        // A fresh view is inflated for every call and convertView is ignored, so each row's
        // listeners are bound again from the current data.
        View view = inflater.inflate(R.layout.item_study_train_group, parent,false);
        TextView add_course = (TextView) view.findViewById(R.id.tv_add);
        // For example, with 5 courses and 5 being studied the add button is hidden. If
        // studingCount is larger than count, neither branch runs and the button keeps the
        // visibility set in the layout.
        if (group.getCount() == group.getStudingCount()) {
            add_course.setVisibility(View.GONE);
        } else if (group.getCount() > group.getStudingCount()) {
            add_course.setVisibility(View.VISIBLE);
            add_course.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // group is captured as a final local, so the click uses the train id from this
                    // row even after the list is rebuilt.
                    new TrainItemDetailTask(group.getTrainId()).execute();
                }
            });
        }
        TextView tv_group_title = (TextView) view.findViewById(R.id.tv_group_title);
        TextView tv_group_count = (TextView) view.findViewById(R.id.tv_group_count);

        ImageView indicator = (ImageView) view.findViewById(R.id.indicator);
        tv_group_title.setText(group.getName());
        // Shows the count taken when the groups were built, e.g. "(共5门课程)" for five courses, not
        // the live child list size.
        tv_group_count.setText("(共" + group.getCount() + "门课程)");
        // Level 1 is used for an expanded group and level 0 for a collapsed one, so the indicator
        // drawable must be a level-list with both levels.
        if (isExpanded) //ture is Expanded or false is not isExpanded
            indicator.setImageLevel(1);
        else
            indicator.setImageLevel(0);
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Final, so the listeners below can look up the item again at click time using the
        // captured childPosition.
        final List<TrainStudyBean.ListBean.ItemsBean> aChildList = (List<TrainStudyBean.ListBean.ItemsBean>) mDatas.get(groupPosition).get("childs");
        View view = inflater.inflate(R.layout.item_study_train_child,parent, false);
        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.tv_child_icon);
        TextView tv_course_name = (TextView) view.findViewById(R.id.tv_child_title);
        TextView tv_course_type = (TextView) view.findViewById(R.id.tv_child_type);
        Button bt_guide = (Button) view.findViewById(R.id.bt_guideButton);
        // Bought (isIsStudy) with status 1 gives the "开始学习" (start studying) label, and both the
        // button and the picture open the course.
        if (aChildList.get(childPosition).isIsStudy()&&1==aChildList.get(childPosition).getStatus()) {
            bt_guide.setText("开始学习");
            bt_guide.setClickable(true);
            bt_guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // openType 3 is the live mode, which opens the live detail fragment in the
                    // container activity. Any other mode opens the course detail activity. Both
                    // get the same arguments, with the ocId also passed as the reference id.
                    if (aChildList.get(childPosition).getOpenType() == 3) {
                        FragmentArgs args1 = new FragmentArgs();
                        args1.add("ocId", aChildList.get(childPosition).getOcId());
                        args1.add("param_ref_id", aChildList.get(childPosition).getOcId());
                        args1.add("param_study_id", aChildList.get(childPosition).getStudyId());
                        FragmentContainerActivity.launch(mContext, LiveListDetailFragment.class, args1);
                    } else {
                        FragmentArgs args1 = new FragmentArgs();
                        args1.add("ocId", aChildList.get(childPosition).getOcId());
                        args1.add("param_ref_id", aChildList.get(childPosition).getOcId());
                        args1.add("param_study_id", aChildList.get(childPosition).getStudyId());
                        CourseDetailActivity.launch(mContext, CourseDetailActivity.class, CourseDetailFragment.class, args1);
                    }
                }
            });
            // The picture gets the same click action as the button, so either one opens the
            // course.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (aChildList.get(childPosition).getOpenType() == 3) {
                        FragmentArgs args1 = new FragmentArgs();
                        args1.add("ocId", aChildList.get(childPosition).getOcId());
                        args1.add("param_ref_id", aChildList.get(childPosition).getOcId());
                        args1.add("param_study_id", aChildList.get(childPosition).getStudyId());
                        FragmentContainerActivity.launch(mContext, LiveListDetailFragment.class, args1);
                    } else {
                        FragmentArgs args1 = new FragmentArgs();
                        args1.add("ocId", aChildList.get(childPosition).getOcId());
                        args1.add("param_ref_id", aChildList.get(childPosition).getOcId());
                        args1.add("param_study_id", aChildList.get(childPosition).getStudyId());
                        CourseDetailActivity.launch(mContext, CourseDetailActivity.class, CourseDetailFragment.class, args1);
                    }
                }
            });
        }else if(aChildList.get(childPosition).isIsStudy()&&2==aChildList.get(childPosition).getStatus()){
            // Bought with status 2 gives the "查看" (view) label. The click actions match status 1,
            // so the course opens the same way.
            bt_guide.setText("查看");
            bt_guide.setClickable(true);
            bt_guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (aChildList.get(childPosition).getOpenType() == 3) {
                        FragmentArgs args1 = new FragmentArgs();
                        args1.add("ocId", aChildList.get(childPosition).getOcId());
                        args1.add("param_ref_id", aChildList.get(childPosition).getOcId());
                        args1.add("param_study_id", aChildList.get(childPosition).getStudyId());
                        FragmentContainerActivity.launch(mContext, LiveListDetailFragment.class, args1);
                    } else {
                        FragmentArgs args1 = new FragmentArgs();
                        args1.add("ocId", aChildList.get(childPosition).getOcId());
                        args1.add("param_ref_id", aChildList.get(childPosition).getOcId());
                        args1.add("param_study_id", aChildList.get(childPosition).getStudyId());
                        CourseDetailActivity.launch(mContext, CourseDetailActivity.class, CourseDetailFragment.class, args1);
                    }
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (aChildList.get(childPosition).getOpenType() == 3) {
                        FragmentArgs args1 = new FragmentArgs();
                        args1.add("ocId", aChildList.get(childPosition).getOcId());
                        args1.add("param_ref_id", aChildList.get(childPosition).getOcId());
                        args1.add("param_study_id", aChildList.get(childPosition).getStudyId());
                        FragmentContainerActivity.launch(mContext, LiveListDetailFragment.class, args1);
                    } else {
                        FragmentArgs args1 = new FragmentArgs();
                        args1.add("ocId", aChildList.get(childPosition).getOcId());
                        args1.add("param_ref_id", aChildList.get(childPosition).getOcId());
                        args1.add("param_study_id", aChildList.get(childPosition).getStudyId());
                        CourseDetailActivity.launch(mContext, CourseDetailActivity.class, CourseDetailFragment.class, args1);
                    }
                }
            });
        }else if(aChildList.get(childPosition).isIsStudy()&&0==aChildList.get(childPosition).getStatus()){
            // Bought with status 0: the course has not started, so both clicks only show a notice
            // dialog and open nothing.
            bt_guide.setClickable(true);
            bt_guide.setText("未开始");
            bt_guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE).setTitleText("提示").setContentText("课程暂未开始").show();
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE).setTitleText("提示").setContentText("课程暂未开始").show();
                }
            });
        }else if(!aChildList.get(childPosition).isIsStudy()){
            // Not bought, whatever the status: both clicks show a prompt to buy the course first.
            // A bought course with a status other than 0, 1 or 2 matches no branch, so it keeps
            // the layout's button text and has no click listeners.
            bt_guide.setClickable(true);
            bt_guide.setText("未购买");
            bt_guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE).setTitleText("提示").setContentText("请先购买课程在进行学习").show();
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE).setTitleText("提示").setContentText("请先购买课程在进行学习").show();
                }
            });
        }
        // The item's picture path is appended to a fixed upload base address, so the path is
        // expected to start with a slash.
        imageView.setImageURI(Uri.parse(String.format("http://static.learning.example/uploadfiles%s",aChildList.get(childPosition).getPictureUrl())));
        tv_course_name.setText(aChildList.get(childPosition).getTitle());
        // Only modes 1, 2 and 3 set a label (self-paced, in-class and live). Any other value
        // leaves the type text as the layout sets it.
        if (aChildList.get(childPosition).getOpenType() == 1) {
            tv_course_type.setText("自主模式");
        } else if (aChildList.get(childPosition).getOpenType() == 2) {
            tv_course_type.setText("随堂模式");
        } else if (aChildList.get(childPosition).getOpenType() == 3) {
            tv_course_type.setText("直播模式");
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list report child clicks, besides the per-row button and picture
        // listeners.
        return true;
    }

    /**
     * Holds one train's display values. Count and studingCount are snapshots compared in
     * getGroupView to decide whether the add button shows.
     */
    class GroupBean implements Serializable {
        /**
         * 方案名称
         */
        private String name;
        /**
         * 培训课程数
         */
        private int count;
        /**
         * The train id that TrainItemDetailTask sends when the group's add button is clicked.
         */
        private String trainId;

        public String getTrainId() {
            return trainId;
        }

        public void setTrainId(String trainId) {
            this.trainId = trainId;
        }

        public List<TrainStudyBean.ListBean.ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<TrainStudyBean.ListBean.ItemsBean> items) {
            this.items = items;
        }

        /**
         * The same list object stored under "childs" in the group's map, not a copy.
         */
        private List<TrainStudyBean.ListBean.ItemsBean> items;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * 正在学习课程数
         */
        private int studingCount;

        public int getStudingCount() {
            return studingCount;
        }

        public void setStudingCount(int studingCount) {
            this.studingCount = studingCount;
        }

    }

    /**
     * Fetches one train's details in the background for the group add button. On success it opens
     * the order-submit screen with the train's items and id, and on a login timeout it sends the
     * user to log in again.
     */
    class TrainItemDetailTask extends WorkTask<Void, Void, CommonBean<TrainListItemDetailBean>> {

        private String mTrainId;

        public TrainItemDetailTask(String trainId){
            this.mTrainId = trainId;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            // Only opens the dialog if none is showing, so clicking add on two groups in quick
            // succession shows a single spinner. It is not cancelable, so it stays until a result
            // arrives.
            if (mWaitDialog == null){
                mWaitDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
                mWaitDialog.setCancelable(false);
                mWaitDialog.getProgressHelper().setBarColor(mContext.getResources().getColor(R.color.colorPrimary));
                mWaitDialog.setTitleText("加载中...");
                mWaitDialog.show();
            }
        }

        @Override
        public CommonBean<TrainListItemDetailBean> workInBackground(Void... params) throws TaskException{
            // Runs off the UI thread. A TaskException thrown here is delivered to onFailure
            // instead of onSuccess.
            return UStudySdk.getInstance().getTrainListItemDetail(mTrainId);
        }

        @Override
        protected void onSuccess(CommonBean<TrainListItemDetailBean> trainListItemDetailBeanCommonBean) {
            super.onSuccess(trainListItemDetailBeanCommonBean);
            // The dialog is cleared before the result is checked, so it closes on both the success
            // and error paths.
            if (null != mWaitDialog){
                mWaitDialog.cancel();
                mWaitDialog = null;
            }
            // Both a 200 status and a non-null result are needed. Otherwise the server's message
            // is shown, or "error" if the message is empty.
            if (trainListItemDetailBeanCommonBean.getStatus() == 200 && trainListItemDetailBeanCommonBean.getResult() != null){
                FragmentArgs args = new FragmentArgs();
                // The items list is cast to Serializable so it can travel in FragmentArgs, which
                // needs the list's runtime type to be serializable.
                args.add(StudyTrainAddOrderSubmitFragment.PARAM_BEAN, (Serializable) trainListItemDetailBeanCommonBean.getResult().getItems());
                args.add(StudyTrainAddOrderSubmitFragment.PARAM_TRAINID, mTrainId);
                FragmentContainerActivity.launch(mContext, StudyTrainAddOrderSubmitFragment.class, args);
            } else {
                String err = "error";
                if (!TextUtils.isEmpty(trainListItemDetailBeanCommonBean.getMessage())) {
                    err = trainListItemDetailBeanCommonBean.getMessage();
                }
                new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE).setTitleText("错误").setContentText(err).setConfirmText("OK").show();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // Mirrors onSuccess so the spinner is dismissed whatever the failure.
            if (null != mWaitDialog){
                mWaitDialog.cancel();
                mWaitDialog = null;
            }
            // Only a loginTimeout code starts the re-login flow, and only the first time. Other
            // failures close the dialog without any message.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode()) && !isNeedReLogin){
                isNeedReLogin = true;
                ToastUtil.showDiyToast(mContext, exception.getMessage());
                // Removes the stored refresh token so the login screen starts without reusing the
                // expired session.
                PrHelper.removeRefreshToken();
                // The 500 ms delay leaves the toast time to appear before the current activity
                // finishes and the login screen starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The activity is finished first and then used as the context to launch
                        // the login screen.
                        if (null != mContext){
                            mContext.finish();
                            LoginActivity.launch(mContext);
                        }
                    }
                }, 500);
            }
        }
    }
}
