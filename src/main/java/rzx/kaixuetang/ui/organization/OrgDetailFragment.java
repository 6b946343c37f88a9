/*
 * Shows one organization's detail page: a banner of images, an expandable description, a notice
 * grid, and grids of courses, live courses, subjects and trainings. The organization name is read
 * from the arguments in onCreate. requestData reads the id and path and starts five background
 * tasks; each fills its own grid through an adapter in onSuccess, or shows a "no data" tip
 * instead. Only the detail task hides the scroll view behind the progress bar until it finishes.
 * All five tasks share isNeedReLogin, so a login timeout reported by several of them clears the
 * refresh token and redirects to login only once.
 */
package rzx.kaixuetang.ui.organization;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.Constant;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.course.info.CourseInfoActivity;
import rzx.kaixuetang.ui.course.info.CourseInfoFragment;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.subject.SubjectActivity;
import rzx.kaixuetang.ui.subject.SubjectListItemDetailFragment;
import rzx.kaixuetang.ui.train.TrainActivity;
import rzx.kaixuetang.ui.train.TrainListItemDetailFragment;
import rzx.kaixuetang.ui.widge.ListenedScrollView;
import rzx.kaixuetang.ui.widge.ReMeasureGridView;
import rzx.kaixuetang.utils.AppUtils;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

//机构介绍页面
//包括课程、专项培训、学科

public class OrgDetailFragment extends ABaseFragment {
    /**
     * Argument keys: the caller supplies id, name and path in the fragment's arguments.
     * PARAM_ORGID is also the key under which onClick hands the id to the four list fragments.
     */
    public static String PARAM_ORGID = "param_orgId";
    public static String PARAM_ORGNAME = "param_orgName";
    public static String PARAM_ORGPATH = "param_orgPath";
    /**
     * Set in onCreate from the arguments and written into the top bar title by requestData.
     */
    private String orgName;

    @Override
    public int inflateContentView() {
        return R.layout.fragment_organization_detail;
    }

    /**
     * Root scroll view: its vertical offset drives the top bar fading set up in onViewCreated, and
     * OrgDetailTask toggles its visibility around the load.
     */
    @BindView(R.id.sv_org_root) ListenedScrollView scrollView;
    @BindView(R.id.pb_org) ProgressBar progressBar;

    @BindView(R.id.banner_org) Banner banner;
    @BindView(R.id.expandable_text) TextView desc;
    @BindView(R.id.expand_text_view) ExpandableTextView expandableTextView;
    @BindView(R.id.gv_notices) ReMeasureGridView noticesGridView;

    @BindView(R.id.ll_status_bar) LinearLayout llStatusBar;  //状态栏
    @BindView(R.id.ll_action_bar) RelativeLayout llActionBar; //顶部导航栏
    /**
     * Organization name in the top bar; the scroll listener hides it while the page is at offset
     * zero and shows it as soon as scrolling starts.
     */
    @BindView(R.id.tv_org_name) TextView tvOrgName;

    @BindView(R.id.gv_org_subject) ReMeasureGridView subjectGridView;
    /**
     * Shown in place of the banner when the loaded detail has no image list.
     */
    @BindView(R.id.no_org_logo_tip) TextView noOrgLogoTip;
    @BindView(R.id.no_org_subject_tip) TextView noOrgSubjectTip;

    @BindView(R.id.gv_org_live_course) ReMeasureGridView liveCourseGridView;
    @BindView(R.id.gv_org_course) ReMeasureGridView courseGridView;
    @BindView(R.id.gv_org_train) ReMeasureGridView trainGridView;
    /**
     * Each tip replaces its grid when the matching task gets a status other than 200, a null
     * result or an empty list.
     */
    @BindView(R.id.no_org_live_course_tip) TextView noOrgLiveCourseTip;
    @BindView(R.id.no_org_course_tip) TextView noOrgCourseTip;
    @BindView(R.id.no_org_train_tip)TextView noOrgTrainTip;

    @BindView(R.id.ll_org_subject_more)LinearLayout moreSubject;
    @BindView(R.id.ll_org_course_more)LinearLayout moreCourse;
    @BindView(R.id.ll_org_train_more)LinearLayout moreTrain;


    /**
     * Shared by all five tasks' onFailure. The first login timeout sets it and later ones return
     * early, so the toast, the token removal and the delayed login launch happen once per fragment
     * instance; nothing resets it.
     */
    private boolean isNeedReLogin = false;
    /**
     * Filled in requestData and passed on by onClick to the list fragments.
     */
    private String orgId;
    private String orgPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must supply an arguments bundle; PARAM_ORGNAME is read from it here.
        orgName = getArguments().getString(PARAM_ORGNAME);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noOrgLogoTip.requestFocus();

        // The fade threshold needs the real heights of the banner and both bars, which are known
        // only after layout, so they are read in a global layout listener.
        ViewTreeObserver viewTreeObserver = banner.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call so the threshold is computed once and only one scroll
                // listener is attached; otherwise every later layout pass would add another
                // listener.
                banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int bannerHeight = banner.getHeight(); // 获取到了banner的高度,单位是像素

                int statusBarHeight = llStatusBar.getHeight();
                int actionBarHeight = llActionBar.getHeight();
                // Scroll distance over which the bars go from transparent to opaque, that is, the
                // point where the banner's bottom meets the bottom of the action bar. Example: a
                // 600 px banner, a 50 px status bar and a 100 px action bar give 450.
                final int height = bannerHeight - statusBarHeight - actionBarHeight;   //转换alpha值的阈值
                //改变status bar alpha
                scrollView.addScrollChangedListener(new ListenedScrollView.ScrollChangedListener() {
                    @Override
                    public void scrollChanged(ListenedScrollView view, int l, int t, int oldl, int oldt) {
                        // t is the new vertical offset. At or above the top, both bars are fully
                        // transparent and the title is hidden, so the banner shows through.
                        if (t <= 0) {
                            llActionBar.setVisibility(View.VISIBLE);
                            llActionBar.setBackgroundColor(Color.argb(0, 0x09, 0x97, 0xd8));
                            llStatusBar.setVisibility(View.VISIBLE);
                            llStatusBar.setBackgroundColor(Color.argb(0, 0x09, 0x97, 0xd8));
                            tvOrgName.setVisibility(View.INVISIBLE);
                        } else if (t > 0 && t < height) {
                            // Linear fade. With height 450 and t 225, scale is 0.5 and alpha is
                            // 127.5, cast to 127. Both bars keep the same RGB, so only their
                            // opacity changes.
                            float scale = (float) t / height;
                            float alpha = (255 * scale);
                            llActionBar.setVisibility(View.VISIBLE);
                            llActionBar.setBackgroundColor(Color.argb((int) alpha, 0x09, 0x97, 0xd8));
                            llStatusBar.setVisibility(View.VISIBLE);
                            llStatusBar.setBackgroundColor(Color.argb((int) alpha, 0x09, 0x97, 0xd8));
                            tvOrgName.setVisibility(View.VISIBLE);
                        } else if (t >= height) {
                            llActionBar.setVisibility(View.VISIBLE);
                            llActionBar.setBackgroundColor(Color.argb(255, 0x09, 0x97, 0xd8));
                            llStatusBar.setVisibility(View.VISIBLE);
                            llStatusBar.setBackgroundColor(Color.argb(255, 0x09, 0x97, 0xd8));
                            tvOrgName.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }
        });
    }

    /**
     * One handler for the back arrow and the four "more" rows. Each row opens a list fragment
     * inside FragmentContainerActivity, with only the organization id as its argument.
     */
    @OnClick({R.id.iv_back, R.id.ll_org_subject_more,
            R.id.ll_org_course_more, R.id.ll_org_live_course_more,
            R.id.ll_org_train_more})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The back arrow closes the hosting activity.
                getActivity().finish();
                break;
            case R.id.ll_org_subject_more:
                FragmentArgs args3 = new FragmentArgs();
                args3.add(PARAM_ORGID, orgId);
                FragmentContainerActivity.launch(getActivity(),OrgSubjectListFragment.class,args3);
                break;
            case R.id.ll_org_course_more:
                FragmentArgs args1 = new FragmentArgs();
                args1.add(PARAM_ORGID, orgId);
                FragmentContainerActivity.launch(getActivity(),OrgCourseListFragment.class,args1);
                break;
            case R.id.ll_org_live_course_more:
                FragmentArgs args2 = new FragmentArgs();
                args2.add(PARAM_ORGID, orgId);
                FragmentContainerActivity.launch(getActivity(),OrgLiveCourseListFragment.class,args2);
                break;
            case R.id.ll_org_train_more:
                FragmentArgs args4 = new FragmentArgs();
                args4.add(PARAM_ORGID, orgId);
                FragmentContainerActivity.launch(getActivity(),OrgTrainListFragment.class,args4);
                break;    
        }

    }

    @Override
    public void requestData() {
        super.requestData();
        // The name comes from onCreate. The id and path are read here and kept in fields so that
        // onClick can reuse the id.
        tvOrgName.setText(orgName);
        orgId = getArguments().getString(PARAM_ORGID);
        orgPath = getArguments().getString(PARAM_ORGPATH);
        //描述、公告、轮播图
        new OrgDetailTask(orgId,orgPath).execute();
        //课程
        new RequestOrgCourseTask(2,orgId).execute();
        //直播课程
        new RequestOrgLiveCourseTask(2,orgId).execute();
        // Subjects and trainings. The first constructor argument, 2 for subjects and 3 for
        // trainings, goes to the SDK as a string. Each task updates only its own grid and tip, so
        // none depends on another's result.
        new RequestOrgSubjectTask(2,orgId).execute();
        new RequestOrgTrainTask(3,orgId).execute();
    }

    //设置整体页面信息
    private void setDataToView(OrgDetailBean pOrgDetailBean){
        //设置轮播图
        setBanner(pOrgDetailBean);
        //设置描述
        setDescription(pOrgDetailBean);
        //设置公告
        setNotice(pOrgDetailBean);
    }

    /**
     * Loads the description, notices and banner images for the stored id and path. It is the only
     * task that hides the content behind the progress bar.
     */
    class OrgDetailTask extends WorkTask<Void, Void, CommonBean<OrgDetailBean>> {
        private String param_orgId;
        private String param_orgPath;
        private OrgDetailTask(String orgId,String orgPath){
            this.param_orgId = orgId;
            this.param_orgPath = orgPath;
        }

        /**
         * This runs before the background call: the content stays hidden behind the progress bar
         * until onSuccess or onFailure shows it.
         */
        @Override
        protected void onPrepare() {
            super.onPrepare();
            //加载完成前隐藏ScrollView
            scrollView.setVisibility(View.INVISIBLE);
            //显示动画
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public CommonBean<OrgDetailBean> workInBackground(Void... params) throws TaskException {
            // Returns the SDK's wrapped response; onSuccess checks its status and result before
            // using it.
            return UStudySdk.getInstance().getOrgDetail(param_orgId,param_orgPath);
        }

        @Override
        protected void onSuccess(CommonBean<OrgDetailBean> pOrgDetailBean) {
            super.onSuccess(pOrgDetailBean);
            //显示ScrollView
            scrollView.setVisibility(View.VISIBLE);
            //隐藏动画
            progressBar.setVisibility(View.INVISIBLE);

            // The content is revealed first whatever the outcome. Only a 200 status with a
            // non-null result fills the banner, description and notices; otherwise they keep their
            // layout defaults.
            if(pOrgDetailBean.getStatus() == 200 &&
                    pOrgDetailBean.getResult() != null){
                setDataToView(pOrgDetailBean.getResult());
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            //显示ScrollView
            scrollView.setVisibility(View.VISIBLE);
            //隐藏动画
            progressBar.setVisibility(View.INVISIBLE);
            // Only a login timeout is handled. Any other failure leaves the page with its content
            // visible and shows no message.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())){
                // Another task has already started the re-login flow.
                if(isNeedReLogin)
                    return;
                isNeedReLogin = true;

                ToastUtil.showDiyToast(getActivity(),exception.getMessage());
                // Clears the stored refresh token before the user leaves the page.
                PrHelper.removeRefreshToken();

                Handler handler = new Handler();
                // After 500 ms, and only if the fragment is still attached, finishes the host
                // activity and launches the login screen with that activity as context.
                handler.postDelayed(new Runnable(){
                    public void run() {
                        if(getActivity() != null){
                            getActivity().finish();
                            LoginActivity.launch(getActivity());
                        }
                    }
                }, 500L);
            }
        }
    }

    //获取数据并设置
    class RequestOrgCourseTask extends WorkTask<Void, Void, CommonBean<List<OrgCourseBean>>>{
        /**
         * Sent to the SDK as a string in its first argument; requestData passes 2.
         */
        private int pNum = 0;
        private String pOrgId = null;

        public RequestOrgCourseTask(int pNum,String pOrgId){
            this.pNum = pNum;
            this.pOrgId = pOrgId;
        }

        @Override
        public CommonBean<List<OrgCourseBean>> workInBackground(Void... params) throws TaskException {
            // The third argument is null here, while the live-course task passes "3"; that is the
            // only difference between the two requests.
            return UStudySdk.getInstance().getOrgCourse(String.valueOf(pNum),pOrgId,null);
        }

        @Override
        protected void onSuccess(CommonBean<List<OrgCourseBean>> pOrgCourseBeanList) {
            super.onSuccess(pOrgCourseBeanList);
            // Shows the grid only for a 200 status with a non-empty list. Anything else, including
            // an empty list, shows the tip and hides the grid.
            if(pOrgCourseBeanList.getStatus() == 200
                     && pOrgCourseBeanList.getResult()!= null
                    && !pOrgCourseBeanList.getResult().isEmpty()){
                noOrgCourseTip.setVisibility(View.GONE);
                courseGridView.setVisibility(View.VISIBLE);
                OrgCourseAdapter adapter = new OrgCourseAdapter(pOrgCourseBeanList.getResult());
                courseGridView.setAdapter(adapter);
            }else{
                noOrgCourseTip.setVisibility(View.VISIBLE);
                courseGridView.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // Same re-login handling as OrgDetailTask, guarded by the shared isNeedReLogin flag.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())){
                if(isNeedReLogin)
                    return;
                isNeedReLogin = true;

                ToastUtil.showDiyToast(getActivity(),exception.getMessage());
                PrHelper.removeRefreshToken();

                Handler handler = new Handler();
                handler.postDelayed(new Runnable(){
                    public void run() {
                        if(getActivity() != null){
                            getActivity().finish();
                            LoginActivity.launch(getActivity());
                        }
                    }
                }, 500L);
            }
        }
    }

    //机构课程设置
    class OrgCourseAdapter extends BaseAdapter {
        /**
         * Holds the same list reference that onSuccess passed in; rows are read from it by
         * position.
         */
        private List<OrgCourseBean> pOrgCourseBeanList;
        public OrgCourseAdapter(List<OrgCourseBean> pOrgCourseBeanList){
            this.pOrgCourseBeanList = pOrgCourseBeanList;
        }
        @Override
        public int getCount() {
            return pOrgCourseBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return pOrgCourseBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Every call inflates a new row from item_org_course; convertView is not reused.
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_org_course, null, false);
            SimpleDraweeView icon = (SimpleDraweeView) itemView.findViewById(R.id.course_icon);
            // AppUtils.getUrl turns the stored picture path into a full address before it is
            // parsed into a URI.
            icon.setImageURI(Uri.parse(AppUtils.getUrl(pOrgCourseBeanList.get(position).getPictureUrl())));

            TextView title = (TextView)itemView.findViewById(R.id.course_title);
            title.setText(pOrgCourseBeanList.get(position).getTitle());

            TextView price = (TextView)itemView.findViewById(R.id.course_price);
            // A show price of 0 prints the free label in green. Any other value is printed after
            // "¥ "; for example, 99 gives "¥ 99".
            if(pOrgCourseBeanList.get(position).getShowPrice() == 0){
                price.setText("免费");
                price.setTextColor(getActivity().getResources().getColor(R.color.green));
            }else{
                price.setText("¥ " + pOrgCourseBeanList.get(position).getShowPrice());
            }

            LinearLayout root = (LinearLayout)itemView.findViewById(R.id.root);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentArgs args = new FragmentArgs();
                    // Opens course info with the course id and the isComeFromCourseList flag set
                    // to true.
                    args.add("ocId", pOrgCourseBeanList.get(position).getOcId());
                    args.add(Constant.isComeFromCourseList, true);
                    CourseInfoActivity.launch(getActivity(),CourseInfoActivity.class,CourseInfoFragment.class,args);
                }
            });
            return itemView;
        }
    }

    /**
     * Live-course request. It differs from RequestOrgCourseTask only in the "3" sent as the SDK's
     * third argument and in the grid and tip it fills.
     */
    class RequestOrgLiveCourseTask extends WorkTask<Void, Void, CommonBean<List<OrgCourseBean>>>{
        private int pNum = 0;
        private String pOrgId = null;

        public RequestOrgLiveCourseTask(int pNum,String pOrgId){
            this.pNum = pNum;
            this.pOrgId = pOrgId;
        }
        @Override
        public CommonBean<List<OrgCourseBean>> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getOrgCourse(String.valueOf(pNum),pOrgId,String.valueOf(3));
        }

        @Override
        protected void onSuccess(CommonBean<List<OrgCourseBean>> pOrgCourseBeanList) {
            super.onSuccess(pOrgCourseBeanList);
            if(pOrgCourseBeanList.getStatus() == 200
                    && pOrgCourseBeanList.getResult()!= null
                    && !pOrgCourseBeanList.getResult().isEmpty()){
                noOrgLiveCourseTip.setVisibility(View.GONE);
                liveCourseGridView.setVisibility(View.VISIBLE);
                // Live courses get their own adapter, whose rows are built the same way as course
                // rows.
                OrgLiveCourseAdapter adapter = new OrgLiveCourseAdapter(pOrgCourseBeanList.getResult());
                liveCourseGridView.setAdapter(adapter);
            }else{
                noOrgLiveCourseTip.setVisibility(View.VISIBLE);
                liveCourseGridView.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // Same once-only re-login handling as the other tasks.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())){
                if(isNeedReLogin)
                    return;
                isNeedReLogin = true;

                ToastUtil.showDiyToast(getActivity(),exception.getMessage());
                PrHelper.removeRefreshToken();

                Handler handler = new Handler();
                handler.postDelayed(new Runnable(){
                    public void run() {
                        if(getActivity() != null){
                            getActivity().finish();
                            LoginActivity.launch(getActivity());
                        }
                    }
                }, 500L);
            }
        }
    }

    //机构直播课程设置
    class OrgLiveCourseAdapter extends BaseAdapter {
        /**
         * Builds rows exactly like OrgCourseAdapter: same layout, same price rule, and the same
         * course info screen on click.
         */
        private List<OrgCourseBean> pOrgCourseBeanList;
        public OrgLiveCourseAdapter(List<OrgCourseBean> pOrgCourseBeanList){
            this.pOrgCourseBeanList = pOrgCourseBeanList;
        }
        @Override
        public int getCount() {
            return pOrgCourseBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return pOrgCourseBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, as in the course adapter.
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_org_course, null, false);
            SimpleDraweeView icon = (SimpleDraweeView) itemView.findViewById(R.id.course_icon);
            icon.setImageURI(Uri.parse(AppUtils.getUrl(pOrgCourseBeanList.get(position).getPictureUrl())));

            TextView title = (TextView)itemView.findViewById(R.id.course_title);
            title.setText(pOrgCourseBeanList.get(position).getTitle());

            TextView price = (TextView)itemView.findViewById(R.id.course_price);
            // Zero means free (green text); otherwise the price follows "¥ ".
            if(pOrgCourseBeanList.get(position).getShowPrice() == 0){
                price.setText("免费");
                price.setTextColor(getActivity().getResources().getColor(R.color.green));
            }else{
                price.setText("¥ " + pOrgCourseBeanList.get(position).getShowPrice());
            }

            LinearLayout root = (LinearLayout)itemView.findViewById(R.id.root);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentArgs args = new FragmentArgs();
                    // The clicked course's id and a true isComeFromCourseList flag go to the
                    // course info screen.
                    args.add("ocId", pOrgCourseBeanList.get(position).getOcId());
                    args.add(Constant.isComeFromCourseList, true);
                    CourseInfoActivity.launch(getActivity(),CourseInfoActivity.class,CourseInfoFragment.class,args);
                }
            });
            return itemView;
        }
    }

    /**
     * Subject request; requestData passes 2 as the first argument.
     */
    class RequestOrgSubjectTask extends WorkTask<Void, Void, CommonBean<List<OrgSubjectBean>>>{
        private int pNum = 0;
        private String pOrgId = null;
        public RequestOrgSubjectTask(int pNum,String pOrgId){
            this.pNum = pNum;
            this.pOrgId = pOrgId;
        }
        @Override
        public CommonBean<List<OrgSubjectBean>> workInBackground(Void... params) throws TaskException {
            // Unlike the course requests, the subject call takes only the first argument and the
            // organization id.
            return UStudySdk.getInstance().getOrgSubject(String.valueOf(pNum),pOrgId);
        }

        @Override
        protected void onSuccess(CommonBean<List<OrgSubjectBean>> pOrgSubjectBeanList) {
            super.onSuccess(pOrgSubjectBeanList);
            // Shows the grid only when the status is 200 and the list is non-null and non-empty;
            // otherwise it shows the "no subject" tip.
            if(pOrgSubjectBeanList.getStatus() == 200
                    && pOrgSubjectBeanList.getResult()!= null
                    && !pOrgSubjectBeanList.getResult().isEmpty()){
                noOrgSubjectTip.setVisibility(View.GONE);
                subjectGridView.setVisibility(View.VISIBLE);
                OrgSubjectAdapter adapter = new OrgSubjectAdapter(pOrgSubjectBeanList.getResult());
                subjectGridView.setAdapter(adapter);
            }else{
                noOrgSubjectTip.setVisibility(View.VISIBLE);
                subjectGridView.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // Login timeout triggers the shared, once-only re-login flow; other errors are ignored
            // here.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())){
                if(isNeedReLogin)
                    return;
                isNeedReLogin = true;

                ToastUtil.showDiyToast(getActivity(),exception.getMessage());
                PrHelper.removeRefreshToken();

                Handler handler = new Handler();
                handler.postDelayed(new Runnable(){
                    public void run() {
                        if(getActivity() != null){
                            getActivity().finish();
                            LoginActivity.launch(getActivity());
                        }
                    }
                }, 500L);
            }
        }
    }

    //机构学科设置
    class OrgSubjectAdapter extends BaseAdapter {
        /**
         * Holds the subject list from onSuccess, read by position.
         */
        private List<OrgSubjectBean> pOrgSubjectBeanList;
        public OrgSubjectAdapter(List<OrgSubjectBean> pOrgSubjectBeanList){
            this.pOrgSubjectBeanList = pOrgSubjectBeanList;
        }
        @Override
        public int getCount() {
            return pOrgSubjectBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return pOrgSubjectBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Subject rows reuse the course row layout and its view ids, showing the subject name
            // where a course title would go.
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_org_course, null, false);
            SimpleDraweeView icon = (SimpleDraweeView) itemView.findViewById(R.id.course_icon);
            icon.setImageURI(Uri.parse(AppUtils.getUrl(pOrgSubjectBeanList.get(position).getPictureUrl())));

            TextView title = (TextView)itemView.findViewById(R.id.course_title);
            title.setText(pOrgSubjectBeanList.get(position).getName());

            TextView price = (TextView)itemView.findViewById(R.id.course_price);
            // The same price rule as courses: 0 is shown as free in green, anything else after "¥
            // ".
            if(pOrgSubjectBeanList.get(position).getShowPrice() == 0){
                price.setText("免费");
                price.setTextColor(getActivity().getResources().getColor(R.color.green));
            }else{
                price.setText("¥ " + pOrgSubjectBeanList.get(position).getShowPrice());
            }

            LinearLayout root = (LinearLayout)itemView.findViewById(R.id.root);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentArgs args = new FragmentArgs();
                    // Opens the subject detail, passing the subject id under the detail fragment's
                    // own key.
                    args.add(SubjectListItemDetailFragment.PARAM_SUBJECTID, pOrgSubjectBeanList.get(position).getId());
                    SubjectActivity.launch(getActivity(), SubjectActivity.class, SubjectListItemDetailFragment.class,args);
                }
            });
            return itemView;
        }
    }

    /**
     * Training request; requestData passes 3 as the first argument.
     */
    class RequestOrgTrainTask extends WorkTask<Void, Void, CommonBean<List<OrgTrainBean>>>{
        private int pNum = 0;
        private String pOrgId = null;
        public RequestOrgTrainTask(int pNum,String pOrgId){
            this.pNum = pNum;
            this.pOrgId = pOrgId;
        }
        @Override
        public CommonBean<List<OrgTrainBean>> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getOrgTrain(String.valueOf(pNum),pOrgId);
        }

        @Override
        protected void onSuccess(CommonBean<List<OrgTrainBean>> pOrgTrainBeanList) {
            super.onSuccess(pOrgTrainBeanList);
            // A 200 status with a non-empty list shows the grid; everything else shows the "no
            // training" tip.
            if(pOrgTrainBeanList.getStatus() == 200
                    && pOrgTrainBeanList.getResult() != null
                    && !pOrgTrainBeanList.getResult().isEmpty()){
                noOrgTrainTip.setVisibility(View.GONE);
                trainGridView.setVisibility(View.VISIBLE);
                OrgTrainAdapter adapter = new OrgTrainAdapter(pOrgTrainBeanList.getResult());
                trainGridView.setAdapter(adapter);
            }else{
                noOrgTrainTip.setVisibility(View.VISIBLE);
                trainGridView.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // Same shared, once-only re-login handling as the other four tasks.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())){
                if(isNeedReLogin)
                    return;
                isNeedReLogin = true;

                ToastUtil.showDiyToast(getActivity(),exception.getMessage());
                PrHelper.removeRefreshToken();

                Handler handler = new Handler();
                handler.postDelayed(new Runnable(){
                    public void run() {
                        if(getActivity() != null){
                            getActivity().finish();
                            LoginActivity.launch(getActivity());
                        }
                    }
                }, 500L);
            }
        }
    }

    //机构专项培训设置
    class OrgTrainAdapter extends BaseAdapter {
        /**
         * Holds the training list from onSuccess, read by position.
         */
        private List<OrgTrainBean> pOrgTrainBeanList;
        public OrgTrainAdapter(List<OrgTrainBean> pOrgTrainBeanList){
            this.pOrgTrainBeanList = pOrgTrainBeanList;
        }
        @Override
        public int getCount() {
            return pOrgTrainBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return pOrgTrainBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Training rows use their own layout, with only an image and a name and no price.
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_org_train, null, false);
            SimpleDraweeView icon = (SimpleDraweeView) itemView.findViewById(R.id.train_icon);
            icon.setImageURI(Uri.parse(AppUtils.getUrl(pOrgTrainBeanList.get(position).getPictureUrl())));

            TextView name = (TextView)itemView.findViewById(R.id.train_name);
            name.setText(pOrgTrainBeanList.get(position).getName());

            RelativeLayout root = (RelativeLayout)itemView.findViewById(R.id.root);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentArgs args = new FragmentArgs();
                    // Opens the training detail, passing the training id under the detail
                    // fragment's own key.
                    args.add(TrainListItemDetailFragment.PARAM_TRAINID, pOrgTrainBeanList.get(position).getId());
                    TrainActivity.launch(getActivity(), TrainActivity.class, TrainListItemDetailFragment.class,args);
                }
            });
            return itemView;
        }
    }



    //轮播图
    private void setBanner(OrgDetailBean pOrgDetailBean){
        // Builds the address list and starts the banner whenever an image list exists. A non-null
        // but empty list still shows the banner, with no pages, and hides the tip.
        List<String> imagesUrl = new ArrayList<>();
        if(pOrgDetailBean.getImgList() != null){
            banner.setVisibility(View.VISIBLE);
            noOrgLogoTip.setVisibility(View.INVISIBLE);
            for (int i = 0;i<pOrgDetailBean.getImgList().size();i++){
                // Each file path is appended directly after a fixed upload base address, with no
                // separator added.
                imagesUrl.add(String.format("http://static.appserver.example/uploadfiles%s",
                        pOrgDetailBean.getImgList().get(i).getFilePath()));
            }
            //添加图片
            banner.setImageLoader(new HeadImgLoader());
            banner.setImages(imagesUrl);
            banner.start();
        }else{
            banner.setVisibility(View.INVISIBLE);
            noOrgLogoTip.setVisibility(View.VISIBLE);
        }
    }

    //轮播图图片加载
    public class HeadImgLoader extends ImageLoader {
        /**
         * Paths arrive as the strings built in setBanner, so the cast holds. The view comes from
         * createImageView, so setImageURI goes through the drawee view's own loading.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setImageURI(Uri.parse((String)path));
        }

        @Override
        public ImageView createImageView(Context context) {
            // Each banner page is a SimpleDraweeView inflated from item_main_header_banner with no
            // parent.
            return (SimpleDraweeView) getActivity().getLayoutInflater().inflate(R.layout.item_main_header_banner, null);
        }
    }

    //机构描述
    private void setDescription(OrgDetailBean pOrgDetailBean){
        // A null description shows a fixed "no introduction" message. A non-null one, even an
        // empty one, is shown after a label prefix.
        if(pOrgDetailBean.getOrgDescription() != null){
            expandableTextView.setText("机构描述：" + pOrgDetailBean.getOrgDescription());
        }else{
            expandableTextView.setText("暂无机构介绍");
        }
    }

    //设置公告
    private void setNotice(OrgDetailBean pOrgDetailBean){
        // Copies the notices into a new list. A null notice list leaves the grid without an
        // adapter, so it shows nothing.
        List<OrgDetailBean.NoticeListBean> notices = new ArrayList<>();
        if(pOrgDetailBean.getNoticeList() != null){
            for(int i = 0;i<pOrgDetailBean.getNoticeList().size();i++){
                notices.add(pOrgDetailBean.getNoticeList().get(i));
            }
            noticesGridView.setAdapter(new NoticeAdapter(notices));
        }
    }

    //设置公告
    public class NoticeAdapter extends BaseAdapter {
        /**
         * The list built by setNotice; rows and click handlers read it by position.
         */
        List<OrgDetailBean.NoticeListBean> notices;
        private NoticeAdapter(List<OrgDetailBean.NoticeListBean> notices){
            this.notices = notices;
        }
        @Override
        public int getCount() {
            return notices.size();
        }

        @Override
        public Object getItem(int position) {
            return notices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Gets the inflater from the system service instead of LayoutInflater.from, and
            // likewise inflates a new row on every call.
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.item_org_notice_list, null, false);
            LinearLayout rootView = (LinearLayout)itemView.findViewById(R.id.root);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentArgs args = new FragmentArgs();
                    // The whole notice object, not just an id, is handed to the notice detail
                    // screen.
                    args.add(OrgNoticeDetailFragment.PARAM_NOTICE_BEAN, notices.get(position));
                    OrgNoticeDetailActivity.launch(getActivity(),OrgNoticeDetailActivity.class,OrgNoticeDetailFragment.class,args);
                }
            });
            TextView title = (TextView) itemView.findViewById(R.id.org_notice_content);
            // The title view is marked selected; for a TextView that ellipsizes as a marquee, this
            // is what makes long text scroll.
            title.setSelected(true);
            TextView time = (TextView) itemView.findViewById(R.id.org_notice_time);

            // A missing title falls back to a fixed "failed to load" text, and a missing time to
            // an "unknown" text.
            if(notices.get(position).getTitle() != null){
                title.setText(notices.get(position).getTitle());
            }else{
                title.setText("公告内容获取失败");
            }

            if(notices.get(position).getPublishTime()!= null){
                // Keeps only the first ten characters of the publish time.
                time.setText(notices.get(position).getPublishTime().substring(0,10));
            }else{
                time.setText("未知");
            }

            return itemView;
        }
    }

}
