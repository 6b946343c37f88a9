// Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh.layout): pull-to-refresh and pull-to-load-more around one content view.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Pulling the content down from its top (or, with load-more enabled, up from its end) moves it with the finger;
 * let go past the trigger distance and the layout starts refreshing (loading), tells the listener and holds the
 * content off the edge until finishRefresh (finishLoadmore).
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int mTouchSlop;
    private final int mTrigger;
    private OnRefreshLoadmoreListener mListener;
    private boolean mEnableLoadmore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The trigger distance is fixed at 64dp with no setter, where the library's layout takes
        // it from a header height that can be configured.
        mTrigger = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mListener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    @Override
    public void finishRefresh() {
        mRefreshing = false;
        settle(0);
    }

    @Override
    public void finishLoadmore() {
        mLoading = false;
        settle(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content == null || mRefreshing || mLoading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                return dy > mTouchSlop && !content.canScrollVertically(-1)
                        || dy < -mTouchSlop && mEnableLoadmore && !content.canScrollVertically(1);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content == null || mRefreshing || mLoading) {
            return super.onTouchEvent(ev);
        }
        float offset = (ev.getY() - mDownY) / 2;
        if (offset > 0 && content.canScrollVertically(-1)
                || offset < 0 && (!mEnableLoadmore || content.canScrollVertically(1))) {
            offset = 0;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Only the content is moved: no refresh header or load-more footer view is shown
                // in the gap it leaves, unlike the library's layout.
                content.setTranslationY(offset);
                return true;
            case MotionEvent.ACTION_UP:
                if (offset >= mTrigger && mListener != null) {
                    mRefreshing = true;
                    settle(mTrigger);
                    mListener.onRefresh(this);
                } else if (offset <= -mTrigger && mListener != null) {
                    mLoading = true;
                    settle(-mTrigger);
                    mListener.onLoadmore(this);
                } else {
                    settle(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle(0);
                return true;
            default:
                return true;
        }
    }

    private void settle(float translationY) {
        View content = getChildAt(0);
        if (content != null) {
            content.animate().translationY(translationY).setDuration(200).start();
        }
    }
}
