/*
 * Shows a button that appears once a ScrollListenerListView has scrolled down, and smooth-scrolls
 * that list back to the top when tapped. setListView registers this view as the list's scroll
 * listener, and every scroll event re-runs update. The button starts GONE. setListView must be
 * called before any click, since listView is used without a null check.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;

public class GoToTopView extends BaseView implements ScrollListenerListView.OnScrollChangedListener {

    @Override
    protected int getContentView() {
        return R.layout.view_goto_top;
    }

    private ScrollListenerListView listView;

    public GoToTopView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    // Shown only once the list has scrolled past its first few items
    private void update() {
        // A first visible position of 6 or more shows the button, and 5 or less hides it.
        int visiblity = listView.getFirstVisiblePosition() > 5 ? View.VISIBLE : View.GONE;
        // Visibility is only set when it changes, so repeated scroll events don't trigger
        // redundant updates.
        if (getVisibility() != visiblity) {
            setVisibility(visiblity);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                listView.smoothScrollToPosition(0);
            }
        });

    }

    @Override
    public void onScrollChanged(
            final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
        update();
    }

    public void setListView(final ScrollListenerListView listView) {
        // Detaches from the old list only if this view is still its listener, so a listener set on
        // that list by someone else stays.
        if (this.listView != null && this.listView.getOnScrollChangedListener() == this) {
            this.listView.setOnScrollChangedListener(null);
        }
        this.listView = listView;
        // A null list throws here, after the old reference has already been replaced.
        listView.setOnScrollChangedListener(this);

        // Runs once right away so the visibility matches the new list's current position before
        // any scroll.
        update();
    }

}
