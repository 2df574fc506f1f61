/*
 * Feeds an OnScrollListener from a ScrollView. Touch events set the touch-scroll state. After the
 * finger lifts, stopChecker polls the position every CHECK_DELAY ms to tell a fling from a stop.
 * onScrollChanged forwards each offset change and reports the bottom. scrollState and lastScrollY
 * are shared by the touch handler and the runnable, which postDelayed runs on the UI thread.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports scroll changes, scroll state (0 idle, 1 touch scroll, 2 fling) and the
 * arrival at the bottom.
 */
public class ListenedScrollView extends ScrollView {

    /**
     * Milliseconds between two position checks after the finger lifts.
     */
    private static final int CHECK_DELAY = 50;

    private OnScrollListener onScrollListener;
    /**
     * Starts idle; since setScrollState reports only changes, a run of MOVE events notifies once.
     */
    private int scrollState = 0;
    private int lastScrollY;

    /**
     * Runs after the finger lifts; while the position still changes the view is flinging, once it
     * stops the state goes back to idle.
     */
    private final Runnable stopChecker = new Runnable() {
        @Override
        public void run() {
            // No movement in the last CHECK_DELAY ms counts as stopped.
            if (getScrollY() == lastScrollY) {
                setScrollState(0);
            } else {
                setScrollState(2);
                lastScrollY = getScrollY();
                postDelayed(this, CHECK_DELAY);
            }
        }
    };

    public ListenedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    private void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(this, state);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Drops a pending check so a new touch is not turned into idle or fling
                // mid-gesture.
                removeCallbacks(stopChecker);
                setScrollState(1);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Baseline for the first check, which runs CHECK_DELAY ms later.
                lastScrollY = getScrollY();
                removeCallbacks(stopChecker);
                postDelayed(stopChecker, CHECK_DELAY);
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener == null) {
            return;
        }
        onScrollListener.onScrollChanged(l, t, oldl, oldt);
        // Bottom when the visible bottom edge reaches the only child's height, e.g. child 2000,
        // view 800, t 1200; t != oldt ignores horizontal-only changes, and the call repeats on
        // each vertical change while at the bottom.
        if (t != oldt && t + getHeight() >= getChildAt(0).getHeight()) {
            onScrollListener.onBottomArrived();
        }
    }

    public interface OnScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        /**
         * scrollState 0: idle, 1: touch scroll, 2: fling.
         */
        void onScrollStateChanged(ListenedScrollView view, int scrollState);

        void onBottomArrived();
    }
}
