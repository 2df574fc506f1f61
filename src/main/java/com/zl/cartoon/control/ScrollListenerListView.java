/*
 * List view that remembers the latest vertical scroll position it was told about and forwards each
 * scroll change to an optional listener. The listener gets exactly the coordinates that
 * onScrollChanged receives.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollListenerListView extends ListView {

    private int scrollOffsetY;
    private OnScrollChangedListener onScrollListener;

    public ScrollListenerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnScrollChangedListener getOnScrollChangedListener() {
        return onScrollListener;
    }

    public int getScrollOffsetY() {
        return scrollOffsetY;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Stored before the listener runs, so getScrollOffsetY inside the callback already returns
        // the new value.
        scrollOffsetY = t;
        if(onScrollListener != null) {
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
