/*
 * Builds one child for each adapter item, measures it at its natural width and places the children
 * side by side. Scrolling uses the view's own scrollX, limited to the content width. A data change
 * sets dataChanged, and the next onMeasure or onLayout rebuilds the children before sizing them.
 * Children receive taps until the finger moves past the touch slop; after that this view takes the
 * gesture and drags.
 */
package com.renrimex.ui.control;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out every view of the adapter from left to right; a horizontal drag scrolls the row and a
 * tap on a row goes to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Holds the last view for each position. It is passed back to getView as convertView, so the
     * adapter can reuse it at the same index.
     */
    private final List<View> views = new ArrayList<>();
    /**
     * Set by setAdapter and by the observer. Cleared at the end of fillViews.
     */
    private boolean dataChanged;
    /**
     * The sum of the children's measured widths, without padding. Written in onMeasure and read by
     * scrollTo for the limit.
     */
    private int contentWidth;
    private float downX;
    private float lastX;
    private boolean dragging;
    private final int touchSlop;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // The adapter must not be null. Its observer triggers a rebuild on every data change.
        adapter.registerDataSetObserver(observer);
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void fillViews() {
        // Every child is removed and added again on each rebuild, so child order always matches
        // adapter order.
        removeAllViewsInLayout();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Copied into a final local so each row's listener reports its own position.
            final int position = i;
            View child = adapter.getView(i, i < views.size() ? views.get(i) : null, this);
            if (i < views.size()) {
                views.set(i, child);
            } else {
                views.add(child);
            }
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // Rows that have no params take their width from their content and fill the
                // height.
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, params, true);
            // This listener replaces any click listener the adapter set on the row, and makes the
            // row clickable.
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemClick(v, position, adapter.getItemId(position));
                }
            });
        }
        // Trims cached views when the item count has shrunk. For example, going from 5 items to 3
        // removes indices 4 and 3.
        while (views.size() > count) {
            views.remove(views.size() - 1);
        }
        dataChanged = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dataChanged) {
            fillViews();
        }
        int padding = getPaddingTop() + getPaddingBottom();
        // An unspecified width lets each child take its natural width, so the row can be wider
        // than this view.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        contentWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, padding, child.getLayoutParams().height));
            contentWidth += child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // resolveSize caps the width under AT_MOST and uses the given size under EXACTLY. For
        // example, content of 900 with an AT_MOST limit of 720 gives a width of 720, leaving 180
        // to scroll.
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(maxHeight + padding, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (dataChanged) {
            fillViews();
            // Children added here have not been measured yet, so the view measures itself again at
            // its laid-out size before placing them.
            measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
        }
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // scrollBy(0, 0) calls scrollTo at the current offset, which applies the limit again after
        // the content has become narrower.
        scrollBy(0, 0);
    }

    @Override
    public void scrollTo(int x, int y) {
        // max is how far the content reaches past the view's width, and y is always forced to 0.
        // For example, with content 900, padding 20 on each side and width 720, max is 220. Then
        // scrollTo(300) ends at 220 and scrollTo(-5) ends at 0.
        int max = Math.max(0, contentWidth + getPaddingLeft() + getPaddingRight() - getWidth());
        super.scrollTo(Math.max(0, Math.min(x, max)), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts fresh: the drag state is reset and both anchors move to the
                // touch point.
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance counts, so a vertical move never starts a drag.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // Stops ancestors, such as a vertical scroller, from taking the rest of the
                    // gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent, and the child that had it
        // receives a cancel.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down event only gets here when no child consumed it. Returning true keeps the
                // following moves coming.
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left gives a positive delta and shows content further right.
                // For example, lastX 200 and x 170 give scrollBy(30).
                scrollBy((int) (lastX - ev.getX()), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        // Any other action goes to the default AdapterView handling.
        return super.onTouchEvent(ev);
    }
}
