// Stand-in for SmartRefreshLayout 1.1 (g0 = setOnRefreshListener, c0 = setEnableLoadMore, x = setOnLoadMoreListener).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.c.j;
import com.scwang.smartrefresh.layout.e.b_2;
import com.scwang.smartrefresh.layout.e.d_2;

/**
 * A pull-down while the content is at its top refreshes; reaching the end of the content loads
 * more when enabled. Each stays busy until n() or g() is called.
 */
public class SmartRefreshLayout extends FrameLayout implements j {

    private d_2 refreshListener;
    private b_2 loadMoreListener;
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

    public void g0(d_2 listener) {
        refreshListener = listener;
    }

    public void c0(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void x(b_2 listener) {
        loadMoreListener = listener;
        enableLoadMore = true;
    }

    @Override
    public void n() {
        refreshing = false;
    }

    @Override
    public void g() {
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
                if (pullFromTop && ev.getY() - downY > triggerDistance && !refreshing && !loading && refreshListener != null) {
                    refreshing = true;
                    refreshListener.onRefresh(this);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
