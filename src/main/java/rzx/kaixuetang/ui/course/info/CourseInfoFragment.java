/*
 * Shows one open course as a guide-video player above three tabs, with favourite and buy buttons.
 * requestData starts CourseDetailTask for the "ocId" argument. Its success stores the loaded
 * CourseInfoBean, builds the tabs, and calls initView. initView configures the player and starts
 * OpenCourseInfoTask, whose favourite, purchase and order-id results drive the two buttons. It may
 * also start IsBelongToSubjectOrTrainTask, which offers a popup of trains or subjects that contain
 * this course. Every task that fails with a login-timeout code sets isNeedReLogin, which reroutes
 * like and buy clicks to the login screen until a later OpenCourseInfoTask succeeds.
 */
package rzx.kaixuetang.ui.course.info;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dou361.ijkplayer.listener.OnShowThumbnailListener;
import com.dou361.ijkplayer.widget.PlayerView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;
import org.solvador.android.support.bean.TabItem;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.Constant;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.base.fragment.ATabsTabLayoutFragment;
import rzx.kaixuetang.ui.course.info.buy.CourseOrderSubmitFragment;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.pc.myOrders.MyOrdersListActivity;
import rzx.kaixuetang.ui.pc.myOrders.MyOrdersListFragment;
import rzx.kaixuetang.ui.subject.SubjectActivity;
import rzx.kaixuetang.ui.subject.SubjectListItemDetailFragment;
import rzx.kaixuetang.ui.train.TrainActivity;
import rzx.kaixuetang.ui.train.TrainListItemDetailFragment;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * 课程简介和评价
 */
public class CourseInfoFragment extends ATabsTabLayoutFragment implements View.OnClickListener{

    /**
     * Tab titles in display order. generateTabs turns each entry into a tab, and newFragment picks
     * a tab's fragment by comparing the tab title with these entries, so a changed title still
     * maps to the same fragment.
     */
    public static final String[] TITLES = {"详情", "课程大纲", "评价"};

    @BindView(R.id.course_like)
    TextView mCourseLike;
    @BindView(R.id.course_buy)
    TextView mCourseBuy;

    /**
     * Starts as an empty bean so it is never null before loading. CourseDetailTask.onSuccess
     * replaces it as a whole, and the tabs, player, like request and order screen all read from
     * it.
     */
    private CourseInfoBean mCourseInfoBean = new CourseInfoBean(); //课程详情

    private PlayerView mPlayer;
    private SweetAlertDialog mDialog;

    /**
     * Favourite state from the server. updateCourseLike picks the icon from it, and the next like
     * click asks for the opposite state.
     */
    private boolean mIsCourseLike = false;
    /**
     * Combined with orderId to pick the buy button state: bought without an order id means pending
     * payment, bought with an order id means purchased, and not bought means buy now.
     */
    private boolean mIsBuy = false;  //是否已购买

    private String orderId = null;

    /**
     * Stays false until the first onStop and is never reset. From then on, every onStart reloads
     * the favourite and purchase state, so coming back to this screen refreshes both buttons.
     */
    private boolean isVisibleAgain = false;

    private String mOcId;

    /**
     * Set by a login-timeout failure in any of the four tasks and cleared only by a successful
     * OpenCourseInfoTask. While it is true, like and buy clicks send the user to log in instead of
     * calling the server.
     */
    private boolean isNeedReLogin = false;

    /**
     * Progress dialog built on the first IsBelongToSubjectOrTrainTask run and reused by later
     * runs.
     */
    private SweetAlertDialog isBelongToDialog = null;

    /**
     * Kept in a field so the close and not-remind handlers, created before the popup exists, can
     * dismiss it when clicked.
     */
    PopupWindow popupWindow = null;

    public CourseInfoFragment() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the host activity's window flag at creation, before the player can switch to full
        // screen.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Skipped on the first start, because initView already starts this task once the course
        // details arrive.
        if (isVisibleAgain){
            new OpenCourseInfoTask(mOcId).execute();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Only the first stop changes anything, since the flag is only ever set to true.
        if (!isVisibleAgain){
            isVisibleAgain = true;
        }
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_course_info;
    }

    @Override
    protected ArrayList<TabItem> generateTabs() {
        ArrayList<TabItem> items = new ArrayList<>();

        // The i <= 2 bound caps the list at three tabs, which equals the current length of TITLES.
        for (int i = 0; i < TITLES.length && i <= 2; i++) {
            TabItem item = new TabItem();
            item.setTitle(TITLES[i]);
            items.add(item);
        }

        return items;
    }

    @Override
    protected boolean setupTabLayoutOnViewCreated() {
        // Returning false defers tab setup. CourseDetailTask.onSuccess calls setupTabLayout after
        // mCourseInfoBean holds the loaded course, so the tab fragments receive real data.
        return false;
    }

    @Override
    protected Fragment newFragment(TabItem tabItem) {
        Bundle args = new Bundle();
        // Each tab gets the current mCourseInfoBean under the key courseInfoBean, whatever its
        // type.
        args.putSerializable("courseInfoBean", mCourseInfoBean);

        if (TITLES[0].equals(tabItem.getTitle())) {
            return Fragment.instantiate(getContext(), CourseInfoDesFragment.class.getName(), args);
        }
        else if (TITLES[1].equals(tabItem.getTitle())) {
            return Fragment.instantiate(getContext(), CourseInfoOutlineFragment.class.getName(), args);
        }
        else if (TITLES[2].equals(tabItem.getTitle())) {
            return Fragment.instantiate(getContext(), CourseCommentFragment.class.getName(), args);
        }

        // A title that matches no TITLES entry gives no fragment.
        return null;
    }

    @Override
    protected void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        // Attaches the player to this fragment's content view. Touch stays enabled, the menu is
        // hidden and the centre play button stays shown.
        mPlayer = new PlayerView(getActivity(), getContentView())
                .setScaleType(3)
                .hideMenu(true)
                .forbidTouch(false)
                .hideCenterPlayer(false);
    }

    @Override
    public void requestData() {
        // Without arguments there is no ocId and no load, so the tabs are never built.
        if (getArguments() != null) {
            mOcId = (String) getArguments().get("ocId");
            new CourseDetailTask(mOcId).execute();
        }
    }

    private void initView() {
        // Title, thumbnail and play source are set only when both the open-course bean and its
        // voCourse exist; otherwise the player keeps its defaults.
        if (mCourseInfoBean.getCourseOpenBean() != null && mCourseInfoBean.getCourseOpenBean().getVoCourse() != null) {
            mPlayer.setTitle(mCourseInfoBean.getCourseOpenBean().getTitle())
                    .showThumbnail(new OnShowThumbnailListener() {
                        @Override
                        public void onShowThumbnail(ImageView ivThumbnail) {
                            // Only a SimpleDraweeView thumbnail gets an image. The URL is the
                            // fixed upload prefix followed by the guide picture path, so a path of
                            // "/a.jpg" is loaded from the prefix plus "/a.jpg".
                            if (ivThumbnail instanceof SimpleDraweeView) {
                                SimpleDraweeView thumbNail = (SimpleDraweeView) ivThumbnail;
                                thumbNail.setImageURI(Uri.parse(String.format("http://static.courses.example/uploadfiles%s", mCourseInfoBean.getCourseOpenBean().getVoCourse().getGuidePicture())));
                            }
                        }
                    });

            // A missing guide video becomes an empty source rather than null.
            if (mCourseInfoBean.getCourseOpenBean().getVoCourse().getGuideVideo() == null){
                mPlayer.setPlaySource("");

            }else{
                mPlayer.setPlaySource(mCourseInfoBean.getCourseOpenBean().getVoCourse().getGuideVideo());

            }

        }

        // First load of the favourite and purchase state; it runs whether or not the course data
        // arrived.
        new OpenCourseInfoTask(mOcId).execute();

        // The belong-to check runs only when the screen was opened from the course list and the
        // user has not chosen "don't remind" for this course. The stored key is the user name
        // followed by the course title, the same key the not-remind button writes.
        if (getArguments().getBoolean(Constant.isComeFromCourseList, false)
                && !PrHelper.getBoolean(PrHelper.getPrUserName()+mCourseInfoBean.getCourseOpenBean().getTitle(), false)) {
            //获取该课程是否是专业课的一部分
            new IsBelongToSubjectOrTrainTask().execute();
        }

    }

    /**
     * 获取系统亮度
     */
    private int getSystemBrightness() {
        // Returns 0 when the brightness setting cannot be found.
        int systemBrightness = 0;
        try {
            systemBrightness = Settings.System.getInt(getActivity().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViewById(R.id.course_like).setOnClickListener(this);
        findViewById(R.id.course_buy).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Forwards the lifecycle to the player. The null check covers calls made before layoutInit
        // created it.
        if (mPlayer != null) {
            mPlayer.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mPlayer != null) {
            mPlayer.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the player before the fragment itself is destroyed.
        if (mPlayer != null) {
            mPlayer.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Dismisses and drops the dialog so its window is not left showing after the fragment's
        // view is gone.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        super.onDestroyView();
    }

    @Override
    public boolean onBackClick() {
        // While the player is in full screen, back only leaves full screen and consumes the event;
        // a second back reaches the default handling.
        if (!mPlayer.isPortrait()) {
            mPlayer.toggleFullScreen();
            return true;
        }

        return super.onBackClick();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the player relayout itself for the new orientation.
        mPlayer.onConfigurationChanged(newConfig);
    }

    @OnClick({R.id.iv_back, R.id.course_like, R.id.course_buy})
    @Override
    public void onClick(View v) {
        switch (v.getId() ) {
            case R.id.iv_back:
                // Same full-screen rule as onBackClick, except that in portrait this button
                // finishes the whole activity.
                if (!mPlayer.isPortrait()) {
                    mPlayer.toggleFullScreen();
                }
                else {
                    getActivity().finish();
                }
                break;

            //收藏
            case R.id.course_like:
                // When a login is needed, the stored refresh token is removed. After 500 ms the
                // user sees "not logged in" if the token is empty, or "login timed out" otherwise,
                // and the login screen opens. The getActivity check covers the fragment detaching
                // during that delay.
                if (isNeedReLogin) {
                    PrHelper.removeRefreshToken();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                ToastUtil.showDiyToast(getActivity(), PrHelper.getToken().isEmpty() ? "您还没有登录" : "登陆超时");
                                LoginActivity.launch(getActivity());
                            }
                        }
                    }, 500);

                }else {
                    if (!isNeedReLogin) {
                        doLike();
                    }
                }
                break;
            //购买
            case R.id.course_buy:
                // Same login redirect as the favourite button.
                if (isNeedReLogin) {
                    PrHelper.removeRefreshToken();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                ToastUtil.showDiyToast(getActivity(), PrHelper.getToken().isEmpty() ? "您还没有登录" : "登陆超时");
                                LoginActivity.launch(getActivity());
                            }
                        }
                    }, 500);

                }else {
                    if (!isNeedReLogin) {
                        doBuy();
                    }
                }
                break;
        }
    }

    /**
     * 添加黑色半透明背景
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Values from 0.0 to 1.0. Exactly 1 removes FLAG_DIM_BEHIND and any other value adds it;
        // the popup passes 0.5 while shown and 1 on dismiss.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }

    private void updateCourseLike() {
        // Puts the selected or plain collect icon above the button text.
        int resId = mIsCourseLike ? R.drawable.icon_collect_selected : R.drawable.icon_collect;
        mCourseLike.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    private void updateCourseBuy() {
        // The three branches cover every combination. For example, mIsBuy true and orderId "123"
        // give a grey, unclickable "已购买", while mIsBuy true and orderId null give a clickable
        // "待支付".
        if (mIsBuy && orderId == null){
            mCourseBuy.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlue1));
            mCourseBuy.setText("待支付");
            mCourseBuy.setClickable(true);
        }else if (mIsBuy && orderId != null){
            mCourseBuy.setBackgroundColor(getActivity().getResources().getColor(R.color.colorGrey));
            mCourseBuy.setText("已购买");
            mCourseBuy.setClickable(false);
        }else if (!mIsBuy ){  //未购买
            mCourseBuy.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlue1));
            mCourseBuy.setText("立即购买");
            mCourseBuy.setClickable(true);
        }

    }


    private void doLike() {
        if (mCourseInfoBean != null && mCourseInfoBean.getCourseOpenBean() != null) {
            // Uses the CourseNaBean name as the title, "opencourse" as the ref type and ocId as
            // the ref id. It requests the opposite of the current state, so a liked course is
            // unliked.
            new CourseLikeTask(mCourseInfoBean.getCourseNaBean().getName(), "opencourse", mOcId, !mIsCourseLike).execute();
        }
    }

    private void doBuy() {
        // Bought without an order id opens the order list so payment can finish. Not bought opens
        // the order-submit screen with the course bean and ocId. Bought with an order id does
        // nothing, which matches the button being unclickable in that state.
        if (mIsBuy && orderId == null){
            MyOrdersListActivity.launch(getActivity(), MyOrdersListActivity.class, MyOrdersListFragment.class, null );
        }else if (!mIsBuy || orderId != null) { //没有点击过购买

            if (!mIsBuy) {
                FragmentArgs args = new FragmentArgs();
                args.add("param_course", mCourseInfoBean);
                args.add("param_ocid", mOcId);
                FragmentContainerActivity.launch(getActivity(), CourseOrderSubmitFragment.class, args);
            }
        }
    }

    /**
     * Adds or cancels a favourite for the course and updates the icon only after the server
     * confirms.
     */
    private class CourseLikeTask extends WorkTask<Void, Void, CommonBean> {
        private String mTitle;
        private String mRefId;
        private String mRefType;
        private boolean mDoCollect;

        public CourseLikeTask(String title, String refType, String refId, boolean doCollect) {
            mTitle = title;
            mRefId = refId;
            mRefType = refType;
            mDoCollect = doCollect;
        }

        @Override
        public CommonBean workInBackground(Void... voids) throws TaskException {
            // Adding sends title, ref type and ref id; cancelling needs only the ref id.
            return mDoCollect ? UStudySdk.getInstance().postFavAdd(mTitle, mRefType, mRefId) : UStudySdk.getInstance().postFavCancle(mRefId);
        }

        @Override
        protected void onSuccess(CommonBean commonBean) {
            super.onSuccess(commonBean);
            // The local state flips only on status 200; any other status leaves the icon as it
            // was.
            if(commonBean.getStatus() == 200){
                mIsCourseLike = mDoCollect;
                updateCourseLike();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            //重新获取token的错误码
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())){
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                }

            }
        }
    }

    /**
     * 获取课程的详细信息
     */
    private class CourseDetailTask extends ABaseFragment.ABaseTask<Void, Void, CourseInfoBean> {

        private String pOcId;

        public CourseDetailTask(String ocId) {
            super("CourseInfo");
            pOcId = ocId;
        }

        @Override
        public CourseInfoBean workInBackground(Void... params) throws TaskException {
            // Open-course and course detail are set together, and only when both calls return a
            // result. Otherwise the bean stays empty. A TaskException goes on to onFailure, and
            // any other exception yields null instead.
            CourseInfoBean bean = null;
            try {
                //先根据id获取公开课程详情
                CommonBean<CourseOpenBean> courseOpen = UStudySdk.getInstance().getCourseOpen(pOcId);
                bean = new CourseInfoBean();
                if (courseOpen != null && courseOpen.getResult() != null) {
                    CourseOpenBean courseOpenBean = courseOpen.getResult();
                    //拿到courseid 再去获取课程内容
                    String courseId = courseOpenBean.getCourseId();
                    // The second request needs the courseId from the first result, so the two
                    // calls run in sequence.
                    CommonBean<CourseNaBean> courseNa = UStudySdk.getInstance().getCourseNa(courseId);

                    if (courseNa != null && courseNa.getResult() != null) {
                        bean.setCourseOpenBean(courseOpenBean);
                        bean.setCourseNaBean(courseNa.getResult());
                    }
                }
            }
            catch (TaskException e) {
                throw e;
            }
            catch (Exception e) {
                Log.e(Constant.TAG, "CourseInfoBean: error");
                bean = null;
            }

            return bean;
        }

        @Override
        protected void onSuccess(CourseInfoBean courseInfoBean) {
            super.onSuccess(courseInfoBean);

            try {
                if (getActivity() != null) {
                    // The bean is assigned before setupTabLayout so newFragment hands the loaded
                    // data to each tab. initView comes after because it reads the same bean. A
                    // detached fragment skips all of this.
                    mCourseInfoBean = courseInfoBean;
                    setupTabLayout(null, getTablayout());
                    initView();
                }
            }
            catch (Exception e) {
                // Any exception while building the tabs or the player is logged and swallowed
                // here.
                Log.e(Constant.TAG, "CourseInfoBean: error");
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);

            //重新获取token的错误码
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())){
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                }

            }
        }
    }

    /**
     * 获取开放课程信息
     */
    private class OpenCourseInfoTask extends ABaseFragment.ABaseTask<Void, Void, CommonBean<CourseOpenInfoBean>> {

        private String pOcId;

        public OpenCourseInfoTask(String ocId) {
            super("CourseInfo");
            pOcId = ocId;
        }

        @Override
        public CommonBean<CourseOpenInfoBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().postOpenCourseInfo(pOcId, "1");
        }

        @Override
        protected void onSuccess(CommonBean<CourseOpenInfoBean> openCourseInfoBean) {
            super.onSuccess(openCourseInfoBean);

            // Status 200 with a result updates all three purchase and favourite fields, refreshes
            // both buttons and clears the re-login flag, since the server accepted the session.
            // Otherwise an error dialog shows the server message, or "error" when that is empty.
            if (openCourseInfoBean.getStatus() == 200 && openCourseInfoBean.getResult() != null) {
                CourseOpenInfoBean.HaveBean have = openCourseInfoBean.getResult().getHave();

                if (have != null) {
                    mIsCourseLike = have.isFavorites();
                    mIsBuy = have.isBuy();
                    orderId = (String) have.getOrderId();
                    updateCourseLike();
                    updateCourseBuy();
                }

                if (isNeedReLogin) {
                    isNeedReLogin = false;
                }
            }else{
                String error = "error";
                if (!TextUtils.isEmpty(openCourseInfoBean.getMessage())){
                    error = openCourseInfoBean.getMessage();
                }
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("错误")
                        .setContentText(error)
                        .setConfirmText("OK")
                        .show();

            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            //重新获取token的错误码
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())){
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                }

            }
        }
    }

    /**
     * 获取该课程是否是某个课程的专业列表内容
     */
    class IsBelongToSubjectOrTrainTask extends WorkTask<Void, Void, CommonBean<List<IsBelongBackBean>>> {

        @Override
        protected void onPrepare() {
            super.onPrepare();

            // Created lazily on first use and reused afterwards, so repeated runs do not stack
            // dialogs.
            if (isBelongToDialog == null) {
                isBelongToDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                isBelongToDialog.setTitleText("正在查询该课程是否存在优惠购买");
                isBelongToDialog.getProgressHelper().setBarColor(getActivity().getResources().getColor(R.color.colorPrimary));
            }
            isBelongToDialog.show();
        }

        @Override
        public CommonBean<List<IsBelongBackBean>> workInBackground(Void... voids) throws TaskException {
            return UStudySdk.getInstance().getIsBelongToSubjectOrTrain(mOcId);
        }

        @Override
        protected void onSuccess(CommonBean<List<IsBelongBackBean>> isBelongBackBeanCommonBean) {
            super.onSuccess(isBelongBackBeanCommonBean);

            // The progress dialog is dismissed on success here and on failure below, so it never
            // stays up after the request ends.
            if (isBelongToDialog != null) {
                isBelongToDialog.dismiss();
            }
            // The popup appears only for status 200 with a non-empty list; an empty or missing
            // list leaves the screen unchanged.
            if (isBelongBackBeanCommonBean.getStatus() == 200 && isBelongBackBeanCommonBean.getResult() != null && !(isBelongBackBeanCommonBean.getResult().isEmpty())){

                View parentView = getContentView();
                // Inflated without a parent because the view is hosted by a PopupWindow, not by
                // this fragment's hierarchy.
                View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_course_belong_to, null, false);
                ListView listView = (ListView) popView.findViewById(R.id.listview);
                listView.setAdapter(new PopListViewAdapter(isBelongBackBeanCommonBean.getResult()));

                TextView closeBtn = (TextView) popView.findViewById(R.id.close);
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        popupWindow.dismiss();
                    }
                });

                TextView notRemindBtn = (TextView) popView.findViewById(R.id.not_remind);
                notRemindBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Writes the same key that initView checks, so this popup is not offered
                        // again for this user and course title.
                        PrHelper.putBoolean(PrHelper.getPrUserName()+mCourseInfoBean.getCourseOpenBean().getTitle(), true);
                        popupWindow.dismiss();
                    }
                });

                // The popup is sized to its content and not focusable, and it is centred over the
                // content view.
                popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
                // Restores full window alpha however the popup is closed, whether by the close
                // button, not-remind or other dismissal.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setBackgroundAlpha(1);
                    }
                });

                // Dims the window behind the popup while it is shown.
                setBackgroundAlpha(0.5f);
            }

        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);

            if (isBelongToDialog != null) {
                isBelongToDialog.dismiss();
            }
            //重新获取token的错误码
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())){
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                }

            }
        }
    }

    /**
     * Holds the row's views so recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView icon;
        TextView name;
    }

    class PopListViewAdapter extends BaseAdapter {

        private List<IsBelongBackBean> pList;

        public PopListViewAdapter(List<IsBelongBackBean> list) {
            this.pList = list;
        }

        @Override
        public int getCount() {
            // Reports the list size, 0 for an empty list.
            return pList.isEmpty() ? 0 : pList.size();
        }

        @Override
        public Object getItem(int position) {
            return pList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated only when there is no recycled view; a recycled row reuses the
            // holder stored in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_course_belong_to_list, parent, false);
                holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.name = (TextView) convertView.findViewById(R.id.name);

                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            // Type "1" shows the class icon and opens the train detail screen, and type "2" shows
            // the subject icon and opens the subject detail screen, each receiving the item's id.
            if ("1".equals(pList.get(position).getType())){
                holder.icon.setImageResource(R.drawable.icon_main_header_class);
            }else if("2".equals(pList.get(position).getType())){
                holder.icon.setImageResource(R.drawable.icon_main_header_subject);
            }
            holder.name.setText(pList.get(position).getName());

            // The listener is replaced on every bind so a recycled row opens the item now at this
            // position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (pList.get(position).getType().equals("1")) {
                        String trainId = pList.get(position).getId();

                        FragmentArgs args = new FragmentArgs();
                        args.add(TrainListItemDetailFragment.PARAM_TRAINID, trainId);
                        TrainActivity.launch(getActivity(), TrainActivity.class, TrainListItemDetailFragment.class, args);
                    }else if (pList.get(position).getType().equals("2")){
                        String subjectId = pList.get(position).getId();
                        FragmentArgs args = new FragmentArgs();
                        args.add(SubjectListItemDetailFragment.PARAM_SUBJECTID, subjectId);
                        SubjectActivity.launch(getActivity(), SubjectActivity.class, SubjectListItemDetailFragment.class, args);
                    }

                }
            });

            return convertView;
        }
    }

}
