/*
 * Passes ScrollView's onScrollChanged on to every added listener, in the order they were added.
 * Listeners are held for the life of the view, and a listener added twice is called twice.
 */
package rzx.kaixuetang.ui.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 把每次滚动位置的变化报给登记的监听者的 ScrollView
 */
public class ListenedScrollView extends ScrollView {

    public interface ScrollChangedListener {
        /** l、t 为新的横向、纵向滚动位置，oldl、oldt 为之前的位置（像素） */
        void scrollChanged(ListenedScrollView view, int l, int t, int oldl, int oldt);
    }

    private final List<ScrollChangedListener> listeners = new ArrayList<>();

    public ListenedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addScrollChangedListener(ScrollChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the view's own scroll handling is done before listeners see the
        // change; for example, scrolling down 40 px from 80 reports t 120 and oldt 80.
        super.onScrollChanged(l, t, oldl, oldt);
        for (ScrollChangedListener listener : listeners) {
            listener.scrollChanged(this, l, t, oldl, oldt);
        }
    }
}
