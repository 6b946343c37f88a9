/*
 * Lists the .mp4 files downloaded for the current user and lets the user play or delete each one.
 * loadVaule scans the user's folder under the app's external files directory on a worker thread
 * and posts the result to handler. The handler swaps in the new list, toggles the progress bar,
 * empty tip and list, and installs a fresh MyAdapter with click and long-click listeners. The scan
 * runs when the view is created and again for each CourseIndexAdapter.DownloadSuccessEvent
 * received while the fragment is started.
 */
package rzx.kaixuetang.ui.pc.myDownload;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.course.detail.index.CourseIndexAdapter;
import rzx.kaixuetang.ui.pc.myDownload.video.VideoPlayActivity;
import rzx.kaixuetang.ui.pc.myDownload.video.VideoPlayFragment;
import rzx.kaixuetang.utils.PrHelper;

/**
 * 我的下载->已下载->界面的实现，显示该用户已成功下载的视频
 */
public class DownloadedFragment extends ABaseFragment {


    /**
     * Keys under which the video name and its local file path are put into the FragmentArgs passed
     * to VideoPlayActivity.
     */
    public static String PARAM_VIDEOBEAN_NAME = "param_video_name";
    public static String PARAM_VIDEOBEAN_URL = "param_video_url";


    @BindView(R.id.lv_video)
    ListView listView;
    @BindView(R.id.tv_no_video_tip)
    TextView noVideoTip;
    @BindView(R.id.pb_video)
    ProgressBar pbVideo;

    //声明文件列表
    private List<VideoBean> listPictures = new ArrayList<>();

    /**
     * Receives loadVaule's result and is bound to the looper of the thread that constructs the
     * fragment, which lets the worker thread hand view updates back. Only what == 0 is handled,
     * and obj must then be a List<VideoBean>.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {

                pbVideo.setVisibility(View.INVISIBLE);

                // The new adapter below is built on this same list object, so later removals
                // through listPictures show up after notifyDataSetChanged.
                listPictures = (List<VideoBean>) msg.obj;
                if (listPictures.isEmpty()) {
                    noVideoTip.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.INVISIBLE);
                } else {
                    noVideoTip.setVisibility(View.INVISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    final MyAdapter adapter = new MyAdapter(listPictures);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // The stored value is only checked for presence under the key user
                            // name plus video name; playback itself is given the file path. A null
                            // result shows an error asking the user to delete the video and
                            // download it again.
                            String url = PrHelper.getStr(PrHelper.getPrUserName() + listPictures.get(i).getVideoName(), null);
                            if (url != null) {
                                FragmentArgs args = new FragmentArgs();
                                args.add(PARAM_VIDEOBEAN_NAME, listPictures.get(i).getVideoName());
                                args.add(PARAM_VIDEOBEAN_URL, listPictures.get(i).getPath());
                                VideoPlayActivity.launch(getActivity(), VideoPlayActivity.class, VideoPlayFragment.class, args);
                            } else {
                                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("错误")
                                        .setContentText("视频信息丢失，请长按删除后重新下载")

                                        .show();
                            }


                        }
                    });
                    listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {

                            // The confirm button deletes the file and drops its row. If the file
                            // is already gone, nothing is removed and a failure notice is shown
                            // instead.
                            final SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
                            dialog.setTitleText("提示")
                                    .setContentText("确定删除此视频吗？删除操作不可恢复")
                                    .setCancelText("不删")
                                    .setConfirmText("删除")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {

                                            File deleteFile = new File(listPictures.get(i).getPath());
                                            if (deleteFile.exists()) {
                                                deleteFile.delete();
                                                // Removing the entry from the list the adapter
                                                // holds, then notifying that adapter, updates the
                                                // visible rows without a new scan.
                                                listPictures.remove(listPictures.get(i));//刷新数据
                                                adapter.notifyDataSetChanged();
                                                dialog.cancel();
                                            } else {
                                                dialog.cancel();
                                                new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                                                        .setTitleText("提示")
                                                        .setContentText("文件不存在，删除失败")
                                                        .setConfirmText("OK")

                                                        .show();
                                            }
                                        }
                                    }).show();

                            // Returning true consumes the long press, so the item click does not
                            // also fire.
                            return true;
                        }
                    });

                }

            }
        }
    };

    @Override
    public int inflateContentView() {
        return R.layout.fragment_downloaded;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are delivered only between onStart and onStop, so a download that finishes while
        // the fragment is stopped does not trigger a rescan.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    //重新加载数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadSuccessEvent(CourseIndexAdapter.DownloadSuccessEvent event) {

        // ThreadMode.MAIN runs this on the main thread, so the views can be changed here. The
        // loading state stays until the worker thread's message reaches the handler.
        pbVideo.setVisibility(View.VISIBLE);
        listView.setVisibility(View.INVISIBLE);
        noVideoTip.setVisibility(View.INVISIBLE);

        //重置listPictures
        listPictures = new ArrayList<>();
        //重新添加数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadVaule();
            }
        }).start();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Same loading state as after a download event; the handler replaces it once the
        // background scan posts its list.
        pbVideo.setVisibility(View.VISIBLE);
        listView.setVisibility(View.INVISIBLE);
        noVideoTip.setVisibility(View.INVISIBLE);

        //异步加载数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadVaule();
            }
        }).start();


    }

    public void loadVaule() {

        //创建文件列表
        Context context = getActivity();
        // getActivity() is null when the fragment is no longer attached. The method then returns
        // without posting, so the views stay in their loading state.
        if (context == null) {
            return;
        }
        // The folder is the external files dir plus the user name. listFiles() returns null if
        // that folder does not exist or cannot be read, and the check below treats that like an
        // empty folder, which ends in an empty list and the no-video tip.
        File[] files = new File(context.getExternalFilesDir(null) + File.separator + PrHelper.getPrUserName()).listFiles();
        List<VideoBean> list = new ArrayList<>();

        if (null != files && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                // Only paths ending in .mp4 are listed; other files in the folder are skipped.
                if (files[i].getAbsolutePath().endsWith(".mp4")) {
                    VideoBean picture = new VideoBean();

                    picture.setPath(files[i].getPath());
                    // The name is the text after the last '/' without the four-character
                    // extension. For /x/abc/Intro.mp4, lastIndexOf gives 6 and the length is 16,
                    // so substring(7, 12) yields Intro.
                    picture.setVideoName(files[i].getPath().substring(files[i].getPath().lastIndexOf("/") + 1, files[i].getPath().length() - 4));
                    list.add(picture);//添加一条信息
                }
            }
        }
        // Each scan that gets past the context check posts a message, even with an empty list, so
        // the handler can leave the loading state.
        Message msg = new Message();
        msg.what = 0;
        msg.obj = list;
        handler.sendMessage(msg);
    }

    /**
     * 获取视频文件截图
     *
     * @param videoPath 视频文件的路径
     * @param width     指定输出视频缩略图的宽度
     * @param height    指定输出视频缩略图的高度度
     * @param kind      参照MediaStore.Images.Thumbnails类中的常量MINI_KIND和MICRO_KIND
     * @return 指定大小的视频缩略图
     */
    private Bitmap getVideoThumbnail(String videoPath, int width, int height,
                                     int kind) {
        // Decodes a frame at the size class chosen by kind, then scales it to width by height;
        // OPTIONS_RECYCLE_INPUT frees the intermediate bitmap after scaling.
        Bitmap bitmap = null;
        // 获取视频的缩略图
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    //描述一个已下载的视频
    public static class VideoBean implements Serializable {
        private String path;
        private String videoName;
        /**
         * Holds a thumbnail with its accessors; loadVaule fills in only path and videoName.
         */
        private Bitmap ThumbnailBitmap;

        public Bitmap getThumbnailBitmap() {
            return ThumbnailBitmap;
        }

        public void setThumbnailBitmap(Bitmap thumbnailBitmap) {
            ThumbnailBitmap = thumbnailBitmap;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }
    }

    /**
     * An inner, non-static class, so getView can use the fragment's getActivity() to inflate rows.
     * It keeps its own reference to the list it was built with.
     */
    public class MyAdapter extends BaseAdapter {

        private List<VideoBean> listPictures;

        public MyAdapter(List<VideoBean> listPictures) {
            super();
            this.listPictures = listPictures;
        }

        @Override
        public int getCount() {
            return listPictures.size();
        }

        @Override
        public Object getItem(int i) {
            return listPictures.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position in the list serves as the id.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Each call inflates a new row from item_download_video and fills in only the
            // video_name text; the view passed in is not reused.
            View view1 = getActivity().getLayoutInflater().inflate(R.layout.item_download_video, viewGroup, false);
            TextView textView = (TextView) view1.findViewById(R.id.video_name);
            textView.setText(listPictures.get(position).getVideoName());

            return view1;
        }
    }
}
