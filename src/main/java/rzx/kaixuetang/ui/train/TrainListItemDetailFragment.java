/*
 * Shows one training course's detail page: a cover image, a title, three tabs (details, courses
 * and reviews) and a bottom bar with favourite, free-trial and sign-up buttons. The course id
 * comes from the fragment arguments, and requestData starts TrainItemDetailTask. When that task
 * succeeds it builds the tabs, sets the cover and title, and starts ViewTrainInfoTask, which sets
 * the favourite icon and the sign-up state. After the page has been stopped once, each later
 * onStart reloads the detail and the bottom bar only. If any task fails with loginTimeout, it sets
 * the shared isNeedReLogin flag, and the favourite and sign-up buttons then send the user to login
 * instead of acting.
 */
package rzx.kaixuetang.ui.train;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;
import org.solvador.android.support.bean.TabItem;
import org.greenrobot.eventbus.EventBus;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.bus.RefreshMyStudyCourseEvent;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.ATabsTabLayoutFragment;
import rzx.kaixuetang.ui.course.info.CourseOpenInfoBean;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.train.buy.TrainOrderSubmitFragment;
import rzx.kaixuetang.ui.train.buy.TrainSaveFreeTryStudyBean;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class TrainListItemDetailFragment extends ATabsTabLayoutFragment implements View.OnClickListener {

    /**
     * Argument key read in onCreate for the course id; the id is sent with every request this page
     * makes.
     */
    public static String PARAM_TRAINID = "train_id";
    /**
     * Key under which the loaded detail bean is passed to each tab fragment and read back there.
     */
    public static String PARAM_ITEMDETAIL = "item_detail_bean";

    /**
     * Tab titles, in tab order; newFragment matches a tab to its fragment by these strings, and
     * index 1 is relabelled with the course count once the detail arrives.
     */
    public static final String[] TITLES = new String[] { "详情", "课程", "评价"};
    private String mTrainId;
    /**
     * Null until TrainItemDetailTask succeeds; the click handlers check it before use, and the
     * refresh task replaces it.
     */
    private TrainListItemDetailBean itemDetailBean;

    // 封面
    @BindView(R.id.train_icon)
    SimpleDraweeView mTrainIcon;

    // title
    @BindView(R.id.tv_title)
    TextView title;

    // 收藏
    @BindView(R.id.course_like)
    TextView mCourseLike;
    /**
     * Favourite state shown by the heart icon; ViewTrainInfoTask sets it from the server, and
     * TrainLikeTask sets it after a successful add or cancel.
     */
    private boolean mIsCourseLike = false;

    // 免费试学
    @BindView(R.id.course_free_try_study)
    TextView mCourseFreeTryStudy;

    // 报名
    @BindView(R.id.course_buy)
    TextView mCourseBuy;

    /**
     * Becomes true at the first onStop, so onStart reloads only when the user comes back to the
     * page and not on the first start.
     */
    private boolean isVisibleAgain = false;
    /**
     * Set by a loginTimeout failure in any task and cleared by a successful ViewTrainInfoTask;
     * while true, the favourite and sign-up clicks redirect to login.
     */
    private boolean isNeedReLogin = false;

    private SweetAlertDialog courseBuyDialog;
    /**
     * Progress dialog for the free-trial request, built on the first request and reused for later
     * ones.
     */
    private SweetAlertDialog requestDialog2 = null;
    private SweetAlertDialog errorDialog2 = null;


    @Override
    public int inflateContentView() {
        return R.layout.fragment_trainlist_item_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments mTrainId stays null, and every request then goes out with a null id.
        if (getArguments() != null) {
            mTrainId = getArguments().getString(PARAM_TRAINID);
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // Skipped on the first start because requestData already loads the page; later starts
        // refresh the detail and bottom bar, for example after returning from the order or login
        // screen.
        if (isVisibleAgain) {
            new RefreshTrainItemDetailTask(mTrainId).execute();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (!isVisibleAgain) {
            isVisibleAgain = true;
        }
    }

    @Override
    public void requestData() {
        super.requestData();

        // Full load: the tabs, cover, title and bottom bar all wait for this task to succeed.
        new TrainItemDetailTask(mTrainId).execute();
    }

    @Override
    protected boolean setupTabLayoutOnViewCreated() {
        // Returning false keeps the tabs from being built with the view, because newFragment needs
        // itemDetailBean; TrainItemDetailTask.onSuccess builds them after the bean is loaded.
        return false;
    }

    @Override
    protected ArrayList generateTabs() {
        // One TabItem per entry in TITLES, in the same order, so the tabs come out as details,
        // courses and reviews.
        ArrayList<TabItem> tabs = new ArrayList<>();

        for (int index = 0; index < TITLES.length; index++) {
            TabItem re = new TabItem();

            re.setTitle(TITLES[index]);

            tabs.add(re);
        }

        return tabs;
    }

    @Override
    protected Fragment newFragment(TabItem tab) {
        Bundle params = new Bundle();
        // Every tab gets the same bean; it is non-null here only because the tabs are built after
        // the detail has loaded.
        params.putSerializable(PARAM_ITEMDETAIL, itemDetailBean);

        // Picks the tab fragment by comparing the tab title with TITLES; a title that matches none
        // of them gives null.
        return TITLES[0].equals(tab.getTitle()) ? Fragment.instantiate(getContext(), TrainDesTabFragment.class.getName(), params) : TITLES[1].equals(tab.getTitle()) ? Fragment.instantiate(getContext(), TrainCourseTabFragment.class.getName(), params) : TITLES[2].equals(tab.getTitle()) ? Fragment.instantiate(getContext(), TrainCommentTabFragment.class.getName(), params) : null;
    }

    @Override
    @OnClick({R.id.iv_back, R.id.course_like, R.id.course_free_try_study, R.id.course_buy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;

            case R.id.course_like:
                // While a login timeout is pending, the refresh token is dropped and, 500 ms
                // later, a toast and the login screen are shown; the toast says "not logged in"
                // when the stored token is empty and "login timed out" otherwise.
                if (isNeedReLogin) {
                    PrHelper.removeRefreshToken();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment may have been detached during the delay, so nothing is
                            // shown without an activity.
                            if (getActivity() != null) {
                                ToastUtil.showDiyToast(getActivity(), PrHelper.getToken().isEmpty() ? "您还没有登录" : "登陆超时");
                                LoginActivity.launch(getActivity());
                            }

                        }
                    }, 500);
                }
                else if (!isNeedReLogin) {
                    doLike();
                }
                break;

            case R.id.course_free_try_study:
                // The free trial is requested only once the detail has loaded and the course
                // allows sign-up; any other tap does nothing.
                if (itemDetailBean != null && itemDetailBean.isAllowSignup()) {
                    new TrainSaveFreeTryStudyTask(mTrainId).execute();
                }
                break;

            case R.id.course_buy:
                // Same login redirect as the favourite button: sign-up is not attempted while the
                // session is marked expired.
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
                }
                else if (!isNeedReLogin) {
                    doBuy();
                }
                break;
        }
    }


    /**
     * description：设置标题
     */
    private void setDataToView() {

        // Called only after a successful detail load, so itemDetailBean is non-null here.
        title.setText(itemDetailBean.getName());
    }

    /**
     * description：初始底部栏状态
     */
    private void initBottomState() {

        // The bottom bar depends on the user's own state for this course, so it is fetched
        // separately from the course detail; this runs after both the first load and each refresh.
        new ViewTrainInfoTask(mTrainId).execute();
    }

    /**
     * description：更新收藏状态
     */
    private void updateTrainLike() {

        // Only the top drawable changes: the selected icon when mIsCourseLike is true, the plain
        // icon otherwise.
        mCourseLike.setCompoundDrawablesWithIntrinsicBounds(0, mIsCourseLike ? R.drawable.icon_collect_selected : R.drawable.icon_collect, 0, 0);

    }

    /**
     * description：更新培训课程购买状态
     */
    private void updateTrainBuy() {

        // 可以报名
        if (itemDetailBean.isAllowSignup()) {
            // Sign-up open: the trial button turns orange, the buy button turns blue with the
            // fixed sign-up text, and both are made clickable.
            mCourseFreeTryStudy.setBackgroundColor(getActivity().getResources().getColor(R.color.textOrange));
            mCourseFreeTryStudy.setClickable(true);
            mCourseBuy.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlue1));
            mCourseBuy.setText("立即报名");
            mCourseBuy.setClickable(true);
        }

        // 不能报名
        else if (!itemDetailBean.isAllowSignup()) {
            mCourseFreeTryStudy.setBackgroundColor(getActivity().getResources().getColor(R.color.colorGrey));
            mCourseFreeTryStudy.setClickable(false);
            mCourseBuy.setBackgroundColor(getActivity().getResources().getColor(R.color.colorGrey));
            // Sign-up closed: both buttons turn grey and stop being clickable, and the buy button
            // shows the status text supplied by the server.
            mCourseBuy.setText(itemDetailBean.getText());
            mCourseBuy.setClickable(false);
        }

    }

    /**
     * description：做收藏
     */
    private void doLike() {
        // A favourite needs the course name as its title, so nothing is sent until the detail with
        // a name has loaded.
        if (itemDetailBean != null && itemDetailBean.getName() != null) {
            // Requests the opposite of the current state: with mIsCourseLike false this adds a
            // favourite of type "train", and with it true it cancels one.
            new TrainLikeTask(itemDetailBean.getName(), "train", mTrainId, !mIsCourseLike).execute();
        }
    }

    /**
     * description：做购买
     */
    private void doBuy() {

        // 详情尚未加载
        if (itemDetailBean == null) {
            return;
        }

        // Only open courses reach the order screen, which receives the detail bean and the course
        // id; closed courses get a "cannot sign up now" notice instead.
        if (itemDetailBean.isAllowSignup()) {
            if (itemDetailBean != null && itemDetailBean.getName() != null) {
                FragmentArgs args = new FragmentArgs();
                args.add(TrainOrderSubmitFragment.PARAM_BEAN, itemDetailBean);
                args.add(TrainOrderSubmitFragment.PARAM_TRAINID, mTrainId);

                FragmentContainerActivity.launch(getActivity(), TrainOrderSubmitFragment.class, args);
            }
        }
        else if (!itemDetailBean.isAllowSignup()){
            courseBuyDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
            courseBuyDialog.setTitleText("购买提示");
            courseBuyDialog.setContentText("现在不能报名");
            courseBuyDialog.showCancelButton(false);
            courseBuyDialog.setConfirmText("OK");
            courseBuyDialog.show();
        }
    }

    /**
     * description：培训课程详情TASK
     */
    class TrainItemDetailTask extends WorkTask<Void, Void, CommonBean<TrainListItemDetailBean>> {

        public TrainItemDetailTask(String trainId) {
            // Writes the id into the fragment's own mTrainId, which workInBackground then reads;
            // this task keeps no id of its own.
            mTrainId = trainId;
        }

        @Override
        public CommonBean<TrainListItemDetailBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getTrainListItemDetail(mTrainId);
        }

        @Override
        protected void onSuccess(CommonBean<TrainListItemDetailBean> commonBean) {
            super.onSuccess(commonBean);

            // Success needs both status 200 and a non-null result; anything else shows the server
            // message, or "error" when the message is empty.
            if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {
                itemDetailBean = commonBean.getResult();

                // The tab layout is built here rather than with the view so that every tab
                // fragment gets the loaded bean.
                setupTabLayout(null, getTablayout());
                // Relabels the second tab with the number of course items; for example, 4 items
                // give "课程（4）", and a null or empty list gives 0.
                getTablayout().getTabAt(1).setText("课程（" + ((itemDetailBean.getItems() != null && !itemDetailBean.getItems().isEmpty()) ? itemDetailBean.getItems().size() : 0) + "）");

                // 设置主动课程封面
                mTrainIcon.setImageURI(Uri.parse(String.format("http://static.edu-platform.example/uploadfiles%s", itemDetailBean.getPictureUrl())));

                // 主动当前订单的不同状态
                initBottomState();

                // 设置标题
                setDataToView();

            }
            else {
                String error = "error";
                if (!TextUtils.isEmpty(commonBean.getMessage())) {
                    error = commonBean.getMessage();
                }
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE).setTitleText("错误").setContentText(error).setConfirmText("OK").show();
            }

        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // Only loginTimeout is acted on; other failures just run the base onFailure. The flag
            // check lets only the first timeout toast, drop the refresh token and, after 500 ms,
            // close this page and open login.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                    PrHelper.removeRefreshToken();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                // The activity is still returned after finish(), so it can still
                                // be used to start the login screen on the next line.
                                getActivity().finish();
                                LoginActivity.launch(getActivity());
                            }

                        }
                    }, 500);
                }
            }
        }
    }

    /**
     * description：刷新培训课程详情TASK
     */
    class RefreshTrainItemDetailTask extends WorkTask<Void, Void, CommonBean<TrainListItemDetailBean>> {

        public RefreshTrainItemDetailTask(String trainId) {
            mTrainId = trainId;
        }

        @Override
        public CommonBean<TrainListItemDetailBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getTrainListItemDetail(mTrainId);
        }

        @Override
        protected void onSuccess(CommonBean<TrainListItemDetailBean> commonBean) {
            super.onSuccess(commonBean);

            if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {
                // A refresh swaps in the new bean and updates the bottom bar only; the tabs, cover
                // and title keep what the first load showed.
                itemDetailBean = commonBean.getResult();

                // 主动当前订单的不同状态
                initBottomState();

            }
            else {
                String error = "error";
                if (!TextUtils.isEmpty(commonBean.getMessage())) {
                    error = commonBean.getMessage();
                }
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE).setTitleText("错误").setContentText(error).setConfirmText("OK").show();
            }

        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (!isNeedReLogin) {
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

    /**
     * description: 用户查看培训课程详情TASK
     */
    private class ViewTrainInfoTask extends WorkTask<Void, Void, CommonBean<CourseOpenInfoBean>> {
        /**
         * Its own id field, unlike the two detail tasks, so constructing this task leaves the
         * fragment's mTrainId unchanged.
         */
        private String mTrainId;
        public ViewTrainInfoTask(String trainId) {
            mTrainId = trainId;
        }

        @Override
        public CommonBean<CourseOpenInfoBean> workInBackground(Void... params) throws TaskException {

            // Fetches the user's state for this course; "3" is passed as the second argument of
            // postOpenCourseInfo.
            return UStudySdk.getInstance().postOpenCourseInfo(mTrainId, "3");
        }

        @Override
        protected void onSuccess(CommonBean<CourseOpenInfoBean> info) {
            super.onSuccess(info);
            if (info.getStatus() == 200 && info.getResult() != null) {
                CourseOpenInfoBean.HaveBean haveBean = info.getResult().getHave();

                // Without the have section, neither the favourite icon nor the sign-up buttons are
                // updated, and the bar keeps its layout state.
                if (haveBean != null) {
                    mIsCourseLike = haveBean.isFavorites();
                    updateTrainLike();

                    // updateTrainBuy reads itemDetailBean, which is set because this task is
                    // started only after a detail load succeeds.
                    updateTrainBuy();
                }

                // A successful call proves the session works again, so the favourite and sign-up
                // buttons go back to acting normally.
                if (isNeedReLogin) {
                    isNeedReLogin = false;
                }

            }

            else {
                String error = "error";
                if (!TextUtils.isEmpty(info.getMessage())) {
                    error = info.getMessage();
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
            // Unlike the other tasks, this one only sets the flag, without a toast or redirect;
            // the redirect happens when the user next taps favourite or sign-up.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (!isNeedReLogin) {
                    isNeedReLogin = true;

                }
            }
        }
    }

    /**
     * description: 做收藏的TASK
     */
    private class TrainLikeTask extends WorkTask<Void, Void, CommonBean> {

        private String mTitle;

        private String mRefType;

        private String mRefId;

        /**
         * true means add a favourite, false means cancel one; doLike sets it to the opposite of
         * the current state.
         */
        private boolean mDoCollect; // 是否做收藏的标识位

        public TrainLikeTask(String title, String refType, String refId, boolean doCollect) {
            mTitle = title;

            mRefId = refId;

            mRefType = refType;

            mDoCollect = doCollect;
        }

        @Override
        public CommonBean workInBackground(Void... params) throws TaskException {
            // Adding sends the title, type and id; cancelling sends only the id.
            return mDoCollect ? UStudySdk.getInstance().postFavAdd(mTitle, mRefType, mRefId) : UStudySdk.getInstance().postFavCancle(mRefId);
        }

        @Override
        protected void onSuccess(CommonBean commonBean) {
            super.onSuccess(commonBean);

            // The icon changes only after the server accepts the change, so a failed request
            // leaves the old state on screen.
            if (commonBean.getStatus() == 200) {

                // 先修正一次数据
                mIsCourseLike = mDoCollect;

                updateTrainLike();

            }

        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);

            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (!isNeedReLogin) {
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

    /**
     * description: 用户申请培训课程免费试学的TASK
     */
    private class TrainSaveFreeTryStudyTask extends WorkTask<Void, Void, CommonBean<TrainSaveFreeTryStudyBean>> {
        private String pTrainId;

        public TrainSaveFreeTryStudyTask(String pTrainId) {
            this.pTrainId = pTrainId;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();

            // Built lazily on the first request and shown again for each later request; both
            // onSuccess and onFailure dismiss it.
            if (requestDialog2 == null) {
                requestDialog2 = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                requestDialog2.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                requestDialog2.setTitleText("正在申请免费试学...");
            }

            requestDialog2.show();
        }

        @Override
        public CommonBean<TrainSaveFreeTryStudyBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().trainFreeTryStudySave(pTrainId);
        }

        @Override
        protected void onSuccess(CommonBean<TrainSaveFreeTryStudyBean> commonBean) {
            super.onSuccess(commonBean);

            if (requestDialog2 != null) {
                requestDialog2.dismiss();
            }

            if (commonBean.getStatus() == 200 && commonBean.getResult() != null) {
                // Only result status 9 counts as a granted trial: it posts
                // RefreshMyStudyCourseEvent for subscribers and shows a success notice. Any other
                // status in a 200 reply shows nothing.
                if (commonBean.getResult().getStatus() == 9) {
                    EventBus.getDefault().post(new RefreshMyStudyCourseEvent());

                    final SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
                    dialog.setTitleText("提示");
                    dialog.setContentText("申请免费试学成功,您可以在我的学习中进行学习了,预祝您学习愉快！");
                    dialog.showCancelButton(false);
                    dialog.setConfirmText("好的");
                    dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }

            }
            else {
                if (commonBean != null && commonBean.getMessage() != null) {
                    errorDialog2 = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);

                    errorDialog2.setTitleText("错误");
                    // The server message can contain <br/> tags, which are turned into line breaks
                    // for the dialog text.
                    errorDialog2.setContentText(commonBean.getMessage().replace("<br/>", "\n"));
                    errorDialog2.setConfirmText("OK");
                    errorDialog2.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            errorDialog2.dismiss();
                        }
                    });

                    errorDialog2.show();
                }
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (requestDialog2 != null) {
                requestDialog2.dismiss();
            }

            // A timeout here redirects to login the same way as the detail tasks; the progress
            // dialog has already been dismissed above.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                if (!isNeedReLogin) {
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
}
