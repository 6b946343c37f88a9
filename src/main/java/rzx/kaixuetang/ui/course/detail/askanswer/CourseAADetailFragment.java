/*
 * Shows one course Q&A question with its replies and lets the user open a screen to answer it.
 * onCreate reads the question and course beans from the arguments. requestData then starts a
 * background task that fetches the question's replies by id. On success the task either fills the
 * reply list or shows the empty tip, and then calls setDataToView to paint the question header and
 * the reply count. A RefreshAnswerListEvent on the event bus reruns the same request. A
 * login-timeout failure clears the refresh token and sends the user to login once.
 */
package rzx.kaixuetang.ui.course.detail.askanswer;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.bus.RefreshAnswerListEvent;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.study.subjectStudy.CourseStudyDetailBean;
import rzx.kaixuetang.ui.widge.ReMeasureListView;
import rzx.kaixuetang.utils.AppUtils;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class CourseAADetailFragment extends ABaseFragment {

    /**
     * Argument keys read in onCreate and forwarded unchanged to AnswerQuestionFragment, so both
     * screens must use the same keys.
     */
    public final static String PARAM_SINGLE_BEAN = "param_single_bean";
    public final static String PARAM_COURSE_SUTUDY_DETAIL="param_course_study_detail";
    @BindView(R.id.icon)
    SimpleDraweeView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.ninegridview)
    NineGridView nineGridView;
    @BindView(R.id.tv_reply_count)
    TextView replyCount;
    @BindView(R.id.listview)
    ReMeasureListView listView;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.noAnswerTip)
    TextView noAnswerTip;

    /**
     * Question being shown. Its id drives the reply request and its fields fill the header, so it
     * must be present in the arguments before requestData runs.
     */
    private CourseAskAnswerBean.ListBean singleQuestionBean;//传入
    /**
     * Progress dialog created lazily on the first load and reused, shown again on every later
     * reload.
     */
    private SweetAlertDialog RequestSingleQuestionAllReplysDialog=null;
    /**
     * Assigned only when a successful, non-empty reply result arrives. setDataToView reads it for
     * the reply count.
     */
    private List<SingleQuestionAllReplysBean> singleQuestionAllReplysBeanList;
    /**
     * Makes the login-timeout handling run at most once per fragment instance, even if several
     * requests fail that way.
     */
    private boolean isNeedReLogin=false;//监听是否需要重新登录

    private CourseStudyDetailBean courseStudyDetailBean;//传入
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Both values are cast straight from the arguments bundle, so the caller must store them
        // with these exact types.
        singleQuestionBean=(CourseAskAnswerBean.ListBean)getArguments().get(PARAM_SINGLE_BEAN);
        courseStudyDetailBean=(CourseStudyDetailBean)getArguments().get(PARAM_COURSE_SUTUDY_DETAIL);
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setTitle("问答详情");
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // Registered here and unregistered in onDestroy, so refresh events reach this fragment
        // across its whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so requestData can show the dialog and
     * start the task directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAnswerListEvent(RefreshAnswerListEvent event) {
        requestData();
    }
    @Override
    public int inflateContentView() {
        return R.layout.fragment_course_aa_detail;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        name.requestFocus();
    }

    @Override
    public void requestData() {
        super.requestData();
        // Each call builds a new task for the current question id. The task writes its results
        // into this fragment's views and fields.
        new RequestSingleQuestionAllReplysTask(singleQuestionBean.getId()).execute();
    }

    @OnClick(R.id.toAnswerQuestion)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.toAnswerQuestion:
                // Passes both beans on under the same keys, so the answer screen receives the same
                // question and course.
                FragmentArgs args = new FragmentArgs();
                args.add(PARAM_SINGLE_BEAN, singleQuestionBean);
                args.add(PARAM_COURSE_SUTUDY_DETAIL,courseStudyDetailBean);
                FragmentContainerActivity.launch(getActivity(),AnswerQuestionFragment.class,args);
                break;
            default:
                break;
        }
    }
    /**
     * WorkTask flow: onPrepare shows the dialog, workInBackground fetches the replies, and then
     * onSuccess or onFailure dismisses the dialog and updates the screen.
     */
    class RequestSingleQuestionAllReplysTask extends WorkTask<Void,Void,CommonBean<List<SingleQuestionAllReplysBean>>>{

        private String pQid;
        public RequestSingleQuestionAllReplysTask(String qid){
            this.pQid=qid;
        }
        @Override
        protected void onPrepare() {
            super.onPrepare();
            // Builds the dialog only on the first run; later runs reuse the same instance.
            if (RequestSingleQuestionAllReplysDialog==null){
                RequestSingleQuestionAllReplysDialog=new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                RequestSingleQuestionAllReplysDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                RequestSingleQuestionAllReplysDialog.setTitleText("正在加载评论...");
            }
            RequestSingleQuestionAllReplysDialog.show();
        }

        @Override
        public CommonBean<List<SingleQuestionAllReplysBean>> workInBackground(Void... voids) throws TaskException {
            // Passes the question id and a count of 100, both as strings, and hands the SDK's
            // result to onSuccess unchanged.
            return UStudySdk.getInstance().getSingleQuestinAllReplys(pQid,String.valueOf(100));
        }

        @Override
        protected void onSuccess(CommonBean<List<SingleQuestionAllReplysBean>> singleQuestionAllReplysBeanCommonBean) {
            super.onSuccess(singleQuestionAllReplysBeanCommonBean);
            if (RequestSingleQuestionAllReplysDialog!=null){
                RequestSingleQuestionAllReplysDialog.dismiss();
            }
            // Success needs a non-null result, status 200 and a non-empty list. For example,
            // status 200 with an empty list takes the else branch, which hides the list and shows
            // noAnswerTip. The divider stays visible in both branches.
            if (singleQuestionAllReplysBeanCommonBean!=null
                    &&singleQuestionAllReplysBeanCommonBean.getStatus() == 200
                    &&singleQuestionAllReplysBeanCommonBean.getResult()!=null
                    &&!singleQuestionAllReplysBeanCommonBean.getResult().isEmpty()) {//成功
                singleQuestionAllReplysBeanList=singleQuestionAllReplysBeanCommonBean.getResult();
                listView.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                noAnswerTip.setVisibility(View.GONE);
                // A fresh adapter over the returned list replaces any earlier one on each reload.
                ListAdapter adapter=new ListAdapter(singleQuestionAllReplysBeanList);
                listView.setAdapter(adapter);
            }else {//失败
                listView.setVisibility(View.GONE);
                divider.setVisibility(View.VISIBLE);
                noAnswerTip.setVisibility(View.VISIBLE);
            }
            // The header and reply count are filled only here, after a response is handled;
            // onFailure does not call this.
            setDataToView();
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (RequestSingleQuestionAllReplysDialog!=null){
                RequestSingleQuestionAllReplysDialog.dismiss();
            }
            // Only a loginTimeout code is handled; any other failure just dismisses the dialog.
            // The flag stops repeated toasts and redirects.
            if(TaskException.TaskError.loginTimeout==TaskException.TaskError.valueOf(exception.getCode())&&!isNeedReLogin){
                isNeedReLogin=true;
                ToastUtil.showDiyToast(getActivity(),exception.getMessage());
                PrHelper.removeRefreshToken();
                // Waits 500 ms before finishing and launching login. The null check skips the
                // redirect if the fragment has been detached by then.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(getActivity()!=null){
                            // finish only schedules the activity to close, so the same activity
                            // can still start LoginActivity on the next line.
                            getActivity().finish();
                            LoginActivity.launch(getActivity());
                        }
                    }
                },500);
            }
        }
    }
    /**
     * Fills the header from the question bean. For the count, three replies give "评论（3）", while a
     * null or empty list gives "评论（0）".
     */
    public void setDataToView(){
        icon.setImageURI(AppUtils.getUrl(singleQuestionBean.getAvatar()));
        name.setText(singleQuestionBean.getUserName());
        time.setText(singleQuestionBean.getAddTime());
        content.setText(singleQuestionBean.getContent());
        replyCount.setText(new StringBuilder().append("评论（").append(singleQuestionAllReplysBeanList!=null&&!singleQuestionAllReplysBeanList.isEmpty()?singleQuestionAllReplysBeanList.size():0).append("）").toString());
        // Each attached file path becomes both the thumbnail and the full-size URL. With no files,
        // the grid is hidden.
        if (singleQuestionBean.getQfList()!=null&&!singleQuestionBean.getQfList().isEmpty()){
            nineGridView.setVisibility(View.VISIBLE);
            List<ImageInfo> imageInfos=new ArrayList<>();
            for (int i=0;i<singleQuestionBean.getQfList().size();i++){
                ImageInfo imageInfo=new ImageInfo();
                imageInfo.setThumbnailUrl(AppUtils.getUrl(singleQuestionBean.getQfList().get(i).getFilePath()));
                imageInfo.setBigImageUrl(AppUtils.getUrl(singleQuestionBean.getQfList().get(i).getFilePath()));
                imageInfos.add(imageInfo);
            }
            nineGridView.setAdapter(new NineGridViewClickAdapter(getActivity(), imageInfos));
        }else {
            nineGridView.setVisibility(View.GONE);
        }
    }
    //内部类
    class ListAdapter extends BaseAdapter{
        /**
         * Holds the reply list by reference and shows it in order.
         */
        private List<SingleQuestionAllReplysBean> pAnswersBeanList;
        public ListAdapter(List<SingleQuestionAllReplysBean> answersBeanList){
            this.pAnswersBeanList=answersBeanList;
        }
        @Override
        public int getCount() {
            return pAnswersBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return pAnswersBeanList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Uses the row position as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder=null;
            // Inflates a row only when there is no view to recycle, and caches its child views in
            // a ViewHolder stored as the view's tag.
            if (view==null){
                view=LayoutInflater.from(getActivity()).inflate(R.layout.item_course_aa_detail_listview,viewGroup,false);
                holder=new ViewHolder();
                holder.icon=(SimpleDraweeView) view.findViewById(R.id.icon);
                holder.name=(TextView)view.findViewById(R.id.name);
                holder.time=(TextView)view.findViewById(R.id.time);
                holder.content=(TextView)view.findViewById(R.id.content);
                holder.nineGridView=(NineGridView)view.findViewById(R.id.ninegridview);
                view.setTag(holder);
            }else{
                holder=(ViewHolder) view.getTag();
            }
            holder.icon.setImageURI(AppUtils.getUrl(pAnswersBeanList.get(i).getAvatar()));
            holder.name.setText(pAnswersBeanList.get(i).getUserName());
            holder.time.setText(pAnswersBeanList.get(i).getAddTime());
            holder.content.setText(pAnswersBeanList.get(i).getContent());
            // Visibility is set in both branches because a recycled row may still show the
            // previous reply's image grid.
            if (pAnswersBeanList.get(i).getQfList()!=null&&!pAnswersBeanList.get(i).getQfList().isEmpty()){
                holder.nineGridView.setVisibility(View.VISIBLE);
                List<ImageInfo> imageInfoList=new ArrayList<>();
                for (int j=0;j<pAnswersBeanList.get(i).getQfList().size();j++){
                    ImageInfo imageInfo=new ImageInfo();
                    imageInfo.setThumbnailUrl(AppUtils.getUrl(pAnswersBeanList.get(i).getQfList().get(j).getFilePath()));
                    imageInfo.setBigImageUrl(AppUtils.getUrl(pAnswersBeanList.get(i).getQfList().get(j).getFilePath()));
                    imageInfoList.add(imageInfo);
                }
                // Builds a new image adapter on every bind, so a reused row never keeps the
                // previous reply's images.
                holder.nineGridView.setAdapter(new NineGridViewClickAdapter(getActivity(), imageInfoList));
            }else {
                holder.nineGridView.setVisibility(View.GONE);
            }
            return view;
        }
    }
    /**
     * Caches one row's child views so getView can skip repeated findViewById lookups when a row is
     * recycled.
     */
    class ViewHolder{
        SimpleDraweeView icon;
        TextView name;
        TextView time;
        TextView content;
        NineGridView nineGridView;
    }
}
