/*
 * Shows a course's chapter catalog as an expandable list and starts video downloads for its
 * entries. Group rows show a title string, and child rows show a ChildrenBean with its pass mark,
 * free and required tags, study and total time, and download state. Tapping the download icon
 * checks storage permission and network type. initDownloadTask then skips files already on disk,
 * and downloadVideo either blocks paid chapters in trial mode or runs CourseIndexClickTask to
 * fetch the address, whose success path calls startFileDownload. The download listener updates
 * each bean's flags, the shared downloadINGList and the row views, and posts EventBus events for
 * other screens.
 */
package rzx.kaixuetang.ui.course.detail.index;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dou361.ijkplayer.utils.NetworkUtils;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;
import org.greenrobot.eventbus.EventBus;

import rzx.kaixuetang.R;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.course.detail.CourseCatalogsBean;
import rzx.kaixuetang.ui.course.detail.CourseDetailActivity;
import rzx.kaixuetang.ui.login.LoginActivity;
import rzx.kaixuetang.ui.pc.myDownload.MyDownloadActivity;
import rzx.kaixuetang.ui.pc.myDownload.MyDownloadFragment;
import rzx.kaixuetang.ui.train.TrainListFragment;
import rzx.kaixuetang.utils.NetWorkUtil;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.StaticMemberUtil;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * Description 章节适配器
 */
public class CourseIndexAdapter extends BaseExpandableListAdapter {
    private LayoutInflater mLayoutInflater;
    /**
     * Each map holds a "group" title String and a "child" list of ChildrenBean. getChildrenCount
     * treats a missing "child" list as zero rows, but getChild and the download path read it
     * directly.
     */
    private List<Map<String, Object>> mData;
    /**
     * The activity serves as context for inflation, dialogs, permission requests, launching other
     * screens and locating the external files directory.
     */
    private CourseDetailActivity context;
    /**
     * Sent with every catalog click request, together with the chapter's catalog id, to obtain the
     * download address.
     */
    private String mStudyId = null;
    /**
     * Course-level record whose course name is part of every file name built here.
     * startFileDownload overwrites its catalog fields before each download and saves it as JSON,
     * so its catalog fields reflect the last download started.
     */
    private OfflineSaveBean mOfflineSaveBean = null;
    //表示当前课程是否处于试听状态
    IsTestStatusBackBean mIsTestStatusBackBean = null;
    //点击索引获取下载地址网络请求对话框
    private SweetAlertDialog requestDialog = null;
    //后台返回错误
    private SweetAlertDialog errorDialog = null;
    //无资源链接对话框
    private SweetAlertDialog noResUrlDialog = null;
    /**
     * Both lists come from StaticMemberUtil rather than from this adapter. This class removes an
     * entry from downloadINGList only when its download fails, so finished downloads stay in it.
     */
    private List<CourseCatalogsBean.ChildrenBean> downloadINGList = StaticMemberUtil.getList();
    /**
     * Every task started in startFileDownload is appended here; nothing in this class removes one.
     */
    private List<BaseDownloadTask> taskList = StaticMemberUtil.getTaskList();

    /**
     * Holds only the most recently created task, since each startFileDownload call replaces it.
     */
    private BaseDownloadTask baseDownloadTask;

    /**
     * Stores references only. A null isTestStatusBackBean makes every download attempt end with an
     * error toast in downloadVideo.
     */
    public CourseIndexAdapter(CourseDetailActivity context, List<Map<String, Object>> data,
                              String studyId, OfflineSaveBean offlineSaveBean, IsTestStatusBackBean isTestStatusBackBean) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mStudyId = studyId;
        this.mOfflineSaveBean = offlineSaveBean;
        this.mIsTestStatusBackBean = isTestStatusBackBean;
    }


    @Override
    public int getGroupCount() {
        // Null data yields an empty list instead of an exception.
        return mData != null ? mData.size()
                : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (mData != null) {
            // Unchecked cast: the "child" value must be a List of ChildrenBean or a
            // ClassCastException follows.
            List<CourseCatalogsBean.ChildrenBean> child = (List<CourseCatalogsBean.ChildrenBean>) mData
                    .get(groupPosition).get("child");
            if (child != null) {
                return child.size();
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // getGroupView reads the same "group" value and casts it to String for the title.
        return mData.get(groupPosition).get("group");
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<CourseCatalogsBean.ChildrenBean> child = (List<CourseCatalogsBean.ChildrenBean>) mData.get(groupPosition).get("child");
        return child.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; hasStableIds returns false, so the list does not rely on them
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the position within the group, so children of different groups share ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupHolder groupHolder;
        // Recycled rows carry their GroupHolder in the tag set below, so findViewById runs only
        // when a row is first inflated.
        if (convertView != null) {
            groupHolder = (GroupHolder) convertView.getTag();
        } else {
            // Inflating with a null parent means the layout root's own layout parameters are not
            // applied.
            convertView = mLayoutInflater.inflate(
                    R.layout.fragment_course_detail_index_group, null);

            groupHolder = new GroupHolder();
            groupHolder.mTitle = ((TextView) convertView
                    .findViewById(R.id.title));
            groupHolder.mIndicator = ((ImageView) convertView
                    .findViewById(R.id.indicator));

            convertView.setTag(groupHolder);
        }

        if (mData != null) {
            String title = (String) mData.get(groupPosition).get("group");

            groupHolder.mTitle.setText(title);

            // The indicator drawable is switched by level: 1 while the group is expanded, 0 while
            // collapsed.
            if (isExpanded) {
                groupHolder.mIndicator.setImageLevel(1);
            } else {
                groupHolder.mIndicator.setImageLevel(0);
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView != null) {
            // Same holder reuse as in getGroupView; the holder keeps all eleven child views.
            childHolder = (ChildHolder) convertView.getTag();
        } else {
            convertView = mLayoutInflater.inflate(
                    R.layout.fragment_course_detail_index_child, null);

            childHolder = new ChildHolder();

            childHolder.mIsPass = ((ImageView) convertView.findViewById(R.id.iv_isCoursePass));
            childHolder.mFree = ((TextView) convertView.findViewById(R.id.tv_free_course));
            childHolder.mMust = ((TextView) convertView.findViewById(R.id.tv_must_course));
            childHolder.mShould = ((TextView) convertView.findViewById(R.id.tv_should_course));
            childHolder.mTitle = ((TextView) convertView
                    .findViewById(R.id.title));
            childHolder.mCurrent = ((TextView) convertView
                    .findViewById(R.id.current));
            childHolder.mTotal = ((TextView) convertView
                    .findViewById(R.id.total));
            childHolder.mDownload = (ImageView) convertView.findViewById(R.id.iv_download);

            childHolder.pbPercent = (TextView) convertView.findViewById(R.id.pb_download_percent);
            childHolder.pbDownload = (ProgressBar) convertView.findViewById(R.id.pb_download);
            childHolder.mDownloadComplete = (ImageView) convertView.findViewById(R.id.iv_download_complete);

            convertView.setTag(childHolder);
        }
        // If this map is null or has no "child" list, the recycled view is returned unchanged and
        // keeps whatever it showed before.
        Map<String, Object> data = mData.get(groupPosition);

        if (data != null && data.get("child") != null) {
            List<CourseCatalogsBean.ChildrenBean> child = (List<CourseCatalogsBean.ChildrenBean>) data
                    .get("child");
            // Declared final so the click listener below can capture the bean for this row.
            final CourseCatalogsBean.ChildrenBean childBean = child.get(childPosition);

            //pass：0：未通过，1：通过，其他：不显示
            if (childBean.getPass() == 0) {
                childHolder.mIsPass.setVisibility(View.VISIBLE);
                childHolder.mIsPass.setImageLevel(0);
            } else if (childBean.getPass() == 1) {
                childHolder.mIsPass.setVisibility(View.VISIBLE);
                childHolder.mIsPass.setImageLevel(1);
            } else {
                childHolder.mIsPass.setVisibility(View.GONE);
            }

            //是否免费  0否1是
            if (childBean.getIsFree() == 1) {
                childHolder.mFree.setVisibility(View.VISIBLE);
            } else {
                childHolder.mFree.setVisibility(View.GONE);
            }

            //0选学1必学
            if (childBean.getNeedStudy() == 1) {
                childHolder.mMust.setVisibility(View.VISIBLE);
                childHolder.mShould.setVisibility(View.GONE);
            } else {
                childHolder.mMust.setVisibility(View.GONE);
                childHolder.mShould.setVisibility(View.VISIBLE);
            }

            childHolder.mTitle.setText(childBean.getCatalogName());
            // getTime expects seconds. Study seconds pass through unchanged, while total time is
            // multiplied by 60, e.g. a total of 12 becomes 720 and shows as "12:00".
            childHolder.mCurrent.setText(getTime((long) (childBean.getStudySeconds())));
            childHolder.mTotal.setText(getTime((long) (childBean.getTotalTime() * 60)));

            // Only content type 1 gets download controls; every other type hides all four views.
            // The checks run pending, loading, complete, so a bean with several flags set shows
            // the first that matches, and one with none shows the download icon.
            if (childBean.getContentType() == 1) {
                if (childBean.isPending()) {
                    childHolder.mDownload.setVisibility(View.INVISIBLE);
                    childHolder.pbPercent.setVisibility(View.INVISIBLE);
                    childHolder.pbDownload.setVisibility(View.VISIBLE);
                    childHolder.mDownloadComplete.setVisibility(View.INVISIBLE);
                } else if (childBean.isLoading()) {
                    childHolder.mDownload.setVisibility(View.INVISIBLE);
                    childHolder.pbPercent.setVisibility(View.VISIBLE);
                    // The percentage comes from the progress the download listener last stored on
                    // the bean, so a rebound row shows the current value.
                    childHolder.pbPercent.setText(childBean.getProgress() + "%");
                    childHolder.pbDownload.setVisibility(View.INVISIBLE);
                    childHolder.mDownloadComplete.setVisibility(View.INVISIBLE);

                } else if (childBean.isComplete()) {
                    childHolder.mDownload.setVisibility(View.INVISIBLE);
                    childHolder.pbPercent.setVisibility(View.INVISIBLE);
                    childHolder.pbDownload.setVisibility(View.INVISIBLE);
                    childHolder.mDownloadComplete.setVisibility(View.VISIBLE);
                } else {
                    childHolder.mDownload.setVisibility(View.VISIBLE);
                    childHolder.pbPercent.setVisibility(View.INVISIBLE);
                    childHolder.pbDownload.setVisibility(View.INVISIBLE);
                    childHolder.mDownloadComplete.setVisibility(View.INVISIBLE);
                }
            } else {
                childHolder.mDownload.setVisibility(View.INVISIBLE);
                childHolder.pbPercent.setVisibility(View.INVISIBLE);
                childHolder.pbDownload.setVisibility(View.INVISIBLE);
                childHolder.mDownloadComplete.setVisibility(View.INVISIBLE);
            }

            // Effectively final copy of the holder for capture by the anonymous listeners.
            final ChildHolder finalChildHolder = childHolder;

            // A new listener is set on every bind, so a recycled row's icon always acts on the row
            // it currently shows.
            childHolder.mDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //首先判断权限是否开启
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        //存在权限没有开启 进行权限请求
                        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        // After requesting permission with request code 1 the click ends. The user
                        // must tap again once the permission is granted, because nothing here
                        // resumes the download.
                        return;
                    } else {
                        // 3：WiFi；4/5/6：移动网络；0：无网络
                        if (NetworkUtils.getNetworkType(context) == 3) {
                            // The Wi-Fi check uses the player library's NetworkUtils, while the
                            // other branches call the app's NetWorkUtil, querying the type again
                            // on each comparison.
                            initDownloadTask(groupPosition, childPosition, finalChildHolder, childBean);
                        } else if (NetWorkUtil.getNetworkType(context) == 4 ||
                                NetWorkUtil.getNetworkType(context) == 5 ||
                                NetWorkUtil.getNetworkType(context) == 6) {
                            // On mobile data only the confirm button starts the download; the
                            // cancel text gets no listener of its own here.
                            SweetAlertDialog normalDialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
                            normalDialog.setTitleText("网络提示").setContentText("您当前正处在移动网络，继续下载会消耗您的流量").setCancelText("稍后").setConfirmText("继续下载")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            normalDialog.dismiss();
                                            initDownloadTask(groupPosition, childPosition, finalChildHolder, childBean);
                                        }
                                    }).show();
                        } else if (NetWorkUtil.getNetworkType(context) == 0) {

                            // With no network the dialog only dismisses itself and nothing is
                            // downloaded.
                            SweetAlertDialog normalDialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
                            normalDialog.setTitleText("网络提示").setContentText("当前无网络").setConfirmText("稍后下载")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            normalDialog.dismiss();
                                        }
                                    }).show();
                        } else {
                            // Any network type value not handled above falls here and shows a
                            // generic network error.
                            SweetAlertDialog normalDialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
                            normalDialog.setTitleText("网络提示").setContentText("网络出错").setConfirmText("稍后下载")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            normalDialog.dismiss();
                                        }
                                    }).show();
                        }
                    }
                }
            });
        }


        return convertView;
    }

    /**
     * Despite the parameter name, the value is treated as seconds: 125 gives "2:05". Minutes are
     * never split into hours, so 3725 gives "62:05", and seconds below 10 get a leading zero.
     */
    private String getTime(long ms) {
        int min = (int) (ms / 60);
        int second = (int) (ms % 60);
        if (second < 10) {
            return min + ":0" + second;
        } else {
            return min + ":" + second;
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child clicks reach the list's child click listener.
        return true;
    }

    public void initDownloadTask(int groupPosition, int childPosition, ChildHolder childHolder,
                                 CourseCatalogsBean.ChildrenBean childBean) {

        // Per-user directory under the app's external files directory; it is created when missing,
        // and the result of mkdirs is not checked.
        File file = new File(context.getExternalFilesDir(null) + File.separator +
                PrHelper.getPrUserName());

        if (!file.exists()) {
            file.mkdirs();
        }

        // The target is <external files>/<user>/【course】chapter.mp4, so two chapters with the same
        // name in one course map to the same file.
        File videoFile = new File(context.getExternalFilesDir(null) + File.separator +
                PrHelper.getPrUserName() +
                File.separator +
                "【" + mOfflineSaveBean.getcName() + "】" +
                childBean.getCatalogName() + ".mp4");

        // An existing file is never downloaded again. Confirming the dialog marks the row and its
        // bean complete, updating the views directly instead of calling notifyDataSetChanged.
        if (videoFile.exists()) {

            SweetAlertDialog normalDialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);

            normalDialog.setTitleText("下载提示").setContentText("检测到您已下载过此视频，无须重复下载！")
                    .showCancelButton(false)
                    .setConfirmText("OK")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            normalDialog.dismiss();
                            childHolder.mDownload.setVisibility(View.INVISIBLE);
                            childHolder.pbPercent.setVisibility(View.INVISIBLE);
                            childHolder.pbDownload.setVisibility(View.INVISIBLE);
                            childHolder.mDownloadComplete.setVisibility(View.VISIBLE);
                            // The bean is looked up again by position rather than using childBean;
                            // in normal binding both are the same entry.
                            List<CourseCatalogsBean.ChildrenBean> child = (List<CourseCatalogsBean.ChildrenBean>) mData
                                    .get(groupPosition).get("child");
                            child.get(childPosition).setComplete(true);
                        }
                    }).show();
        } else {
            // Only reached when no finished file exists; the next step checks trial status before
            // any request.
            downloadVideo(groupPosition, childPosition, childHolder, childBean);
        }
    }

    /**
     * Set by each startFileDownload call, so it refers to the temp path of the latest download
     * attempt.
     */
    File videoTempFile = null;

    /**
     * 下载视频
     * 点击索引获取下载地址
     */
    private void downloadVideo(int groupPosition, int childPosition, ChildHolder childHolder,
                               CourseCatalogsBean.ChildrenBean childBean) {
        // Three cases: no trial status known gives an error toast, trial mode on a non-free
        // chapter offers purchase, and anything else requests the address.
        if (mIsTestStatusBackBean == null) {
            ToastUtil.showDiyToast(context, "下载出错，请重试");
        } else if (mIsTestStatusBackBean != null && mIsTestStatusBackBean.isIsTest() && !(childBean.getIsFree() == 1)) {
            SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText("提示");
            dialog.setCancelText("关闭");
            dialog.setConfirmText("立即购买");
            dialog.setContentText("您现在是试听状态,只能试听免费章节,无法下载。");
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
                    // The purchase button opens TrainListFragment in a container activity with no
                    // arguments.
                    FragmentContainerActivity.launch(context, TrainListFragment.class, null);
                }
            });
            dialog.show();
        } else {
            // The request runs in the background and fetches the download address.
            // startFileDownload is called only from its success handler.
            new CourseIndexClickTask(groupPosition, childPosition, childHolder, mStudyId, childBean).execute();
        }
    }

    /**
     * 文件下载
     */
    public void startFileDownload(int groupPosition, int childPosition, ChildHolder childHolder,
                                  CourseIndexDetailBean courseIndexDetailBean) {
        //区分是哪一个子项
        List<CourseCatalogsBean.ChildrenBean> child = (List<CourseCatalogsBean.ChildrenBean>) mData
                .get(groupPosition).get("child");
        // The download listener below mutates this bean. It is the same object added to
        // downloadINGList, so list observers see its changes.
        final CourseCatalogsBean.ChildrenBean currentDownloadingChildrenBean
                = child.get(childPosition);

        //当前资源的temp文件存在且不在下载队列中时，清除此文件；在队列中则跳转到下载页
        videoTempFile = new File(context.getExternalFilesDir(null) + File.separator +
                PrHelper.getPrUserName() +
                File.separator +
                "【" + mOfflineSaveBean.getcName() + "】" +
                courseIndexDetailBean.getCatalog().getName() + ".mp4" + ".temp");

        // A leftover temp file is kept only when some in-progress entry has the same catalog name;
        // in that case the download screen opens instead of starting again. Matching uses the
        // catalog name alone, not the course name.
        if (videoTempFile.exists() && !downloadINGList.isEmpty()) {

            boolean isNeededDelete = true;

            for (CourseCatalogsBean.ChildrenBean bean : downloadINGList) {

                if (bean.getCatalogName().equals(courseIndexDetailBean.getCatalog().getName())) {
                    isNeededDelete = false;
                    break;
                }
            }

            if (isNeededDelete) {
                videoTempFile.delete();
            } else {
                MyDownloadActivity.launch(context, MyDownloadActivity.class,
                        MyDownloadFragment.class, null);
                return;
            }
        }

        // With nothing in progress any leftover temp file is deleted, so the new download starts
        // from zero.
        if (videoTempFile.exists() && downloadINGList.isEmpty()) {
            videoTempFile.delete();
        }

        // The record takes this chapter's id, name, content type and play point before being
        // saved.
        mOfflineSaveBean.setCatalogId(courseIndexDetailBean.getCatalog().getId());
        mOfflineSaveBean.setCatalogName(courseIndexDetailBean.getCatalog().getName());
        mOfflineSaveBean.setContentType(String.valueOf(courseIndexDetailBean.getContentType()));
        mOfflineSaveBean.setVideoPalyPoint(courseIndexDetailBean.getPlayTimePoint());
        String mOfflineSaveBeanString = new Gson().toJson(mOfflineSaveBean);
        // The preference key joins user name, bracketed course name and catalog name, the same
        // parts as the file name without the directory separator and extension.
        PrHelper.putStr(PrHelper.getPrUserName() + "【" + mOfflineSaveBean.getcName() + "】" + courseIndexDetailBean.getCatalog().getName(), mOfflineSaveBeanString);

        // The download path is identical to the .mp4 path that initDownloadTask checks, so a
        // finished download is detected on the next tap.
        baseDownloadTask = FileDownloader.getImpl().create(courseIndexDetailBean.getCatalog().getResUrl().toString())
                .setPath(context.getExternalFilesDir(null) + File.separator +
                        PrHelper.getPrUserName() +
                        File.separator +
                        "【" + mOfflineSaveBean.getcName() + "】" +
                        courseIndexDetailBean.getCatalog().getName() + ".mp4")
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The task id is stored on the bean and used below to avoid adding the
                        // same download twice when pending is reported more than once.
                        int downloadId = task.getId();
                        currentDownloadingChildrenBean.setTaskId(downloadId);

                        boolean isNeededAdd = true;

                        for (CourseCatalogsBean.ChildrenBean bean : downloadINGList) {
                            if (bean.getTaskId() == task.getId()) {
                                isNeededAdd = false;
                                break;
                            }
                        }
                        if (isNeededAdd) {
                            downloadINGList.add(currentDownloadingChildrenBean);
                        }

                        // Opens the download screen on every pending callback for this task.
                        MyDownloadActivity.launch(context, MyDownloadActivity.class,
                                MyDownloadFragment.class, null);

                        // Pending resets the bean to a waiting state with zero progress, which
                        // getChildView shows as the spinner.
                        currentDownloadingChildrenBean.setPending(true);
                        currentDownloadingChildrenBean.setLoading(false);
                        currentDownloadingChildrenBean.setProgress(0);
                        currentDownloadingChildrenBean.setComplete(false);

                        currentDownloadingChildrenBean.setCourseName(mOfflineSaveBean.getcName());

                        childHolder.mDownload.setVisibility(View.INVISIBLE);
                        childHolder.pbPercent.setVisibility(View.INVISIBLE);
                        childHolder.pbDownload.setVisibility(View.VISIBLE);
                        childHolder.mDownloadComplete.setVisibility(View.INVISIBLE);
                        notifyDataSetChanged();
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Speed is stored on the bean so whatever reads the shared list can show
                        // it.
                        int dSpeed = task.getSpeed();
                        currentDownloadingChildrenBean.setSpeed(dSpeed);
                        // Example: 2,500,000 of 10,000,000 bytes gives 25. With totalBytes 0 the
                        // float division gives NaN or infinity, which casts to 0 or
                        // Integer.MAX_VALUE respectively.
                        int progress = (int) ((float) soFarBytes * 1.0f / (float) totalBytes * 100f);

                        childHolder.mDownload.setVisibility(View.INVISIBLE);
                        childHolder.pbPercent.setVisibility(View.VISIBLE);
                        childHolder.pbPercent.setText(progress + "%");
                        childHolder.pbDownload.setVisibility(View.INVISIBLE);
                        childHolder.mDownloadComplete.setVisibility(View.INVISIBLE);

                        // These checks leave only the loading flag set, matching the percentage
                        // view getChildView picks for loading beans.
                        if (currentDownloadingChildrenBean.isPending()) {
                            currentDownloadingChildrenBean.setPending(false);
                        }

                        if (!currentDownloadingChildrenBean.isLoading()) {
                            currentDownloadingChildrenBean.setLoading(true);
                        }

                        currentDownloadingChildrenBean.setProgress(progress);

                        if (currentDownloadingChildrenBean.isComplete()) {
                            currentDownloadingChildrenBean.setComplete(false);
                        }

                        // Every progress tick posts the whole shared list and redraws this
                        // adapter.
                        EventBus.getDefault().post(new NotifyDownloadEvent(downloadINGList));
                        notifyDataSetChanged();
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {

                        // Completion shows the finished icon and clears progress; the bean stays
                        // in downloadINGList.
                        childHolder.mDownload.setVisibility(View.INVISIBLE);
                        childHolder.pbPercent.setVisibility(View.INVISIBLE);
                        childHolder.pbDownload.setVisibility(View.INVISIBLE);
                        childHolder.mDownloadComplete.setVisibility(View.VISIBLE);

                        if (currentDownloadingChildrenBean.isPending()) {
                            currentDownloadingChildrenBean.setPending(false);
                        }

                        if (currentDownloadingChildrenBean.isLoading()) {
                            currentDownloadingChildrenBean.setLoading(false);
                        }

                        currentDownloadingChildrenBean.setProgress(0);

                        if (!currentDownloadingChildrenBean.isComplete()) {
                            currentDownloadingChildrenBean.setComplete(true);
                        }

                        EventBus.getDefault().post(new NotifyDownloadEvent(downloadINGList));
                        // Two events are posted: the list update for progress displays and a
                        // data-free completion signal.
                        EventBus.getDefault().post(new DownloadSuccessEvent());
                        notifyDataSetChanged();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // Failure resets the bean to idle and drops it from the shared list, so
                        // the row shows the download icon again and a new tap can retry.
                        currentDownloadingChildrenBean.setPending(false);
                        currentDownloadingChildrenBean.setLoading(false);
                        currentDownloadingChildrenBean.setProgress(0);
                        currentDownloadingChildrenBean.setComplete(false);
                        downloadINGList.remove(currentDownloadingChildrenBean);

                        childHolder.mDownload.setVisibility(View.VISIBLE);
                        childHolder.pbPercent.setVisibility(View.INVISIBLE);
                        childHolder.pbDownload.setVisibility(View.INVISIBLE);
                        childHolder.mDownloadComplete.setVisibility(View.INVISIBLE);

                        EventBus.getDefault().post(new NotifyDownloadEvent(downloadINGList));
                        notifyDataSetChanged();
                        ToastUtil.showDiyToast(context, "下载出错，请重试");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                });

        // The task starts before being recorded in the shared task list.
        baseDownloadTask.start();

        taskList.add(baseDownloadTask);
    }

    /**
     * 通知eventbus更新正在下载资源的界面
     */
    public class NotifyDownloadEvent {

        /**
         * Holds the list reference it is given, which here is always the shared downloadINGList,
         * so subscribers see the live list rather than a snapshot.
         */
        List<CourseCatalogsBean.ChildrenBean> pDownloadINGList;

        public NotifyDownloadEvent(List<CourseCatalogsBean.ChildrenBean> downloadINGList) {
            this.pDownloadINGList = downloadINGList;
        }

        public List<CourseCatalogsBean.ChildrenBean> getpDownloadINGList() {
            return pDownloadINGList;
        }

        public void setpDownloadINGList(List<CourseCatalogsBean.ChildrenBean> pDownloadINGList) {
            this.pDownloadINGList = pDownloadINGList;
        }
    }

    /**
     * 通知eventbus下载完成
     */
    public class DownloadSuccessEvent {

        /**
         * Carries no data; subscribers only learn that some download completed.
         */
        public DownloadSuccessEvent() {
        }
    }

    /**
     * 主要是获取下载地址
     */
    private class CourseIndexClickTask extends WorkTask<Void, Void, CommonBean<CourseIndexDetailBean>> {

        /**
         * Copies of the row identity, so onSuccess can hand them to startFileDownload after the
         * request returns.
         */
        int mGroupPosition;
        int mChildPosition;
        ChildHolder mChildHolder;
        String mStudyId;
        CourseCatalogsBean.ChildrenBean mChildBean;

        public CourseIndexClickTask(int groupPositon, int childPosition, ChildHolder childHolder, String studyId,
                                    CourseCatalogsBean.ChildrenBean childrenBean) {
            mGroupPosition = groupPositon;
            mChildPosition = childPosition;
            mChildHolder = childHolder;
            mStudyId = studyId;
            mChildBean = childrenBean;
        }

        @Override
        protected void onPrepare() {
            // The progress dialog is created once per adapter and reused by every later request.
            super.onPrepare();
            if (requestDialog == null) {
                requestDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
                requestDialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.colorPrimary));
                requestDialog.setTitleText("正在请求视频下载地址");
            }
            requestDialog.show();
        }

        @Override
        public CommonBean<CourseIndexDetailBean> workInBackground(Void... params) throws
                TaskException {
            // Runs off the main thread; the study id and the chapter's catalog id identify the
            // clicked entry.
            return UStudySdk.getInstance().perforClickIndex(mStudyId, mChildBean.getCatalogId());
        }

        @Override
        protected void onSuccess(CommonBean<CourseIndexDetailBean> result) {
            if (requestDialog != null) {
                requestDialog.dismiss();
            }

            // Status 204 shows the server message if there is one. Status 200 with a result either
            // downloads or shows the no-address dialog. Any other outcome shows the message in the
            // error dialog, and nothing is shown when no message is present.
            if (result.getStatus() == 204) {
                if (!TextUtils.isEmpty(result.getMessage())) {
                    Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else if (result.getStatus() == 200 && result.getResult() != null) {

                // getCatalog() is dereferenced without a null check, so a 200 result must always
                // carry a catalog.
                if (!TextUtils.isEmpty(result.getResult().getCatalog().getResUrl())) {
                    //开始下载，获取文件链接下载资源
                    startFileDownload(mGroupPosition, mChildPosition, mChildHolder, result.getResult());
                } else {
                    // Created once and reused; its text never changes, unlike errorDialog.
                    if (noResUrlDialog == null) {
                        noResUrlDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                        noResUrlDialog.setTitleText("错误");
                        noResUrlDialog.setContentText("获取视频下载失败");
                        noResUrlDialog.showCancelButton(false);
                        noResUrlDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                noResUrlDialog.dismiss();
                            }
                        }).setConfirmText("OK");
                    }
                    noResUrlDialog.show();
                }
            } else if (result.getMessage() != null) {

                // The dialog is created once. Later errors reuse the same instance with the new
                // message.
                if (errorDialog == null) {
                    errorDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                    errorDialog.setTitleText("错误");
                    errorDialog.showCancelButton(false);
                    errorDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            errorDialog.dismiss();
                        }
                    }).setConfirmText("OK");
                }
                errorDialog.setContentText(result.getMessage());
                errorDialog.show();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (requestDialog != null) {
                requestDialog.dismiss();
            }

            // valueOf needs the exception code to name a TaskError constant. A login timeout
            // clears the refresh token and opens the login screen after 500 ms; every other
            // failure shows a short toast.
            if (TaskException.TaskError.loginTimeout == TaskException.TaskError.valueOf(exception.getCode())) {
                ToastUtil.showDiyToast(context, exception.getMessage());
                PrHelper.removeRefreshToken();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the launch runs later on the handler.
                        if (context != null) {
                            LoginActivity.launch(context);
                        }
                    }
                }, 500);
            } else {
                Toast.makeText(context, "获取下载链接失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Kept in the group row's tag so recycled rows skip view lookups.
     */
    static class GroupHolder {
        TextView mTitle;
        ImageView mIndicator;
    }

    /**
     * The last four fields are the download icon, spinner, percentage and finished mark; each
     * state in getChildView makes exactly one of them visible, or none for other content types.
     */
    static class ChildHolder {
        ImageView mIsPass;
        TextView mFree;
        TextView mMust;
        TextView mShould;
        TextView mTitle;
        TextView mCurrent;
        TextView mTotal;
        ImageView mDownload;

        ProgressBar pbDownload;
        TextView pbPercent;
        ImageView mDownloadComplete;
    }
}
