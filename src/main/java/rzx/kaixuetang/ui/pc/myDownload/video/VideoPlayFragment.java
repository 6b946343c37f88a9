/*
 * Plays a downloaded video file in a loop. For a video with a saved offline record, it resumes
 * from the stored position and records the new position on exit. onCreate reads the name and path
 * from the arguments and loads the record as JSON from preferences. onViewCreated builds the URI,
 * seeks and starts playback. A back action calls saveTiming when a record exists, and saveTiming
 * stores the position and starts SaveVideoTimeTask; the task chain, not the back handler, finishes
 * the activity.
 */
package rzx.kaixuetang.ui.pc.myDownload.video;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;

import java.io.File;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.R;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.course.detail.TimingSaveBean;
import rzx.kaixuetang.ui.course.detail.index.OfflineSaveBean;
import rzx.kaixuetang.ui.pc.myDownload.DownloadedFragment;
import rzx.kaixuetang.ui.widge.CustomVideoView;
import rzx.kaixuetang.utils.PrHelper;
import rzx.kaixuetang.utils.ToastUtil;

public class VideoPlayFragment extends ABaseFragment {

    @BindView(R.id.videoview)
    CustomVideoView videoView;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private String videoName = null;
    private String videoUrl = null;

    /**
     * This stays null when no record is stored for this user and video, and then back just closes
     * without saving.
     */
    private OfflineSaveBean offlineSaveBean = null;
    private int currentVideoPosition = 0;
    /**
     * The dialog is shared across both save tasks in a chain, so the follow-up reuses the dialog
     * the first task created.
     */
    private SweetAlertDialog saveVideoDiaolog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // The caller must pass both values as strings under these keys. videoUrl is later used as
        // a file path.
        videoName = (String) getArguments().get(DownloadedFragment.PARAM_VIDEOBEAN_NAME);
        videoUrl = (String) getArguments().get(DownloadedFragment.PARAM_VIDEOBEAN_URL);

        // The key is the current user name joined to the video name, the same key that saveTiming
        // writes back to.
        String offlineSaveBeanString = PrHelper.getStr(PrHelper.getPrUserName() + videoName, null);
        if (offlineSaveBeanString != null) {
            offlineSaveBean = new Gson().fromJson(offlineSaveBeanString, OfflineSaveBean.class);
        }
    }

    @Override
    public int inflateContentView() {
        return R.layout.fragment_video_play;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText(videoName);

        File file = new File(videoUrl);
        Uri videoUri;
        // From Android N onward, a content URI from FileProvider under this authority is used;
        // older versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            videoUri = FileProvider.getUriForFile(getActivity(), "rzx.kaixuetang.fileprovider", file);
        } else {
            videoUri = Uri.fromFile(file);
        }

        // 循环播放
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.start();
            }
        });
        videoView.setMediaController(new MediaController(getActivity()));
        videoView.setVideoPath(videoUri.toString());

        if (offlineSaveBean != null) {
            // The stored point is in seconds and seekTo takes milliseconds, so a saved 95 seeks to
            // 95000.
            videoView.seekTo(offlineSaveBean.getVideoPalyPoint() * 1000);
        }
        videoView.start();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // With a record, the activity is finished later by the save task; without one, it
                // closes at once.
                if (offlineSaveBean != null) {
                    saveTiming();
                } else
                    getActivity().finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void saveTiming() {
        // Integer division drops the milliseconds, so 95400 ms becomes 95.
        currentVideoPosition = videoView.getCurrentPosition() / 1000;
        if (offlineSaveBean != null) {
            offlineSaveBean.setVideoPalyPoint(currentVideoPosition);
            // The position is stored locally before the network call, so the resume point is kept
            // even when the upload fails.
            PrHelper.putStr(PrHelper.getPrUserName() + videoName, new Gson().toJson(offlineSaveBean));
            // An empty id marks a first save. The start point here is 0 and the end point is the
            // current second.
            new VideoPlayFragment.SaveVideoTimeTask("", offlineSaveBean.getStudyId(), offlineSaveBean.getCatalogId(), offlineSaveBean.getCatalogName(), "0", String.valueOf(currentVideoPosition), String.valueOf(offlineSaveBean.getContentType()), offlineSaveBean.getcName(), offlineSaveBean.getOcName()).execute();
        }
    }

    @Override
    public boolean onBackClick() {
        if (offlineSaveBean != null) {
            saveTiming();
            // Returning true consumes the back press, and the activity closes only when the save
            // task succeeds or fails.
            return true;
        } else
            return super.onBackClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    //保存视频播放进度
    class SaveVideoTimeTask extends WorkTask<Void, Void, CommonBean<TimingSaveBean>> {
        /**
         * The parameters are kept as strings so that a follow-up task can be built with the same
         * values.
         */
        private String pId;
        private String pStudyId;
        private String pCatalogId;
        private String pCatalogName;
        private String pStudyStartPoint;
        private String pStudyEndPoint;
        private String pContentType;
        private String pCName;
        private String pOcName;

        public SaveVideoTimeTask(String id, String studyId, String CatalogId, String catalogName, String studyStartPoint, String studyEndPoint, String contentType, String cName, String ocName) {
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

        /**
         * The dialog is created only by the first task, but every task shows it, the follow-up
         * included.
         */
        @Override
        protected void onPrepare() {
            super.onPrepare();
            if (saveVideoDiaolog == null) {
                saveVideoDiaolog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                saveVideoDiaolog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                saveVideoDiaolog.setTitleText("正在保存进度...");
            }
            saveVideoDiaolog.show();
        }

        @Override
        public CommonBean<TimingSaveBean> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().saveVideoTiming(pId, pStudyId, pCatalogId, pCatalogName, pStudyStartPoint, pStudyEndPoint, pContentType, pCName, pOcName);
        }

        @Override
        protected void onSuccess(CommonBean<TimingSaveBean> timingSaveBeanCommonBean) {
            super.onSuccess(timingSaveBeanCommonBean);
            // 首次保存没有记录id，用返回的id再保存一次
            if (TextUtils.isEmpty(pId)) {
                // The follow-up task carries the id from the result and the same other values. Its
                // non-empty id sends it to the else branch, so the chain ends after two requests.
                new VideoPlayFragment.SaveVideoTimeTask(timingSaveBeanCommonBean.getResult().getId(), pStudyId, pCatalogId, pCatalogName, pStudyStartPoint, pStudyEndPoint, pContentType, pCName, pOcName).execute();
            } else {
                // The dialog stays up between the two requests and closes only here or in
                // onFailure.
                if (saveVideoDiaolog != null) saveVideoDiaolog.dismiss();
                getActivity().finish();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
            if (saveVideoDiaolog != null) saveVideoDiaolog.dismiss();
            // On failure the error message is shown and the activity still finishes, with only the
            // local copy of the position updated.
            ToastUtil.showDiyToast(getActivity(), exception.getMessage());
            getActivity().finish();
        }
    }
}
