/*
 * Shows the detail screen for one subject. It reads a subject id from the fragment arguments and
 * fetches the subject's details in the background. It then builds three tabs (details, courses,
 * reviews), passes the fetched bean to each, and shows the icon and title. It also fetches the
 * user's favourite and purchase state for the bottom bar. The like button toggles the favourite
 * through a background task, and the buy button opens the order list, does nothing, or opens the
 * order-submit screen, depending on that state. A shared isNeedReLogin flag, set when a task
 * reports a login timeout, sends both buttons to the login screen instead.
 */
package rzx.kaixuetang.ui.subject;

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

import rzx.kaixuetang.R;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.ATabsTabLayoutFragment;
import rzx.kaixuetang.ui.course.info.CourseOpenInfoBean;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.pc.myOrders.MyOrdersListActivity;
import rzx.kaixuetang.ui.pc.myOrders.MyOrdersListFragment;
import rzx.kaixuetang.ui.subject.buy.SubjectOrderSubmitFragment;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class SubjectListItemDetailFragment extends ATabsTabLayoutFragment implements View.OnClickListener {

    /**
     * Argument key for the subject id that requestData reads before starting the detail fetch.
     */
    public static String PARAM_SUBJECTID = "subject_id";
    /**
     * Key under which the fetched detail bean is handed to every tab fragment.
     */
    public static String PARAM_ITEMDETAIL = "item_detail_bean";


    /**
     * newFragment picks a tab's fragment by comparing its title with these entries. Index 1 is the
     * course tab, whose text is rewritten with the course count once details arrive.
     */
    public static final String[] TITLES = new String[]{"详情", "课程", "评价"};
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.subject_icon)
    SimpleDraweeView mSubjectIcon;
    @BindView(R.id.course_like)
    TextView mCourseLike;
    @BindView(R.id.course_buy)
    TextView mCourseBuy;

    /**
     * Null until SubjectItemDetailTask succeeds. doLike and doBuy do nothing that needs it while
     * it is null.
     */
    private SubjectListItemDetailBean itemDetailBean;
    /**
     * Filled in by ViewSubjectInfoTask. SubjectLikeTask also sets it after a successful add or
     * cancel.
     */
    private boolean mIsCourseLike = false;
    /**
     * Together with orderId this picks the buy button's look: bought without an order id means
     * pending payment, bought with an id means purchased, and not bought means buy now.
     */
    private boolean mIsBuy = false;
    private String orderId = null;
    private String mSubjectId;
    /**
     * Becomes true at the first onStop and never goes back to false, so every later onStart
     * refreshes the bottom bar.
     */
    private boolean isVisibleAgain = false;//非第一次加载（可见）
    /**
     * Set by any task whose failure code is a login timeout. Only a successful ViewSubjectInfoTask
     * clears it again.
     */
    private boolean isNeedReLogin = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first start is skipped because the detail task calls initBottomState itself once it
        // loads. Later starts refetch, since the favourite or purchase state may have changed on
        // another screen, such as login or payment.
        if (isVisibleAgain) {
            initBottomState();

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!isVisibleAgain) {
            isVisibleAgain =true;
        }
    }


    @Override
    public int inflateContentView() {
        return R.layout.fragment_subjectlist_item_detail;
    }

    @Override
    public void requestData() {
        super.requestData();
        Bundle bundle = getArguments();
        // With no arguments nothing is fetched, so the tabs are never built.
        if (bundle != null) {
            mSubjectId = bundle.getString(PARAM_SUBJECTID);
            // The task's constructor also writes the id into mSubjectId, which its background step
            // reads.
            new SubjectItemDetailTask(mSubjectId).execute();
        }
    }

    @Override
    protected boolean setupTabLayoutOnViewCreated() {
        // Tabs are not built when the view is created because every tab needs itemDetailBean.
        // SubjectItemDetailTask.onSuccess builds them instead.
        return false;
    }

    @Override
    protected ArrayList generateTabs() {
        ArrayList<TabItem> tabItems = new ArrayList<TabItem>();
        // One TabItem per title, in the same order, so tab position i matches TITLES[i].
        for (int i = 0; i < TITLES.length; i++) {
            TabItem tab = new TabItem();
            tab.setTitle(TITLES[i]);
            tabItems.add(tab);
        }
        return tabItems;
    }

    @Override
    protected Fragment newFragment(TabItem tab) {
        Bundle args = new Bundle();
        // All three tabs receive the same bean as it stood when the tab was created.
        args.putSerializable(PARAM_ITEMDETAIL,itemDetailBean);
        if (TITLES[0].equals(tab.getTitle())) {//第一个
            Fragment subjectListDesTabFragment = Fragment
                    .instantiate(getContext(), SubjectDesTabFragment.class.getName(), args);
            return subjectListDesTabFragment;
        } else if (TITLES[1].equals(tab.getTitle())) { //第二个
            Fragment subjectCourseTabFragment = Fragment
                    .instantiate(getContext(), SubjectCourseTabFragment.class.getName(), args);
            return subjectCourseTabFragment;
        } else if (TITLES[2].equals(tab.getTitle())) { //第三个
            Fragment subjectCommentTabFragment = Fragment
                    .instantiate(getContext(), SubjectCommentTabFragment.class.getName(), args);
            return subjectCommentTabFragment;
        }
        // A tab whose title matches none of TITLES gets no fragment.
        return null;
    }

    private void setDataToView() {
        title.setText(itemDetailBean.getName());


    }

    @Override
    @OnClick({R.id.iv_back, R.id.course_like, R.id.course_buy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.course_like:
                // Clears the refresh token. After 500 ms it shows "not logged in" if the stored
                // token is empty, or "login timed out" otherwise, and opens the login screen. The
                // null check covers a fragment that was detached during the delay.
                if (isNeedReLogin) {
                    //需要二次登录，登陆超时
                    PrHelper.removeRefreshToken();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                ToastUtil.showDiyToast(getActivity(), PrHelper.getToken().isEmpty() ? "您还没有登录" : "登陆超时");
                                LoginActivity.launch(getActivity());
                            }
                        }
                    },500);

                } else if (!isNeedReLogin) {
                    doLike();
                }
                break;
            case R.id.course_buy:
                // Same re-login path as the like button; buying is never attempted while the flag
                // is set.
                if (isNeedReLogin) {
                    //需要二次登录，登陆超时
                    PrHelper.removeRefreshToken();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                ToastUtil.showDiyToast(getActivity(), PrHelper.getToken().isEmpty() ? "您还没有登录" : "登陆超时");
                                LoginActivity.launch(getActivity());
                            }
                        }
                    },500);

                } else if (!isNeedReLogin) {
                    doBuy();
                }
                break;
        }
    }

    private void initBottomState() {
        // Starts a fresh task on every call; earlier ones are not cancelled, so the last result to
        // arrive wins.
        new ViewSubjectInfoTask(mSubjectId).execute();
    }

    private void updateSubjectLike() {
        // The icon sits above the text, and the selected variant is shown while the subject is
        // favourited.
        mCourseLike.setCompoundDrawablesWithIntrinsicBounds(0, mIsCourseLike ? R.drawable.icon_collect_selected : R.drawable.icon_collect, 0, 0);
    }

    private void updateSubjectBuy() {
        // Example: mIsBuy true and orderId null shows blue "pending payment" and stays clickable.
        // A non-null orderId shows grey "purchased" and is not clickable.
        if (mIsBuy && orderId == null) {//已报名，待支付
            mCourseBuy.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlue1));
            mCourseBuy.setText("待支付");
            mCourseBuy.setClickable(true);
        } else if (mIsBuy && orderId != null) {
            mCourseBuy.setBackgroundColor(getActivity().getResources().getColor(R.color.colorGrey));
            mCourseBuy.setText("已购买");
            mCourseBuy.setClickable(false);

        } else if (!mIsBuy) {
            mCourseBuy.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlue1));
            mCourseBuy.setText("立即购买");
            mCourseBuy.setClickable(true);

        }
    }

    class SubjectItemDetailTask extends WorkTask<Void, Void, CommonBean<SubjectListItemDetailBean>> {
        public SubjectItemDetailTask(String id) {
            // Writes the fragment's own mSubjectId field rather than a task field, so
            // workInBackground reads it from the fragment.
            mSubjectId = id;
        }

        @Override
        public CommonBean<SubjectListItemDetailBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getSubjectListItemDetail(mSubjectId);
        }

        @Override
        protected void onSuccess(CommonBean<SubjectListItemDetailBean> subjectListItemDetailBeanCommonBean) {
            super.onSuccess(subjectListItemDetailBeanCommonBean);
            // Needs both status 200 and a non-null result. Otherwise an error dialog shows the
            // server message, or the text "error" when the message is empty.
            if (subjectListItemDetailBeanCommonBean.getStatus() == 200 && subjectListItemDetailBeanCommonBean.getResult() != null) {
                itemDetailBean = subjectListItemDetailBeanCommonBean.getResult();
                // Builds the tabs now that itemDetailBean is set; this has to come before
                // getTabAt(1) below.
                setupTabLayout(null, getTablayout());
                // Example: three items give the course tab the text "课程（3）", and a null or empty
                // list gives a count of 0.
                getTablayout().getTabAt(1).setText("课程（" + (itemDetailBean.getItems() == null || itemDetailBean.getItems().isEmpty() ? 0 : itemDetailBean.getItems().size()) + "）");
                // The picture URL is the bean's path appended to a fixed upload base URL.
                mSubjectIcon.setImageURI(Uri.parse(String.format("http://static.app.example/uploadfiles%s", itemDetailBean.getPictureUrl())));
                // The bottom-bar fetch runs only after details succeed, so doLike and doBuy see a
                // loaded bean.
                initBottomState();
                setDataToView();


            } else {
                String error = "error";
                if (!TextUtils.isEmpty(subjectListItemDetailBeanCommonBean.getMessage())) {
                    error = subjectListItemDetailBeanCommonBean.getMessage();
                }
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE).setTitleText("错误")
                        .setContentText(error)
                        .setConfirmText("OK")
                        .show();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // Only a login timeout is handled here. The first one sets the flag, shows the
            // message, clears the refresh token, and after 500 ms closes this screen and opens the
            // login screen. Repeats are ignored while the flag is set.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {//登陆超时,再次登录
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                    PrHelper.removeRefreshToken();
                    //please login
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().finish();
                                LoginActivity.launch(getActivity());
                            }
                        }
                    },500);

                }
            }
        }
    }


    private class ViewSubjectInfoTask extends WorkTask<Void, Void, CommonBean<CourseOpenInfoBean>> {

        /**
         * A copy of the id taken at creation, so a later change to mSubjectId does not affect a
         * task already running.
         */
        private String pSubjectId;

        public ViewSubjectInfoTask(String subjectId) {
            pSubjectId = subjectId;
        }

        @Override
        public CommonBean<CourseOpenInfoBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().postOpenCourseInfo(pSubjectId, "2");
        }

        @Override
        protected void onSuccess(CommonBean<CourseOpenInfoBean> courseOpenInfoBeanCommonBean) {
            super.onSuccess(courseOpenInfoBeanCommonBean);
            if (courseOpenInfoBeanCommonBean.getStatus() == 200 && courseOpenInfoBeanCommonBean.getResult() != null) {
                CourseOpenInfoBean.HaveBean haveBean = courseOpenInfoBeanCommonBean.getResult().getHave();
                // If the response has no ownership block, the buttons keep their previous state,
                // but the re-login flag below is still cleared.
                if (haveBean != null) {
                    //更新收藏状态
                    mIsCourseLike = haveBean.isFavorites();
                    mIsBuy = haveBean.isBuy();
                    orderId = (String) haveBean.getOrderId();
                    updateSubjectLike();
                    updateSubjectBuy();
                }
                // A successful fetch shows the session works again, so the buttons go back to
                // acting normally.
                if (isNeedReLogin) {
                    isNeedReLogin = false;
                }
            } else {
                String error = "error";
                if (!TextUtils.isEmpty(courseOpenInfoBeanCommonBean.getMessage())) {
                    error = courseOpenInfoBeanCommonBean.getMessage();
                }
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE).setTitleText("错误")
                        .setContentText(error)
                        .setConfirmText("OK")
                        .show();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // Unlike the other tasks, this only sets the flag, with no toast or redirect. The next
            // tap on like or buy starts the login flow.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {//登陆超时,再次登录
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                }
            }
        }
    }


    private class SubjectLikeTask extends WorkTask<Void, Void, CommonBean> {
        private String mTitle;
        private String mRefType;
        private String mRefId;
        private boolean mDoCollect;

        public SubjectLikeTask(String title, String refType, String refId, boolean doCollect) {
            mTitle = title;
            mRefId = refId;
            mRefType = refType;
            mDoCollect = doCollect;
        }

        @Override
        public CommonBean workInBackground(Void... params) throws TaskException {
            CommonBean commonBean;
            // Adding needs the title, type and id, while cancelling needs only the id.
            if (mDoCollect) {
                commonBean = UStudySdk.getInstance().postFavAdd(mTitle, mRefType, mRefId);
            } else {
                commonBean = UStudySdk.getInstance().postFavCancle(mRefId);
            }

            return commonBean;
        }

        @Override
        protected void onSuccess(CommonBean response) {
            super.onSuccess(response);
            // On a non-200 status the flag and icon stay as they were.
            if (response.getStatus() == 200) {
                // Sets the local flag to the action this task performed; add or cancel was chosen
                // from this flag when the task was created.
                mIsCourseLike = mDoCollect;
                updateSubjectLike();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {//登陆超时,再次登录
                if (!isNeedReLogin) {
                    isNeedReLogin = true;
                    ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                    PrHelper.removeRefreshToken();
                    //please login
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().finish();
                                LoginActivity.launch(getActivity());
                            }
                        }
                    },500);
                }
            }
        }
    }

    private void doLike() {
        // Does nothing until the detail bean with a name has loaded.
        if (itemDetailBean != null && itemDetailBean.getName() != null) {
            // Sends the opposite of the current state: a favourited subject is cancelled, any
            // other is added, under the reference type "special".
            new SubjectLikeTask(itemDetailBean.getName(), "special", mSubjectId, !mIsCourseLike).execute();
        }
    }

    private void doBuy() {
        if (mIsBuy && orderId == null) {//已报名，跳往订单列表页，由订单列表页继续支付
            // The order list screen opens with no extra arguments.
            MyOrdersListActivity.launch(getActivity(),MyOrdersListActivity.class,MyOrdersListFragment.class,null);
        } else if (mIsBuy && orderId != null) {
            //已购买
        } else if (!mIsBuy && itemDetailBean != null && itemDetailBean.getName()!= null) {//未报名

                //需要跳转支付页
                FragmentArgs args = new FragmentArgs();
                // The order-submit screen receives only the subject id.
                args.add(SubjectOrderSubmitFragment.PARAM_SUBJECTID,mSubjectId);
                FragmentContainerActivity.launch(getActivity(),
                        SubjectOrderSubmitFragment.class,args);

        }
    }

}
