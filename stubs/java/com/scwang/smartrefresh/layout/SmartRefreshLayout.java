// Stand-in for SmartRefreshLayout 1.1 (not served here).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A pull-down while the content is at its top refreshes; reaching the end of the content loads
 * more when enabled. Each stays busy until finishRefresh() or finishLoadMore() is called.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private boolean pullFromTop;
    private boolean loadChecked;
    private final int triggerDistance;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkLoadMore(false);
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = true;
    }

    @Override
    public void finishRefresh() {
        // Only the flag is cleared; no header is drawn or animated closed, unlike the library,
        // whose finishRefresh collapses its header.
        refreshing = false;
    }

    @Override
    public void finishLoadMore() {
        loading = false;
    }

    private View content() {
        return getChildAt(0);
    }

    /**
     * pulledUp: the user drags upward, so content that fits on screen also counts as at its end.
     */
    private void checkLoadMore(boolean pulledUp) {
        View content = content();
        if (enableLoadMore && !loading && !refreshing && loadMoreListener != null
                && (pulledUp || content.canScrollVertically(-1)) && !content.canScrollVertically(1)) {
            loading = true;
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullFromTop = !content.canScrollVertically(-1);
                loadChecked = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!loadChecked && downY - ev.getY() > triggerDistance && !content.canScrollVertically(1)) {
                    loadChecked = true;
                    checkLoadMore(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Refresh fires on release with no visible header or drag offset, whereas the
                // library pulls the content down under a header as the finger moves.
                if (pullFromTop && ev.getY() - downY > triggerDistance && !refreshing && !loading && refreshListener != null) {
                    refreshing = true;
                    refreshListener.onRefresh(this);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
