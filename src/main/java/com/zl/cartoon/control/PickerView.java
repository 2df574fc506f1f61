/*
 * Builds a wheel-style picker. A scroll view with a blank content view provides the scrolling, and
 * a PickerContentView added on top draws the rows from the scroll offset. Top and bottom masks
 * leave a one-row band in the middle. setData and setSelectedIndex go through updateView, which
 * resizes the scroll content and then scrolls to the selected row. When scrolling stops, the
 * scroll listener snaps to the nearest row, stores the index and value, and notifies the listener.
 * The config, the list and the offset are shared with the content view by reference.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;

import java.util.List;

public class PickerView extends BaseView {

    @BindView(R.id.scroll_view)
    ListenedScrollView scrollView;
    @BindView(R.id.view_scroll_content)
    View scrollContentView;
    @BindView(R.id.view_top_mask)
    View viewTopMask;
    @BindView(R.id.view_bottom_mask)
    View viewBottomMask;

    private PickerViewConfig config;
    private List<Object> listData;
    private PickerViewListener listener;
    private PickerContentView contentView;
    private int selectedIndex = 0;
    private Object selectedValue = null;

    /**
     * Latest vertical scroll position reported by scrollView. It is read when scrolling stops to
     * work out the row.
     */
    private int offset = 0;
    private Handler updateHandler = new Handler(Looper.getMainLooper());

    public PickerView(Context context) {
        super(context);
    }

    private void setScrollHeight(int contentHeight) {
        ViewGroup.LayoutParams layoutParams = scrollContentView.getLayoutParams();
        // Adds the view's own height so the largest scroll offset equals the content height. With
        // 5 rows of 35 pixels, the content is 140 plus the view height, so the last row (index 4)
        // can scroll to offset 140.
        layoutParams.height = contentHeight + getHeight();
        scrollContentView.setLayoutParams(layoutParams);
    }

    private void updateMaskHeight() {
        for (View view : new View[]{viewTopMask, viewBottomMask}) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Each mask covers half of what is left after one row. With a height of 350 and rows
            // of 35, each mask is 157 pixels high.
            params.height = (getHeight() - config.itemHeight) / 2;
            view.setLayoutParams(params);
        }
    }

    private void updateView() {
        // Drops any pending update, so several setData or setSelectedIndex calls before it runs
        // collapse into one.
        updateHandler.removeCallbacksAndMessages(null);
        updateHandler.post(new Runnable() {
            @Override
            public void run() {
                setScrollHeight(config.itemHeight * (listData.size() - 1));
                // Runs in a later message, after the new content height has been requested, so the
                // scroll to the selected row comes after the resize.
                post(new Runnable() {
                    @Override
                    public void run() {
                        contentView.setData(listData);
                        scrollView.scrollTo(0, selectedIndex * config.itemHeight);
                        contentView.invalidate();
                    }
                });
            }
        });
    }

    public PickerViewListener getListener() {
        return listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public Object getSelectedValue() {
        return selectedValue;
    }

    @Override
    protected void initViews() {
        super.initViews();
        config = new PickerViewConfig();
        // The same config object goes to the content view, so any change to it affects both
        // drawing and snapping.
        contentView = new PickerContentView(getContext());
        contentView.setFocusableInTouchMode(false);
        contentView.setClickable(false);
        contentView.setConfig(config);
        addView(contentView);

        scrollView.setOnScrollListener(new ListenedScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                offset = t;
                contentView.setOffset(offset);
                contentView.invalidate();
            }

            @Override
            public void onScrollStateChanged(ListenedScrollView view, int scrollState) {
                // 0: scrolling has stopped
                if(scrollState != 0) {
                    return;
                }
                // Integer division gives the row above the offset. The double division minus the
                // integer one gives the fraction. With offset 100 and rows of 35: selected is 2,
                // ratio is about 0.86, so it becomes 3 and snaps to 105. Offset 80 gives a ratio
                // of about 0.29 and snaps back to 70.
                int selected = offset / config.itemHeight;
                double ratio = (double) offset / config.itemHeight - offset / config.itemHeight;
                if(ratio != 0) {
                    if(ratio > 0.5) {
                        selected += 1;
                    }
                    scrollView.smoothScrollTo(0, selected * config.itemHeight);
                }
                // Set even while a snap is still running. The listener therefore fires on this
                // stop, and again with the same index when the snap scroll stops on an exact row.
                selectedIndex = selected;
                selectedValue = listData.get(selectedIndex);
                if(listener != null) {
                    listener.onSelectedIndexChanged(PickerView.this, selectedIndex);
                }
            }

            @Override
            public void onBottomArrived() {

            }
        });
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        updateMaskHeight();
    }

    public void setData(List<Object> data) {
        this.listData = data;
        // Keeps the current selectedIndex across data changes and refreshes only its value when
        // the index still fits the new list.
        if (this.listData.size() > 0) {
            if (selectedIndex >= 0 && selectedIndex < listData.size()) {
                selectedValue = this.listData.get(selectedIndex);
            }
        }
        updateView();
    }

    public void setListener(PickerViewListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        // The index is stored even when out of range, but selectedValue changes only for a valid
        // index.
        selectedIndex = index;
        if (listData.size() > 0 && index >= 0 && index < this.listData.size()) {
            selectedValue = this.listData.get(index);
        }
        updateView();
    }

    public void setSelectedValue(Object value) {
        // Matches with equals. A value not in the list leaves the selection unchanged.
        int index = listData.indexOf(value);
        if(index >= 0) {
            setSelectedIndex(index);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.view_picker;
    }

    static class PickerViewConfig {
        public int textColor;
        public int fontSize;
        public int itemHeight;

        /**
         * Defaults: text in color c3, a 15dp font and 35dp rows.
         */
        public PickerViewConfig() {
            textColor = UIUtil.getColor(R.color.c3);
            fontSize = UIUtil.dp2px(15.0f);
            itemHeight = UIUtil.dp2px(35.0f);
        }
    }

    public interface PickerViewListener {
        void onSelectedIndexChanged(PickerView view, int selectedIndex);
    }
}
