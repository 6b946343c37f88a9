/*
 * Runs one course's study screen: a player or a text/document panel on top, a header with
 * progress, and seven tab pages below. requestData loads the study detail; on success
 * getStudyDetailTask stores it and mCourseId, builds the tabs (each receives those values as
 * arguments), and fills the header and guide video. Two EventBus events, received only while the
 * fragment is started, drive the rest. CourseIndexData loads the flattened catalog into the player
 * menu and starts QueryCurCatalogIdTask to show where the learner left off.
 * CatalogChildAndDetailBean saves progress for the item being left and switches the screen to the
 * chosen item. Shared fields such as mCurrentCatalogBean, currentCatalogType and
 * currentVideoPosition carry the open item between these handlers, the two save tasks and the
 * three back paths, which save before finishing the activity.
 */
package rzx.kaixuetang.ui.course.detail;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.dou361.ijkplayer.listener.OnPlayerBackListener;
import com.dou361.ijkplayer.listener.OnShowThumbnailListener;
import com.dou361.ijkplayer.widget.PlayerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.solvador.android.common.setting.SettingUtility;
import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;
import org.solvador.android.support.bean.TabItem;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.bus.RefreshCatalogDataEvent;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.ATabsTabLayoutFragment;
import rzx.kaixuetang.ui.course.detail.askanswer.CourseAskAnswerTabFragment;
import rzx.kaixuetang.ui.course.detail.des.CourseDetailDesTabFragment;
import rzx.kaixuetang.ui.course.detail.exam.CourseExamTabFragment;
import rzx.kaixuetang.ui.course.detail.finalExam.CourseFinalExamTabFragment;
import rzx.kaixuetang.ui.course.detail.index.CourseDetailIndexTabFragment;
import rzx.kaixuetang.ui.course.detail.index.CourseIndexData;
import rzx.kaixuetang.ui.course.detail.index.CourseIndexDetailBean;
import rzx.kaixuetang.ui.course.detail.index.CourseIndexStudyBean;
import rzx.kaixuetang.ui.course.detail.note.CourseNoteTabFragment;
import rzx.kaixuetang.ui.course.detail.note.CurrentPlayCatalogBean;
import rzx.kaixuetang.ui.course.detail.work.CourseWorkTabFragment;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.study.subjectStudy.CourseStudyDetailBean;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.Srt;
import rzx.kaixuetang.utils.SrtUtils;
import rzx.kaixuetang.utils.TabLayoutUtil;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * 课程详情
 */
public class CourseDetailFragment extends ATabsTabLayoutFragment {

    /**
     * Tab order matters. newFragment matches a tab by its exact title, and the player callbacks
     * fetch getFragment(1) or getFragment(TITLES[1]) and cast it to CourseDetailIndexTabFragment,
     * so the catalog tab must stay second. Changing a title here changes both the tab label and
     * its lookup.
     */
    public static final String[] TITLES = new String[]{"详情","目录","问答","笔记", "章节作业", "章节考试",
            "课程考试"};

    /**
     * Ids read from the fragment arguments in onCreate and copied into every tab's arguments;
     * mStudyId is also the key for every server request below.
     */
    private String mOcId;
    private String mStudyId;
    private String mRefId;
    /**
     * Set only once the study detail has loaded, which is why the tabs are not built before then.
     */
    private String mCourseId;

    private PlayerView mPlayer;
    /**
     * The open catalog item's URL, content type (1 video, 2 picture-text, 3 document, 0 none, as
     * the branches below assign) and name; onClick passes all three to WebStudyFragment.
     */
    private String currentCatalogUrl = null;
    private int currentCatalogType = 0;
    private String currentCatalogName = null;
    /**
     * Playback position in whole seconds, updated on each progress tick and sent as the end point
     * when video progress is saved.
     */
    private int currentVideoPosition = 0;
    /**
     * Decides how a finished save ends: true finishes the activity (back navigation), false posts
     * RefreshCatalogDataEvent (switching to another catalog item).
     */
    private boolean isBackPress=false;
    /**
     * The catalog item last opened through onMessageEvent; while it is null no progress is saved
     * and back leaves directly.
     */
    private CourseIndexDetailBean.CatalogBean mCurrentCatalogBean;

    @BindView(R.id.rl_text_content_bg)
    SimpleDraweeView textContentBg;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_course_times)
    TextView tvCourseTimes;
    @BindView(R.id.tv_course_mode)
    TextView tvCourseMode;
    @BindView(R.id.tv_course_percent)
    TextView tvCoursePercent;
    @BindView(R.id.pb_course_percent_bar)
    ProgressBar pbCoursePercentBar;

    @BindView(R.id.rl_text_content)
    RelativeLayout rlTextContent;
    @BindView(R.id.btn_doc)
    TextView docLayout;
    @BindView(R.id.btn_pic_text)
    TextView picTextLayout;
    @BindView(R.id.btn_no_resource)
    TextView noResourceLayout;
    @BindView(R.id.tv_catalog_title)
    TextView tvCatalogTitle;

    @BindView(R.id.app_video_box)
    RelativeLayout rlVideoLayout;

    private CourseStudyDetailBean courseStudyDetailBean;
    /**
     * Set by QueryCurCatalogIdTask from the server's last-studied catalog id; it drives the
     * continue button and the first press of the next button.
     */
    private CourseCatalogsBean.ChildrenBean mCurrentStudyNode = null;//当前正在学习的节点
    /**
     * Index of the playing item in childs, or -1 while unknown; the next button, the player's
     * catalog menu and onMessageEvent all update it.
     */
    private int mCurrentStudyNodePosition = -1;

    private String currentCatalogId = null;

    /**
     * Interaction points of the current video, keyed by their time in whole seconds and looked up
     * on every progress tick.
     */
    private Map<Integer, CourseIndexStudyBean.PointBean> mPointBeanMap = new HashMap<>();
    /**
     * The same point times in ascending order, used to find the point before a wrongly answered
     * one so that segment can be replayed.
     */
    private List<Integer> mPoint = new ArrayList<>();
    /**
     * Encoded multiple-choice selection of the open point dialog, compared with the point's answer
     * when the user confirms.
     */
    private String mResult;
    Window mWindow = null;

    /**
     * Subtitle cues for the current video; an empty list skips the cue lookup in onProgress.
     */
    private List<Srt> mSrtList=new ArrayList<>();

    /**
     * Every catalog leaf, flattened across groups in catalog order, so an index here matches an
     * index in the player's catalog menu.
     */
    List<CourseCatalogsBean.ChildrenBean> childs = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The activity window is kept so onResume and onDestroy can set and clear the
        // keep-screen-on flag on it.
        mWindow = getActivity().getWindow();
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // Without arguments the ids stay null and the study-detail request is made with a null
        // mStudyId.
        if (getArguments() != null) {
            mOcId = (String) getArguments().get("ocId");
            mStudyId = (String) getArguments().get("param_study_id");
            mRefId = (String) getArguments().get("param_ref_id");
        }
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_course_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected ArrayList generateTabs() {
        // One TabItem per title, in TITLES order; newFragment later maps each title back to its
        // fragment class.
        ArrayList<TabItem> list = new ArrayList<>();

        for (int i = 0; i < TITLES.length; i++) {
            TabItem item = new TabItem();
            item.setTitle(TITLES[i]);

            list.add(item);
        }

        return list;
    }

    @Override
    protected boolean setupTabLayoutOnViewCreated() {
        // Tabs are set up from getStudyDetailTask.onSuccess instead, once the detail and mCourseId
        // are known.
        return false;
    }

    @Override
    protected Fragment newFragment(TabItem bean) {
        // Every tab receives the same bundle; courseStudyDetailBean and mCourseId are non-null
        // here only because tabs are built after the detail loads.
        Bundle args = new Bundle();
        args.putString("param_study_id", mStudyId);
        args.putString("ocId", mOcId);
        args.putString("param_ref_id", mRefId);
        args.putString("param_course_id", mCourseId);
        args.putSerializable("courseStudyDetailBean", courseStudyDetailBean);

        // Chained title comparisons; a title not in TITLES yields a null fragment.
        return TITLES[0].equals(bean.getTitle()) ?
                Fragment.instantiate(getContext(), CourseDetailDesTabFragment.class.getName(), args) :
                TITLES[1].equals(bean.getTitle()) ?
                        Fragment.instantiate(getContext(), CourseDetailIndexTabFragment.class.getName(), args) :
                TITLES[2].equals(bean.getTitle()) ?
                        Fragment.instantiate(getContext(), CourseAskAnswerTabFragment.class.getName(), args) :
                TITLES[3].equals(bean.getTitle()) ?
                        Fragment.instantiate(getContext(), CourseNoteTabFragment.class.getName(), args) :
                TITLES[4].equals(bean.getTitle()) ?
                        Fragment.instantiate(getContext(), CourseWorkTabFragment.class.getName(), args) :
                TITLES[5].equals(bean.getTitle()) ?
                       Fragment.instantiate(getContext(),CourseExamTabFragment.class.getName(),args) :
                TITLES[6].equals(bean.getTitle()) ?
                       Fragment.instantiate(getContext(), CourseFinalExamTabFragment.class.getName(),args)
                         :null;

    }

    @Override
    protected void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {

        mPlayer = new PlayerView(getActivity(), getContentView())
                .setScaleType(3)
                .hideMenu(true)
                .forbidTouch(false)
                .setCatalogShow(true)
                .setSpeedChangeShow(true)
                .hideCenterPlayer(false);
        // The player's back button follows onBackClick. It first leaves landscape full screen.
        // Otherwise it saves progress for the open item and lets the save task finish the
        // activity, or finishes at once when nothing has been opened.
        mPlayer.setPlayerBackListener(new OnPlayerBackListener() {
            @Override
            public void onPlayerBack() {
                if (!mPlayer.isPortrait()) {
                    mPlayer.toggleFullScreen();
                } else {
                    if (mCurrentCatalogBean != null) {
                        // Set before saveTiming so the save task shows its progress dialog and
                        // finishes the activity once the save completes.
                        isBackPress=true;
                        saveTiming();
                    } else {
                        getActivity().finish();
                    }
                }

            }
        });

        // The player is built before the base layout setup runs.
        super.layoutInit(inflater, savedInstanceState);
    }

    @OnClick({R.id.btn_doc, R.id.btn_pic_text, R.id.iv_back})
    public void onClick(View view) {
        // The document and picture-text buttons launch WebStudyFragment with the same three
        // values; only currentCatalogType tells the two content kinds apart.
        switch (view.getId()) {
            case R.id.btn_doc:
                FragmentArgs args_doc = new FragmentArgs();
                args_doc.add("type", currentCatalogType);
                args_doc.add("url", currentCatalogUrl);
                args_doc.add("name", currentCatalogName);
                FragmentContainerActivity.launch(getActivity(), WebStudyFragment.class, args_doc);
                break;
            case R.id.btn_pic_text:
                FragmentArgs args_pic_text = new FragmentArgs();
                args_pic_text.add("type", currentCatalogType);
                args_pic_text.add("url", currentCatalogUrl);
                args_pic_text.add("name", currentCatalogName);
                FragmentContainerActivity.launch(getActivity(), WebStudyFragment.class, args_pic_text);
                break;

            // Same back sequence as onBackClick and the player back listener: exit full screen,
            // else save then finish, else finish.
            case R.id.iv_back:
                if (!mPlayer.isPortrait()) {
                    mPlayer.toggleFullScreen();
                } else {
                    if (mCurrentCatalogBean != null) {

                        isBackPress=true;
                        saveTiming();

                    } else {
                        getActivity().finish();
                    }

                }
                break;
        }
    }

    @Override
    public void requestData() {
        // Loads the study detail; the tabs, header and guide video all wait for its result.
        new getStudyDetailTask().execute();
    }

    /**
     * 获取学习详情任务
     */
    class getStudyDetailTask extends WorkTask<Void, Void, CommonBean<CourseStudyDetailBean>> {
        /**
         * Built on the first error of this task and reused for later ones.
         */
        private SweetAlertDialog getStudyDetailErrorDialog=null;

        @Override
        public CommonBean<CourseStudyDetailBean> workInBackground(Void... voids) throws TaskException {

            // Runs off the UI thread; a TaskException thrown here is delivered to onFailure.
            return UStudySdk.getInstance().getStudyDetail(mStudyId);
        }

        @Override
        protected void onSuccess(CommonBean<CourseStudyDetailBean> courseStudyDetailBeanCommonBean) {
            super.onSuccess(courseStudyDetailBeanCommonBean);
            // Only status 200 with a result counts as success; anything else shows the server
            // message, if there is one.
            if (courseStudyDetailBeanCommonBean.getStatus() == 200 && courseStudyDetailBeanCommonBean.getResult() != null) {
                courseStudyDetailBean = courseStudyDetailBeanCommonBean.getResult();

                // mCourseId must be set before setupTabLayout, because newFragment copies it and
                // courseStudyDetailBean into every tab's arguments.
                mCourseId = courseStudyDetailBean.getOpenCourse().getCourseId();
                setupTabLayout(null, getTablayout());


                TabLayoutUtil.setIndicator(getTablayout(), 10, 10);
                initView();
            } else {
                // A null message leaves nothing to show, so the failure ends silently.
                if (courseStudyDetailBeanCommonBean==null||courseStudyDetailBeanCommonBean.getMessage() == null) {
                    return;
                }

                if (getStudyDetailErrorDialog==null) {
                    getStudyDetailErrorDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    getStudyDetailErrorDialog.setTitleText("错误");
                    getStudyDetailErrorDialog.showCancelButton(false);
                    getStudyDetailErrorDialog.setConfirmText("OK");
                    getStudyDetailErrorDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            getStudyDetailErrorDialog.dismiss();
                        }
                    });
                }

                // Content text is set on every show, so a reused dialog shows the latest message.
                getStudyDetailErrorDialog.setContentText(courseStudyDetailBeanCommonBean.getMessage());
                getStudyDetailErrorDialog.show();
            }

        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // valueOf requires the code to be a TaskError constant name. isNeedReLogin is shared
            // with QueryCurCatalogIdTask, so only the first login timeout from either task
            // schedules the redirect.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())&&!isNeedReLogin) {
                isNeedReLogin = true;
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                // Clears the stored refresh token. After 500 ms it finishes the activity and opens
                // the login screen, skipped if the fragment has no activity by then.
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

    private SweetAlertDialog requestCurErrorDialog = null;
    private SweetAlertDialog newStudyDialog = null;
    /**
     * Set on the first login timeout from the detail or current-catalog task and never reset, so
     * later timeouts do not redirect again.
     */
    private boolean isNeedReLogin = false;

    /**
     * 获取当前学习节点
     */
    class QueryCurCatalogIdTask extends WorkTask<Void, Void, CommonBean<CurCatalogBean>> {
        /**
         * The grouped catalog passed from onCatalogEvent; each map's child entry is a list of
         * ChildrenBean searched for the server's current catalog id.
         */
        private List<Map<String, Object>> pList = null;

        public QueryCurCatalogIdTask(List<Map<String, Object>> list) {
            pList = list;
        }

        @Override
        public CommonBean<CurCatalogBean> workInBackground(Void... voids) throws TaskException {

            return UStudySdk.getInstance().getCurCatalog(mStudyId);
        }

        @Override
        protected void onSuccess(CommonBean<CurCatalogBean> curCatalogBeanCommonBean) {
            super.onSuccess(curCatalogBeanCommonBean);
            // Success needs status 200 and a catalog with an id. A result without a catalog means
            // the learner has not started, which the next branch handles.
            if (curCatalogBeanCommonBean.getStatus() == 200 && curCatalogBeanCommonBean.getResult() != null && curCatalogBeanCommonBean.getResult().getCatalog() != null &&
                    curCatalogBeanCommonBean.getResult().getCatalog().getId() != null) {
                currentCatalogId = curCatalogBeanCommonBean.getResult().getCatalog().getId();
                currentCatalogName = curCatalogBeanCommonBean.getResult().getCatalog().getName();
                // Scans every group. If the id appears more than once the last match wins; no
                // match leaves mCurrentStudyNode as it was.
                for (Map<String, Object> map : pList) {
                    List<CourseCatalogsBean.ChildrenBean> nodesEntities = (List<CourseCatalogsBean.ChildrenBean>) map.get("child");
                    for (CourseCatalogsBean.ChildrenBean nodesEntity : nodesEntities) {
                        if (nodesEntity.getCatalogId().equals(currentCatalogId)) {
                            mCurrentStudyNode = nodesEntity;
                        }
                    }
                }
                if (curCatalogBeanCommonBean.getResult().getCatalog() != null) {
                    CurrentPlayCatalogBean currentPlayCatalogBean = new CurrentPlayCatalogBean();
                    currentPlayCatalogBean.setId(curCatalogBeanCommonBean.getResult().getCatalog().getId());
                    currentPlayCatalogBean.setName(curCatalogBeanCommonBean.getResult().getCatalog().getName());
                    currentPlayCatalogBean.setParentId(curCatalogBeanCommonBean.getResult().getCatalog().getParentId());
                    // Stored as JSON under the currentPlayCatalogBean key in PrHelper;
                    // onMessageEvent overwrites it and onDestroy removes it.
                    PrHelper.putStr("currentPlayCatalogBean", new Gson().toJson(currentPlayCatalogBean));
                    // Branches on content type to set the URL and type and choose which panel is
                    // visible; the player is not started here, only offered through its continue
                    // button.
                    if (curCatalogBeanCommonBean.getResult().getCatalog().getContentType() == 1) {
                        currentCatalogType = 1;
                        currentCatalogUrl = curCatalogBeanCommonBean.getResult().getCatalog().getResUrl();
                        rlVideoLayout.setVisibility(View.VISIBLE);
                        rlTextContent.setVisibility(View.INVISIBLE);
                        docLayout.setVisibility(View.INVISIBLE);
                        picTextLayout.setVisibility(View.INVISIBLE);
                        noResourceLayout.setVisibility(View.INVISIBLE);
                        tvCatalogTitle.setText(curCatalogBeanCommonBean.getResult().getCatalog().getName());

                        // With a known node the button reads as continue and the player's menu
                        // highlights that node's index in childs; otherwise the button offers to
                        // start.
                        if (mCurrentStudyNode != null) {
                            mPlayer.showContinue(true, "继续学习");
                            String currentCatalogId = mCurrentStudyNode.getCatalogId();
                            for (int i1 = 0; i1 < childs.size(); i1++) {
                                if (currentCatalogId.equals(childs.get(i1).getCatalogId())) {
                                    mPlayer.setCatalogCurrentPosition(i1);
                                    break;
                                }
                            }

                        } else {
                            mPlayer.showContinue(true, "开始学习");
                        }

                    } else if (curCatalogBeanCommonBean.getResult().getCatalog().getContentType() == 2) {
                        currentCatalogType = 2;
                        // Picture-text content is a site-relative path appended to the site host.
                        currentCatalogUrl = "http://www.learnhub.example" + curCatalogBeanCommonBean.getResult().getCatalog().getContent();
                        rlVideoLayout.setVisibility(View.INVISIBLE);
                        rlTextContent.setVisibility(View.VISIBLE);
                        docLayout.setVisibility(View.INVISIBLE);
                        picTextLayout.setVisibility(View.VISIBLE);
                        picTextLayout.setText("继续学习图文课件");
                        noResourceLayout.setVisibility(View.INVISIBLE);
                        tvCatalogTitle.setText(curCatalogBeanCommonBean.getResult().getCatalog().getName());

                    } else if (curCatalogBeanCommonBean.getResult().getCatalog().getContentType() == 3) {
                        currentCatalogType = 3;
                        // Document URL is the uploads prefix plus the content path, or null when
                        // the catalog has no content.
                        currentCatalogUrl = curCatalogBeanCommonBean.getResult().getCatalog().getContent() == null ? null : String.format("http://static.learnhub.example/uploadfiles%s",
                                curCatalogBeanCommonBean.getResult().getCatalog().getContent());
                        rlVideoLayout.setVisibility(View.INVISIBLE);
                        rlTextContent.setVisibility(View.VISIBLE);
                        docLayout.setVisibility(View.VISIBLE);
                        docLayout.setText("继续学习文档课件");
                        picTextLayout.setVisibility(View.INVISIBLE);
                        noResourceLayout.setVisibility(View.INVISIBLE);
                        tvCatalogTitle.setText(curCatalogBeanCommonBean.getResult().getCatalog().getName());

                    } else {
                        // Any other content type shows the no-resource label and clears the URL.
                        currentCatalogType = 0;
                        currentCatalogUrl = null;
                        rlVideoLayout.setVisibility(View.INVISIBLE);
                        rlTextContent.setVisibility(View.VISIBLE);
                        docLayout.setVisibility(View.INVISIBLE);
                        picTextLayout.setVisibility(View.INVISIBLE);
                        noResourceLayout.setVisibility(View.VISIBLE);
                        tvCatalogTitle.setText(curCatalogBeanCommonBean.getResult().getCatalog().getName());
                    }
                }

            } else if (curCatalogBeanCommonBean != null && curCatalogBeanCommonBean.getResult() != null && curCatalogBeanCommonBean.getResult().getCatalog() == null) {
                // Reached when the server returned a result with no catalog. The welcome dialog
                // names the course, so courseStudyDetailBean must already be loaded.
                if (newStudyDialog == null) {
                    newStudyDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
                    newStudyDialog.setTitleText("提示");
                    newStudyDialog.setContentText("欢迎您学习【" + courseStudyDetailBean.getOpenCourse().getVoCourse().getName() + "】。\n请开始您的学习之旅吧! ");
                    newStudyDialog.showCancelButton(false);
                    newStudyDialog.setConfirmText("开始学习");
                    newStudyDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            newStudyDialog.dismiss();
                        }
                    });
                }


                newStudyDialog.show();

            } else if (curCatalogBeanCommonBean != null && curCatalogBeanCommonBean.getMessage() != null) {
                // Shown when the request came back with a server message but no usable catalog.
                if (requestCurErrorDialog == null) {
                    requestCurErrorDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    requestCurErrorDialog.setTitleText("错误");
                    requestCurErrorDialog.setContentText(curCatalogBeanCommonBean.getMessage());
                    requestCurErrorDialog.showCancelButton(false);
                    requestCurErrorDialog.setConfirmText("OK");
                    requestCurErrorDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            requestCurErrorDialog.dismiss();
                        }
                    });
                }

                requestCurErrorDialog.show();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            // Same login-timeout handling as getStudyDetailTask, guarded by the same shared flag.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())&&!isNeedReLogin) {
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

    /*
    * course请求，接收传递的参数初始化layout
    * */
    private void initView() {
        // Returns before any player or header setup when the detail or its course is missing.
        if (courseStudyDetailBean == null || courseStudyDetailBean.getOpenCourse().getVoCourse() == null) {
            return;
        }
        // The thumbnail is set only when the player hands over a SimpleDraweeView; it loads the
        // course guide picture from the uploads path.
        mPlayer.showThumbnail(new OnShowThumbnailListener() {
            @Override
            public void onShowThumbnail(ImageView ivThumbnail) {
                if (ivThumbnail instanceof SimpleDraweeView) {
                    SimpleDraweeView thumbNail = (SimpleDraweeView) ivThumbnail;
                    thumbNail.setImageURI(Uri.parse(String.format("http://static.learnhub.example/uploadfiles%s", courseStudyDetailBean.getOpenCourse().getVoCourse().getGuidePicture())));
                }
            }
        });
        mPlayer.setTitle("");
        // Without a guide video the player gets an empty source.
        if (courseStudyDetailBean.getOpenCourse().getVoCourse().getGuideVideo() == null) {
            mPlayer.setPlaySource("");
        } else {
            mPlayer.setPlaySource(courseStudyDetailBean.getOpenCourse().getVoCourse().getGuideVideo());
        }
        mPlayer.setOnVideoClickListener(new PlayerView.OnClickListener() {
            @Override
            public void onClick(int id) {
                switch (id) {
                    // The continue button hands the remembered node to the catalog tab at index 1;
                    // with no node known it does nothing.
                    case R.id.continueBtn:
                        if (mCurrentStudyNode != null) {
                            CourseDetailIndexTabFragment f = (CourseDetailIndexTabFragment) getFragment(1);
                            f.catalogIndexClick(mCurrentStudyNode);
                        }

                        break;
                    default:
                        break;
                }
            }
        });

        mPlayer.setOnVideoPlayListener(new PlayerView.VideoPlayListener() {
            @Override
            public void onProgress(long position) {
                // Rounds milliseconds to the nearest second: 12499 gives 12, 12500 gives 13. A
                // point fires only while playing and only on a second that matches one of its
                // times.
                int k = (int) ((position + 500) / 1000);
                currentVideoPosition = k;
                if (mPointBeanMap.get(k) != null && mPlayer.getMediaPlayer().isPlaying()) {
                    showDialog(mPointBeanMap.get(k), k);
                }


                // Cues are checked in order. Each miss clears the text, and the first cue that
                // contains the raw position (not k) sets the text and returns, so the final text
                // is that cue or empty.
                if (mSrtList!=null&&!mSrtList.isEmpty()) {
                    for (Srt srt : mSrtList) {
                        if (position>=srt.getStar()&&position<=srt.getEnd()) {
                            mPlayer.setSrtString(srt.getContextC());
                            return;
                        }else{
                            mPlayer.setSrtString("");
                        }


                    }
                }
            }
        });
        mPlayer.setOnNextBtnClickListener(new PlayerView.NextBtnClickListener() {
            @Override
            public void onNextBtnClick() {
                // On the first press with no index yet, find the remembered node in childs. If
                // neither is known the index stays -1, and the +1 below plays childs[0].
                if (mCurrentStudyNodePosition == -1 && mCurrentStudyNode != null && !childs.isEmpty()) {
                    String currentCatalogId = mCurrentStudyNode.getCatalogId();
                    for (int i1 = 0; i1 < childs.size(); i1++) {
                        if (currentCatalogId.equals(childs.get(i1).getCatalogId())) {
                            mCurrentStudyNodePosition = i1;
                            break;
                        }
                    }

                } else if (mCurrentStudyNodePosition != -1) {

                }
                // Example: from index 4 the index becomes 5 and childs[5] opens. Past the last
                // index the toast reports the end, and the index stays one past the end.
                mCurrentStudyNodePosition = mCurrentStudyNodePosition + 1;
                if (mCurrentStudyNodePosition >= childs.size()) {
                    ToastUtil.showDiyToast(getActivity(), "已播放完所有视频");
                } else {
                    CourseDetailIndexTabFragment f = (CourseDetailIndexTabFragment) getFragment(1);
                    f.catalogIndexClick(childs.get(mCurrentStudyNodePosition));
                    mPlayer.setCatalogCurrentPosition(mCurrentStudyNodePosition);
                }
            }
        });


        // The header background uses the same guide picture as the player thumbnail.
        textContentBg.setImageURI(Uri.parse(String.format("http://static.learnhub.example/uploadfiles%s", courseStudyDetailBean.getOpenCourse().getVoCourse().getGuidePicture())));
        tvCourseTitle.setText(courseStudyDetailBean.getOpenCourse().getTitle());
        // The period number sits inside the label, for example 3 gives the third-period text.
        tvCourseTimes.setText("【第" + courseStudyDetailBean.getOpenCourse().getPeriods() + "期开课】");
        // Open types 1, 2 and 3 have labels; any other value leaves the mode text as laid out.
        if (courseStudyDetailBean.getOpenCourse().getOpenType() == 1) {
            tvCourseMode.setText("【自主模式】");
        } else if (courseStudyDetailBean.getOpenCourse().getOpenType() == 2) {
            tvCourseMode.setText("【随堂模式】");
        } else if (courseStudyDetailBean.getOpenCourse().getOpenType() == 3) {
            tvCourseMode.setText("【直播模式】");
        }

        //当前学习进度
        pbCoursePercentBar.setProgress(courseStudyDetailBean.getStudyProgress());
        tvCoursePercent.setText(courseStudyDetailBean.getStudyProgress() + "%");
    }

    /**
     * 获取系统亮度
     */
    private int getSystemBrightness() {

        // Returns 0 when the setting is missing; a found value is on Android's 0 to 255 brightness
        // scale.
        int systemBrightness = 0;
        try {
            systemBrightness = android.provider.Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {

            e.printStackTrace();
        }
        return systemBrightness;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle calls reach the player only once layoutInit has created it.
        if (mPlayer != null) {
            mPlayer.onResume();
        }
        // Keeps the screen on while the fragment is resumed; the flag is cleared in onDestroy, not
        // onPause.
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause() {
        if (mPlayer != null) {
            mPlayer.onPause();

        }
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.onDestroy();
        }

        // Removes the stored current-item JSON so it does not outlive this screen.
        if (PrHelper.getStr("currentPlayCatalogBean",null)!=null) {
            PrHelper.removeStr("currentPlayCatalogBean");
        }

        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    /**
     * 保存学习进度
     */
    private class SaveNotVideoTimeTask extends WorkTask<Void, Void, CommonBean<TimingSaveBean>> {
        /**
         * Request values for a non-video save; an empty pId means no server record exists yet for
         * this save.
         */
        private String pId;
        private String pStudyId;
        private String pCatalogId;
        private String pCatalogName;
        private String pContentType;
        private String pCName;
        private String pOcName;

        public SaveNotVideoTimeTask(String id, String studyId, String CatalogId, String catalogName, String contentType,
                                    String cName, String ocName) {
            this.pId = id;
            this.pStudyId = studyId;
            this.pCatalogId = CatalogId;
            this.pCatalogName = catalogName;
            this.pContentType = contentType;
            this.pCName = cName;
            this.pOcName = ocName;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();

            // The blocking progress dialog appears only for back-triggered saves; saves made while
            // switching items run without it.
            if (isBackPress) {
                if (saveNoVideoDialog==null) {
                    saveNoVideoDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                    saveNoVideoDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                    saveNoVideoDialog.setTitleText("正在保存进度");
                }
                saveNoVideoDialog.show();
            }

        }

        @Override
        public CommonBean<TimingSaveBean> workInBackground(Void... voids) throws TaskException {
            return UStudySdk.getInstance().saveNotVideoTiming(pId, pStudyId, pCatalogId, pCatalogName,
                     pContentType, pCName, pOcName);

        }

        @Override
        protected void onSuccess(CommonBean<TimingSaveBean> timingSaveBeanCommonBean) {
            super.onSuccess(timingSaveBeanCommonBean);
            // Two-step save. The first request goes out with an empty id, and the id it returns is
            // used for a second request with the same values. Only the second completion, or a
            // first one without a result, dismisses the dialog and then finishes or refreshes.
            if (TextUtils.isEmpty(pId) && timingSaveBeanCommonBean.getResult() != null) {
                new SaveNotVideoTimeTask(timingSaveBeanCommonBean.getResult().getId(),
                        pStudyId, pCatalogId, pCatalogName,
                        pContentType, pCName, pOcName).execute();
            } else {
                if (saveNoVideoDialog!=null) {
                    saveNoVideoDialog.dismiss();
                }

                if (isBackPress) {
                    getActivity().finish();
                }else{
                    EventBus.getDefault().post(new RefreshCatalogDataEvent());
                }

            }

        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (saveNoVideoDialog!=null) {
                saveNoVideoDialog.dismiss();
            }
            // On login timeout it clears the token and opens login after 500 ms without finishing.
            // Other failures still finish the activity when leaving by back.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                PrHelper.removeRefreshToken();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            LoginActivity.launch(getActivity());
                        }
                    }
                }, 500);
            }else{
                if (isBackPress) {
                    getActivity().finish();
                }
            }


        }
    }

    /**
     * Video counterpart of SaveNotVideoTimeTask that also sends a start and end point; it uses the
     * same two-step id flow and the same finish-or-refresh ending.
     */
    class SaveVideoTimeTask extends WorkTask<Void, Void, CommonBean<TimingSaveBean>> {
        private String pId;
        private String pStudyId;
        private String pCatalogId;
        private String pCatalogName;
        /**
         * Passed as strings; saveTiming sends 0 and currentVideoPosition in seconds.
         */
        private String pStudyStartPoint;
        private String pStudyEndPoint;
        private String pContentType;
        private String pCName;
        private String pOcName;

        public SaveVideoTimeTask(String id, String studyId, String CatalogId, String catalogName,
                                 String studyStartPoint, String studyEndPoint,
                                 String contentType, String cName, String ocName) {
            this.pId = id;
            this.pStudyId = studyId;
            this.pCatalogId = CatalogId;
            this.pCatalogName = catalogName;
            this.pStudyStartPoint = studyStartPoint;
            this.pStudyEndPoint = studyEndPoint;
            this.pContentType = contentType;
            this.pCName = cName;
            this.pOcName = ocName;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
            if (isBackPress) {
                if (saveVideoDiaolog==null) {
                    saveVideoDiaolog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                    saveVideoDiaolog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                    saveVideoDiaolog.setTitleText("正在保存进度...");
                }
                saveVideoDiaolog.show();
            }

        }

        @Override
        public CommonBean<TimingSaveBean> workInBackground(Void... voids) throws TaskException {
            return UStudySdk.getInstance().saveVideoTiming(pId, pStudyId, pCatalogId, pCatalogName,
                    pStudyStartPoint, pStudyEndPoint,pContentType, pCName, pOcName);

        }

        @Override
        protected void onSuccess(CommonBean<TimingSaveBean> timingSaveBeanCommonBean) {
            super.onSuccess(timingSaveBeanCommonBean);
            // Same two-step flow as the non-video task, carrying the start and end points into the
            // second request unchanged.
            if (TextUtils.isEmpty(pId) && timingSaveBeanCommonBean.getResult() != null) {
                new SaveVideoTimeTask(timingSaveBeanCommonBean.getResult().getId(),
                        pStudyId, pCatalogId, pCatalogName,
                        pStudyStartPoint, pStudyEndPoint, pContentType, pCName, pOcName).execute();
            } else {
                if (saveVideoDiaolog!=null) {
                    saveVideoDiaolog.dismiss();
                }
                if (isBackPress) {
                    getActivity().finish();
                }else{
                    EventBus.getDefault().post(new RefreshCatalogDataEvent());
                }
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (saveVideoDiaolog!=null) {
                saveVideoDiaolog.dismiss();
            }
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                ToastUtil.showDiyToast(getActivity(), exception.getMessage());
                PrHelper.removeRefreshToken();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            LoginActivity.launch(getActivity());
                        }
                    }
                }, 500);
            }else{
                if (isBackPress) {
                    getActivity().finish();
                }
            }

        }
    }

    private SweetAlertDialog saveVideoDiaolog=null;
    private SweetAlertDialog saveNoVideoDialog=null;
    /**
     * Needs mCurrentCatalogBean and courseStudyDetailBean set; every caller checks the former
     * first. Type 1 saves the span 0 to currentVideoPosition, for example 0 to 125 after two
     * minutes five seconds. Other types save without points.
     */
    public void saveTiming(){
        if (currentCatalogType == 1) {

            new SaveVideoTimeTask("", mStudyId, mCurrentCatalogBean.getId(),
                    mCurrentCatalogBean.getName(), "0",
                    String.valueOf(currentVideoPosition), String.valueOf(currentCatalogType),
                    courseStudyDetailBean.getOpenCourse().getTitle(),
                    courseStudyDetailBean.getOpenCourse().getVoCourse().getName()).execute();


        } else {
            new SaveNotVideoTimeTask("", mStudyId, mCurrentCatalogBean.getId(),
                     mCurrentCatalogBean.getName(), String.valueOf(currentCatalogType),
                     courseStudyDetailBean.getOpenCourse().getTitle(),
                     courseStudyDetailBean.getOpenCourse().getVoCourse().getName()).execute();
        }
    }

    @Override
    public boolean onBackClick() {
        // Returning true consumes back: first leave landscape, then save and let the save task
        // finish the activity.
        if (!mPlayer.isPortrait()) {
            mPlayer.toggleFullScreen();
            return true;
        } else {
            if (mCurrentCatalogBean != null) {

                isBackPress=true;
                saveTiming();
                return true;
            } else {
                // Nothing has been opened, so the default back handling runs without a save.
                return super.onBackClick();
            }

        }

    }


    /**
     * 暂停播放并弹出dialog
     */
    private void showDialog(final CourseIndexStudyBean.PointBean pointBean, final int position) {
        // Pauses now and again when the runnable runs, so the point dialog always opens over a
        // paused video.
        if (mPlayer != null) {
            mPlayer.pausePlay();
        }
        runUIRunnable(new Runnable() {
            @Override
            public void run() {
                if (mPlayer != null) {
                    mPlayer.pausePlay();
                }
                // Type 1 is a text prompt shown only when it has content; types 2 and 3 share the
                // choice dialog; other types show nothing.
                switch (pointBean.getType()) {
                    case 1://纯文字dialog
                        if (!TextUtils.isEmpty(pointBean.getContent())) {
                            new MaterialDialog.Builder(getActivity())
                                    .title("想一想")
                                    .content(pointBean.getContent())
                                    .negativeText("确定")
                                    .show();
                        }
                        break;
                    case 2:
                    case 3://选择题dialog
                        List<CourseIndexStudyBean.PointOption> pointOptions = pointBean.getOptions();
                        if (pointOptions != null && !pointOptions.isEmpty()) {
                            List<String> options = new ArrayList<>();
                            for (CourseIndexStudyBean.PointOption pointOption : pointOptions) {
                                options.add(pointOption.getContent());
                            }
                            new MaterialDialog.Builder(getActivity())
                                    .widgetColor(getResources().getColor(R.color.colorPrimary))
                                    .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                                        @Override
                                        public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                            // Joins the selected indices with |. For example,
                                            // which {0, 2} gives 0|2|, trimmed to 0|2, and no
                                            // selection gives an empty string. The check is above
                                            // 0 because a digit always comes before the first |.
                                            String answer = "";
                                            for (Integer integer : which) {
                                                answer += integer + "|";
                                            }
                                            if (answer.indexOf("|") > 0) {
                                                mResult = answer.substring(0, answer.lastIndexOf("|"));
                                            } else {
                                                mResult = "";
                                            }

                                            return true;
                                        }
                                    })
                                    .content(pointBean.getContent())
                                    .items(options)
                                    .positiveText("确定")
                                    .negativeText("取消")
                                    .alwaysCallMultiChoiceCallback()
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            // Plain string comparison with the point's answer, so
                                            // the answer must use the same index|index form to
                                            // count as correct.
                                            if (!pointBean.getAnswer().equals(mResult)) {
                                                new MaterialDialog.Builder(getActivity())
                                                        .title("回答错误")
                                                        .content("是否重新观看本段")
                                                        .negativeText("确定")
                                                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                            @Override
                                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                                // Replays the segment before the failed point: find
                                                                // the failed point in the sorted mPoint and seek to
                                                                // the previous point, or to the start for the first
                                                                // point. With points at 30 and 90, failing at 90
                                                                // seeks to 31000 ms.
                                                                for (int i = 0; i < mPoint.size(); i++) {
                                                                    int p = mPoint.get(i);
                                                                    if (p == position) {
                                                                        if (i == 0) {
                                                                            playPlayerAtPostion(0);
                                                                        } else {
                                                                            playPlayerAtPostion(mPoint.get(i - 1));
                                                                        }

                                                                    }
                                                                }
                                                            }
                                                        })
                                                        .show();
                                            } else {
                                                Toast.makeText(getActivity(), "回答正确", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    })
                                    .canceledOnTouchOutside(false)
                                    .show();
                        }
                        break;
                }
            }
        }, 2000);

    }

    /**
     * Seeks one second past the given time, so from 31000 ms k rounds to 31 and the point at 30
     * does not reopen; a time of 0 seeks to 1000 ms.
     */
    private void playPlayerAtPostion(int position) {
        if (mPlayer != null) {
            mPlayer.seekTo((position + 1) * 1000);
            mPlayer.startPlay();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes such as rotation on to the player.
        mPlayer.onConfigurationChanged(newConfig);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CourseDetailIndexTabFragment.CatalogChildAndDetailBean event) {
        CourseCatalogsBean.ChildrenBean child = event.getChildrenBean();
        // Records the chosen item's index in childs for the next button and the menu highlight; an
        // id not found in childs keeps the old index.
        if (!childs.isEmpty()) {
            String currentCatalogId = child.getCatalogId();
            for (int i = 0; i < childs.size(); i++) {
                if (currentCatalogId.equals(childs.get(i).getCatalogId())) {
                    mCurrentStudyNodePosition = i;
                    break;
                }
            }
            mPlayer.setCatalogCurrentPosition(mCurrentStudyNodePosition);
        }
        // A missing catalog stops here with a toast, before the previous item is saved or any
        // current-item state is replaced.
        CourseIndexDetailBean.CatalogBean catalogBean = event.getCourseIndexDetailBean().getCatalog();
        if (catalogBean == null) {
            Toast.makeText(getActivity(), "资源不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        // Must run before the fields below are overwritten, because saveTiming reads
        // mCurrentCatalogBean, currentCatalogType and currentVideoPosition of the item being left.
        // Setting isBackPress false makes that save refresh the catalog instead of finishing.
        if (mCurrentCatalogBean != null) {
            isBackPress=false;
            saveTiming();
        }

        //字幕文件路径
        String srtString = catalogBean.getResSubtitle();
        if (!TextUtils.isEmpty(srtString)) {
            final String finalStrUrl;
            String strUrl=null;



            // The subtitle field holds file names separated by semicolons. The first one ending in
            // .zh.srt is fetched from the base_url setting plus files/.
            String[] strings = srtString.split("\\;");
            for (int i = 0; i < strings.length; i++) {
                if (strings[i].endsWith(".zh.srt")) {
                    strUrl=SettingUtility.getSetting("base_url").getValue()+"files/"+strings[i];
                    break;
                }
            }

            finalStrUrl=strUrl;

            // The activity is captured on the UI thread so the download thread can post back to
            // it. A null list hides the subtitle layout and leaves mSrtList unchanged.
            final FragmentActivity activity = getActivity();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<Srt> srtList = SrtUtils.srtInitHttp(finalStrUrl);
                    if (srtList != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mSrtList = srtList;
                                mPlayer.setSrtLayoutVisible(true);
                            }
                        });
                    }else{
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPlayer.setSrtLayoutVisible(false);
                            }
                        });
                    }

                }
            }).start();

        } else {
            // No subtitle field: cues are cleared so onProgress stops matching them, and the
            // subtitle layout is hidden.
            mSrtList = new ArrayList<>();
            mPlayer.setSrtLayoutVisible(false);
        }

        CurrentPlayCatalogBean currentPlayCatalogBean = new CurrentPlayCatalogBean();
        currentPlayCatalogBean.setId(catalogBean.getId());
        currentPlayCatalogBean.setName(catalogBean.getName());
        currentPlayCatalogBean.setParentId(catalogBean.getParentId());

        // Same key QueryCurCatalogIdTask writes, now pointing at the chosen item.
        PrHelper.putStr("currentPlayCatalogBean", new Gson().toJson(currentPlayCatalogBean));



        mCurrentCatalogBean = catalogBean;
        // Video: show the player, seek to the server's play point (given in seconds), start
        // playback, and reload this video's interaction points.
        if (catalogBean.getContentType() == 1) {
            currentCatalogType = 1;
            currentCatalogUrl = catalogBean.getResUrl();
            currentCatalogName = catalogBean.getName();

            rlVideoLayout.setVisibility(View.VISIBLE);
            rlTextContent.setVisibility(View.INVISIBLE);
            docLayout.setVisibility(View.INVISIBLE);
            picTextLayout.setVisibility(View.INVISIBLE);
            noResourceLayout.setVisibility(View.INVISIBLE);
            tvCatalogTitle.setText("");

            mPlayer.showContinue(false, "");
            mPlayer.setPlaySource(catalogBean.getResUrl().toString());
            mPlayer.seekTo(event.getCourseIndexDetailBean().getPlayTimePoint() * 1000);
            mPlayer.startPlay();
            mPlayer.setTitle(catalogBean.getName());
            // The map and list hold this video's points only. An empty or missing list leaves
            // both empty, so no dialogs fire for this video.
            mPointBeanMap.clear();
            mPoint.clear();
            // pointJson is a JSON array of points; each point goes into the map under its time and
            // into the sorted list. A repeated time keeps only the last point in the map but
            // appears twice in the list.
            String pointJson = catalogBean.getPointJson() == null ? "" : catalogBean.getPointJson().toString();
            if (!TextUtils.isEmpty(pointJson)) {
                List<CourseIndexStudyBean.PointBean> pointBeanList = JSON.parseArray(pointJson, CourseIndexStudyBean.PointBean.class);
                if (pointBeanList != null && !pointBeanList.isEmpty()) {
                    for (CourseIndexStudyBean.PointBean pointBean : pointBeanList) {
                        mPointBeanMap.put(pointBean.getTime(), pointBean);
                        mPoint.add(pointBean.getTime());
                        Collections.sort(mPoint);
                    }
                }
            }

        } else if (catalogBean.getContentType() == 2) {
            // Non-video types pause the player, since its panel is hidden behind the text view.
            if (mPlayer != null) {
                mPlayer.pausePlay();
            }

            currentCatalogType = 2;
            currentCatalogUrl = "http://www.learnhub.example" + catalogBean.getContent();
            currentCatalogName = catalogBean.getName();

            rlVideoLayout.setVisibility(View.INVISIBLE);
            rlTextContent.setVisibility(View.VISIBLE);
            docLayout.setVisibility(View.INVISIBLE);
            picTextLayout.setVisibility(View.VISIBLE);
            noResourceLayout.setVisibility(View.INVISIBLE);
            tvCatalogTitle.setText(catalogBean.getName());

        } else if (catalogBean.getContentType() == 3) {
            if (mPlayer != null) {
                mPlayer.pausePlay();
            }

           currentCatalogType = 3;
            // The document URL comes from the detail bean's file path here, not from the catalog
            // content as in QueryCurCatalogIdTask; a null path leaves the URL null.
            currentCatalogUrl = event.getCourseIndexDetailBean().getFilePath() == null ? null : String.format("http://static.learnhub.example/uploadfiles%s", event.getCourseIndexDetailBean().getFilePath());
            currentCatalogName = catalogBean.getName();

            rlVideoLayout.setVisibility(View.INVISIBLE);
            rlTextContent.setVisibility(View.VISIBLE);
            docLayout.setVisibility(View.VISIBLE);
            picTextLayout.setVisibility(View.INVISIBLE);
            noResourceLayout.setVisibility(View.INVISIBLE);
            tvCatalogTitle.setText(catalogBean.getName());
        } else {
            if (mPlayer != null) {
                mPlayer.pausePlay();
            }

            currentCatalogType = 0;
            currentCatalogUrl = null;
            currentCatalogName = null;
            rlVideoLayout.setVisibility(View.INVISIBLE);
            rlTextContent.setVisibility(View.VISIBLE);
            docLayout.setVisibility(View.INVISIBLE);
            picTextLayout.setVisibility(View.INVISIBLE);
            noResourceLayout.setVisibility(View.VISIBLE);
            tvCatalogTitle.setText(catalogBean.getName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCatalogEvent(CourseIndexData data) {
        // Builds the player's menu data: for each group, its group value and the list of its
        // children's names.
        List<Map<String, Object>> list = data.getData();
        final List<Map<String, Object>> videoNeedList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("group", list.get(i).get("group"));
            List<String> videoNeedaChildList = new ArrayList<>();
            List<CourseCatalogsBean.ChildrenBean> aChildList = (List<CourseCatalogsBean.ChildrenBean>) list.get(i).get("child");
            for (int j = 0; j < aChildList.size(); j++) {
                videoNeedaChildList.add(aChildList.get(j).getCatalogName());
            }
            map.put("child", videoNeedaChildList);
            videoNeedList.add(map);
        }
        // Appends every group's children to childs in order, skipping groups whose child entry is
        // null.
        for (Map<String, Object> map : list) {
            List<CourseCatalogsBean.ChildrenBean> nodes = (List<CourseCatalogsBean.ChildrenBean>) map.get("child");
            if (nodes != null) {
                childs.addAll(nodes);
            }
        }

        if (mPlayer != null) {
            mPlayer.setCatalog(new PlayerView.CatalogIndexCallback() {
                @Override
                public List<Map<String, Object>> getData() {
                    return videoNeedList;
                }

                @Override
                public void indexClick(int index) {
                    // Bounds-checked: a valid menu index becomes the current position and is
                    // opened through the catalog tab, if that tab exists.
                    if (childs.size() > index && childs.get(index) != null){
                        mCurrentStudyNodePosition = index;
                        CourseDetailIndexTabFragment fragment = (CourseDetailIndexTabFragment) getFragment(TITLES[1]);
                        if (fragment != null) {
                            fragment.catalogIndexClick(childs.get(index));
                        }
                    }
                }
            });
        }
        // With childs filled, the server's current item can now be matched to its index and
        // highlighted in the player's menu.
        new QueryCurCatalogIdTask(list).execute();

    }

    @Override
    public void onStart() {
        // Events reach the two handlers only between onStart and onStop, on the main thread.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
