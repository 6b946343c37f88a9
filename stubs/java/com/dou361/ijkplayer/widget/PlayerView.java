// Stand-in for the player module's PlayerView (com.dou361.ijkplayer): plays through android.widget.VideoView with the few controls the screens use.
package com.dou361.ijkplayer.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.dou361.ijkplayer.R;
import com.dou361.ijkplayer.adapter.CatalogAdapter;
import com.dou361.ijkplayer.listener.OnPlayerBackListener;
import com.dou361.ijkplayer.listener.OnShowThumbnailListener;

import java.util.List;
import java.util.Map;

/**
 * Holds the play source, title and state; plays with a VideoView and reports the position to the play listener
 * every half second while playing. Its views (layout player_view) are the screen's own when it includes that
 * layout; otherwise they are added into the screen's app_video_box, or into the root view if it has none. Tapping
 * the video pauses it (unless touch is forbidden); the catalogue menu lists the catalog callback's data through
 * CatalogAdapter.
 */
public class PlayerView {

    private static final long PROGRESS_INTERVAL_MS = 500;

    private final Activity mActivity;
    private final View mBox;
    private final int mPortraitHeight;
    private final VideoView mVideoView;
    private final ImageView mCover;
    private final TextView mTitle;
    private final TextView mPlay;
    private final TextView mContinue;
    private final TextView mTime;
    private final TextView mNext;
    private final TextView mCatalog;
    private final TextView mFullScreen;
    private final TextView mBack;
    private final TextView mSrt;
    private final ExpandableListView mCatalogList;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private String mSource = "";
    private boolean mPlaying;
    private boolean mResumePlay;
    private boolean mPortrait;
    private boolean mHideCenterPlayer;
    private boolean mForbidTouch;
    private boolean mCatalogShow;
    private int mCatalogPosition;
    private CatalogIndexCallback mCatalogCallback;
    private CatalogAdapter mCatalogAdapter;
    private OnPlayerBackListener mBackListener;
    private OnClickListener mClickListener;
    private VideoPlayListener mPlayListener;
    private NextBtnClickListener mNextListener;

    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            long position = mVideoView.getCurrentPosition();
            showTime(position);
            if (mPlayListener != null) {
                mPlayListener.onProgress(position);
            }
            if (mPlaying) {
                mHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public PlayerView(Activity activity, View rootView) {
        mActivity = activity;
        View box = rootView.findViewById(R.id.app_video_box);
        if (box == null || box.findViewById(R.id.app_video_view) == null) {
            ViewGroup parent = (ViewGroup) (box != null ? box : rootView);
            View player = LayoutInflater.from(activity).inflate(R.layout.player_view, parent, false);
            if (box != null) {
                player.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            parent.addView(player);
            if (box == null) {
                box = player;
            }
        }
        mBox = box;
        mPortraitHeight = mBox.getLayoutParams() != null ? mBox.getLayoutParams().height
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        mPortrait = activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        mVideoView = (VideoView) mBox.findViewById(R.id.app_video_view);
        mCover = (ImageView) mBox.findViewById(R.id.app_video_cover);
        mTitle = (TextView) mBox.findViewById(R.id.app_video_title);
        mPlay = (TextView) mBox.findViewById(R.id.app_video_play);
        mContinue = (TextView) mBox.findViewById(R.id.continueBtn);
        mTime = (TextView) mBox.findViewById(R.id.app_video_time);
        mNext = (TextView) mBox.findViewById(R.id.app_video_next);
        mCatalog = (TextView) mBox.findViewById(R.id.app_video_catalog);
        mFullScreen = (TextView) mBox.findViewById(R.id.app_video_fullscreen);
        mBack = (TextView) mBox.findViewById(R.id.app_video_back);
        mSrt = (TextView) mBox.findViewById(R.id.app_video_srt);
        mCatalogList = (ExpandableListView) mBox.findViewById(R.id.app_video_catalog_list);

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopped();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopped();
                return false;
            }
        });
        mVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mForbidTouch && mPlaying) {
                    pausePlay();
                }
            }
        });
        mPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlay();
            }
        });
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onClick(v.getId());
                }
            }
        });
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNextListener.onNextBtnClick();
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBackListener.onPlayerBack();
            }
        });
        mFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullScreen();
            }
        });
        mCatalog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCatalog();
            }
        });
        mCatalogList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                int index = childPosition;
                for (int i = 0; i < groupPosition; i++) {
                    index += mCatalogAdapter.getChildrenCount(i);
                }
                mCatalogList.setVisibility(View.GONE);
                mCatalogCallback.indexClick(index);
                return true;
            }
        });
        updateControls();
    }

    /** The VideoView keeps the video's aspect ratio inside the player; there is no other scale mode. */
    public PlayerView setScaleType(int scaleType) {
        // scaleType is ignored here, unlike the ijkplayer module, whose PlayerView applies it as
        // the video view's aspect ratio.
        return this;
    }

    /** This player has no menu to show or hide. */
    public PlayerView hideMenu(boolean hide) {
        return this;
    }

    /** With touch forbidden, a tap on the video no longer pauses it. */
    public PlayerView forbidTouch(boolean forbid) {
        mForbidTouch = forbid;
        return this;
    }

    /** Shows the catalogue button once a catalog is set. */
    public PlayerView setCatalogShow(boolean show) {
        mCatalogShow = show;
        updateControls();
        return this;
    }

    /** This player plays at normal speed only; there is no speed control to show. */
    public PlayerView setSpeedChangeShow(boolean show) {
        return this;
    }

    /** Hides the play button shown in the middle while the video is not playing. */
    public PlayerView hideCenterPlayer(boolean hide) {
        mHideCenterPlayer = hide;
        updateControls();
        return this;
    }

    public PlayerView setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    /** Hands the cover view (shown until the video first plays) to the listener to put a picture in. */
    public PlayerView showThumbnail(OnShowThumbnailListener listener) {
        listener.onShowThumbnail(mCover);
        return this;
    }

    /** The video to play; "" means none. A new source stops the one playing. */
    public PlayerView setPlaySource(String url) {
        stopped();
        mSource = url == null ? "" : url;
        if (mSource.isEmpty()) {
            mVideoView.stopPlayback();
        } else {
            mVideoView.setVideoPath(mSource);
        }
        return this;
    }

    public void startPlay() {
        if (TextUtils.isEmpty(mSource)) {
            return;
        }
        mVideoView.start();
        mPlaying = true;
        mCover.setVisibility(View.GONE);
        updateControls();
        mHandler.removeCallbacks(mProgress);
        mHandler.post(mProgress);
    }

    public void pausePlay() {
        mVideoView.pause();
        stopped();
    }

    public void seekTo(int ms) {
        mVideoView.seekTo(ms);
        showTime(ms);
    }

    public MediaController.MediaPlayerControl getMediaPlayer() {
        return mVideoView;
    }

    public boolean isPortrait() {
        return mPortrait;
    }

    /** Turns the screen to landscape with the player filling it, or back to portrait. */
    public void toggleFullScreen() {
        mActivity.setRequestedOrientation(mPortrait ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        applyOrientation(!mPortrait);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        applyOrientation(newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE);
    }

    public void onResume() {
        if (mResumePlay) {
            mResumePlay = false;
            startPlay();
        }
    }

    public void onPause() {
        mResumePlay = mPlaying;
        if (mPlaying) {
            pausePlay();
        }
    }

    public void onDestroy() {
        stopped();
        mVideoView.stopPlayback();
    }

    public void setPlayerBackListener(OnPlayerBackListener listener) {
        mBackListener = listener;
        updateControls();
    }

    /** Tells which of the player's buttons was tapped; it reports the continue button (R.id.continueBtn). */
    public void setOnVideoClickListener(OnClickListener listener) {
        mClickListener = listener;
    }

    public void setOnVideoPlayListener(VideoPlayListener listener) {
        mPlayListener = listener;
    }

    public void setOnNextBtnClickListener(NextBtnClickListener listener) {
        mNextListener = listener;
        updateControls();
    }

    public void showContinue(boolean show, String label) {
        mContinue.setText(label);
        mContinue.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setCatalog(CatalogIndexCallback callback) {
        mCatalogCallback = callback;
        mCatalogAdapter = null;
        updateControls();
    }

    /** Marks the entry at this index (counted across all chapters) in the catalogue menu. */
    public void setCatalogCurrentPosition(int index) {
        mCatalogPosition = index;
        if (mCatalogAdapter != null) {
            mCatalogAdapter.setCurrentPosition(index);
            mCatalogAdapter.notifyDataSetChanged();
        }
    }

    public void setSrtString(String text) {
        mSrt.setText(text);
    }

    public void setSrtLayoutVisible(boolean visible) {
        mSrt.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void toggleCatalog() {
        if (mCatalogList.getVisibility() == View.VISIBLE) {
            mCatalogList.setVisibility(View.GONE);
            return;
        }
        mCatalogAdapter = new CatalogAdapter(mActivity, mCatalogCallback.getData());
        mCatalogAdapter.setCurrentPosition(mCatalogPosition);
        mCatalogList.setAdapter(mCatalogAdapter);
        for (int i = 0; i < mCatalogAdapter.getGroupCount(); i++) {
            mCatalogList.expandGroup(i);
        }
        mCatalogList.setVisibility(View.VISIBLE);
    }

    private void stopped() {
        mPlaying = false;
        mHandler.removeCallbacks(mProgress);
        updateControls();
    }

    private void updateControls() {
        mPlay.setVisibility(!mPlaying && !mHideCenterPlayer ? View.VISIBLE : View.GONE);
        mBack.setVisibility(mBackListener != null ? View.VISIBLE : View.GONE);
        mNext.setVisibility(mNextListener != null ? View.VISIBLE : View.GONE);
        mCatalog.setVisibility(mCatalogShow && mCatalogCallback != null ? View.VISIBLE : View.GONE);
    }

    /** In landscape the player takes the whole screen, without the status bar. */
    private void applyOrientation(boolean portrait) {
        mPortrait = portrait;
        ViewGroup.LayoutParams params = mBox.getLayoutParams();
        if (params != null) {
            params.height = portrait ? mPortraitHeight : ViewGroup.LayoutParams.MATCH_PARENT;
            mBox.setLayoutParams(params);
        }
        if (portrait) {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mFullScreen.setText(portrait ? "全屏" : "退出全屏");
    }

    private void showTime(long position) {
        int duration = mVideoView.getDuration();
        mTime.setText(duration > 0 ? clock(position) + " / " + clock(duration) : clock(position));
    }

    private static String clock(long ms) {
        long seconds = ms / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    public interface OnClickListener {
        void onClick(int viewId);
    }

    public interface VideoPlayListener {
        void onProgress(long position);
    }

    public interface NextBtnClickListener {
        void onNextBtnClick();
    }

    public interface CatalogIndexCallback {
        List<Map<String, Object>> getData();

        void indexClick(int index);
    }
}
