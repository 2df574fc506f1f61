/*
 * Floating button that scrolls a ScrollListenerGridView back to its first item when tapped. It
 * stays hidden until the grid's first visible position is past 5. setListView registers it as the
 * grid's scroll listener, and each scroll change rechecks visibility. A grid must be attached
 * before any tap.
 */
package com.zl.cartoon.control.list.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;
import com.zl.cartoon.control.ScrollListenerGridView;

public class GoToTopGridView extends BaseView implements ScrollListenerGridView.OnScrollChangedListenerGrid {

    private ScrollListenerGridView listView;

    public GoToTopGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Starts hidden until setListView attaches a grid and update decides.
        setVisibility(GONE);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_goto_top;
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listView.smoothScrollToPosition(0);
            }
        });
    }
    private void update() {
        int visibility;
        // For example, a first visible position of 6 shows the button, and 5 hides it.
        if (this.listView.getFirstVisiblePosition() > 5) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        // Skips redundant setVisibility calls, which would otherwise run on every scroll event.
        if (getVisibility() != visibility) {
            setVisibility(visibility);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldL, int oldT) {
        update();
    }

    public void setListView (ScrollListenerGridView listView) {
        // Detaches from the previous grid only if that grid still points at this view, so a
        // listener someone else installed there is left alone.
        if (this.listView != null && this.listView.getOnScrollChangedListener() == this) {
            this.listView.setOnScrollChangedListener(null);
        }
        this.listView = listView;
        this.listView.setOnScrollChangedListener(this);

        // Syncs visibility at once for a grid that is already scrolled.
        update();
    }
}
