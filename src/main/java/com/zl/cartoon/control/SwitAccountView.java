/*
 * Shows a row of fixed-size titles above a stack of content views, with only the selected content
 * visible and its title drawn white on red. An adapter supplies each title and view. setCount
 * stores the count and rebuilds everything through update, but setAdapter only stores the adapter,
 * so the adapter has to be set before setCount or before update is called. Tapping a title passes
 * its index to setSelectedIndex, which restyles the titles, toggles content visibility and reports
 * the index to the adapter. The slider and underline from the shared layout stay hidden.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户
 */
public class SwitAccountView extends BaseView {

    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.ll_title_container)
    LinearLayout llTitleContainer;
    @BindView(R.id.view_slider)
    View viewSlider;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.fl_content_container)
    FrameLayout flContentContainer;

    /**
     * Index of the shown tab; a value at or beyond count is reset to 0 when it is applied.
     */
    private int selectedIndex;
    private int count;

    private SwitAccountViewAdapter adapter;

    /**
     * Parallel to contents: entry i of each belongs to tab i, and after a rebuild with an adapter
     * both hold count entries.
     */
    private List<TextView> titles = new ArrayList<>();
    private List<View> contents = new ArrayList<>();

    public SwitAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_switcher;
    }

    private TextView createTitleItemView(String title) {
        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        // This size lasts only until the first selection pass, which sets every title to
        // dimen_15_sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.getDimen(R.dimen.normal_text_size));
        textView.setTextColor(UIUtil.getColor(R.color.c3));

        textView.setBackgroundResource(R.drawable.clickable_view_bg);
        textView.setLayoutParams(titleParams(UIUtil.dp2px(125), UIUtil.dp2px(36), false));
        return textView;
    }

    /**
     * With margins, they are 15 dp left and 10 dp top and bottom. The right margin always
     * stays 0.
     */
    private LinearLayout.LayoutParams titleParams(int width, int height, boolean margins) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        if (margins) {
            params.setMargins(UIUtil.dp2px(15), UIUtil.dp2px(10), 0, UIUtil.dp2px(10));
        }
        return params;
    }

    /**
     * Relies on titles and contents holding count entries, so it must follow a rebuild with an
     * adapter. For count 3 and index 5 the index becomes 0. A negative index highlights no title
     * and hides every content view.
     */
    private void updateWithSelectedIndex() {
        if (selectedIndex >= count)
            selectedIndex = 0;

        for (int i = 0; i < count; ++i) {
            if (i == selectedIndex) {
                titles.get(i).setTextColor(UIUtil.getColor(R.color.white));
                titles.get(i).setBackgroundColor(UIUtil.getColor(R.color.syt_red));

                titles.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.getDimen(R.dimen.dimen_15_sp));
                contents.get(i).setVisibility(VISIBLE);
            } else {
                titles.get(i).setTextColor(UIUtil.getColor(R.color.c7));
                titles.get(i).setBackgroundColor(UIUtil.getColor(R.color.default_bg));

                titles.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.getDimen(R.dimen.dimen_15_sp));
                contents.get(i).setVisibility(GONE);
            }
        }
    }

    /**
     * update calls getTitle and getView once per index on every rebuild, and each returned view is
     * added to the content container, so it must not already have a parent.
     */
    public interface SwitAccountViewAdapter {
        String getTitle(int index);

        View getView(int index);

        void onSelectedIndexChanged(int selectedIndex);
    }

    public SwitAccountViewAdapter getAdapter() {
        return adapter;
    }

    public int getCount() {
        return count;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Selection is shown only by title colours, not by a slider.
        viewSlider.setVisibility(GONE);
        viewLine.setVisibility(GONE);
        // This applies the margins around the title bar.
        flTitle.setLayoutParams(titleParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true));
    }

    public void setAdapter(final SwitAccountViewAdapter adapter) {
        this.adapter = adapter;
    }

    public void setCount(final int count) {
        this.count = count;
        update();
    }

    /**
     * The adapter is notified on every call, even when the index is unchanged. It gets the index
     * the view shows, so an index at or beyond count is reported as 0.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        updateWithSelectedIndex();
        if (adapter != null)
            adapter.onSelectedIndexChanged(this.selectedIndex);
    }

    public void update() {
        llTitleContainer.removeAllViews();
        flContentContainer.removeAllViews();
        titles.clear();
        contents.clear();
        // With no adapter or a count of zero, the containers stay empty and no selection is
        // applied.
        if (adapter == null || count == 0) return;

        for (int i = 0; i < count; ++i) {
            String title = adapter.getTitle(i);
            View content = adapter.getView(i);
            TextView titleItemView = createTitleItemView(title);
            // The tag carries the index to the click handler, which reads it back as an int.
            titleItemView.setTag(i);
            titleItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    setSelectedIndex((int) v.getTag());
                }
            });

            llTitleContainer.addView(titleItemView);
            flContentContainer.addView(content);
            titles.add(titleItemView);
            contents.add(content);
        }

        runWithLoaded(new Runnable() {
            @Override
            public void run() {
            }
        });
        // Applies the stored index to the fresh views without notifying the adapter.
        updateWithSelectedIndex();
    }
}
