package com.zl.cartoon.control;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;

import java.util.ArrayList;
import java.util.List;

public class SwitcherView extends BaseView {

    @BindView(R.id.ll_title_container)
    LinearLayout llTitleContainer;
    @BindView(R.id.view_slider)
    View viewSlider;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.fl_content_container)
    FrameLayout flContentContainer;

    private int selectedIndex;
    private int count;

    private SwitcherViewAdapter adapter;

    private List<TextView> titles = new ArrayList<>();
    private List<View> contents = new ArrayList<>();

    public SwitcherView(Context context, AttributeSet attrs) {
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
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.getDimen(R.dimen.dimen_14_sp));
        textView.setTextColor(UIUtil.getColor(R.color.c3));

        textView.setBackgroundResource(R.drawable.clickable_view_bg);
        textView.setLayoutParams(titleParams());
        return textView;
    }

    /**
     * Width 0 with weight 1 gives every tab an equal share of the row. The height fills the parent.
     */
    private LinearLayout.LayoutParams titleParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        return params;
    }

    private void updateWithSelectedIndex() {
        // With no tabs yet (count 0) the index is kept for the next update. An index at or beyond
        // count falls back to 0. A negative index is kept, so no tab is highlighted.
        if (count == 0)
            return;
        if (selectedIndex >= count)
            selectedIndex = 0;

        for (int i = 0; i < count; ++i) {
            if (i == selectedIndex) {
                titles.get(i).setTextColor(UIUtil.getColor(R.color.syt_red));
                contents.get(i).setVisibility(VISIBLE);
            } else {
                titles.get(i).setTextColor(UIUtil.getColor(R.color.c3));
                contents.get(i).setVisibility(GONE);
            }
        }
        // The slider's left margin is the index times the tab width. For width 600, 3 tabs and
        // index 2, that is 2*600/3 = 400. getWidth() is 0 until the view has been measured, so
        // update sets it again once the view is loaded.
        UIUtil.setLayoutMargin(viewSlider, selectedIndex * getWidth() / count, null, null, null);
    }

    public interface SwitcherViewAdapter {
        String getTitle(int index);

        View getView(int index);

        void onSelectedIndexChanged(int selectedIndex);
    }

    public SwitcherViewAdapter getAdapter() {
        return adapter;
    }

    public int getCount() {
        return count;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setAdapter(final SwitcherViewAdapter adapter) {
        this.adapter = adapter;
    }

    public void setCount(final int count) {
        this.count = count;
        update();
    }

    public void setSelectedIndex(int selectedIndex) {
        // The adapter receives the index the view shows (an index at or beyond count falls back
        // to 0), and is called even when nothing changed.
        this.selectedIndex = selectedIndex;
        updateWithSelectedIndex();
        if (adapter != null)
            adapter.onSelectedIndexChanged(this.selectedIndex);
    }

    /**
     * Set the adapter before setCount, because setCount calls this, and a missing adapter or a
     * count of 0 leaves both containers empty.
     */
    public void update() {
        llTitleContainer.removeAllViews();
        flContentContainer.removeAllViews();
        titles.clear();
        contents.clear();
        if (adapter == null || count == 0) return;

        for (int i = 0; i < count; ++i) {
            String title = adapter.getTitle(i);
            View content = adapter.getView(i);
            TextView titleItemView = createTitleItemView(title);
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
                // The slider spans one tab, so 600 px across 3 tabs gives 200 px.
                UIUtil.setLayoutWidth(viewSlider, getWidth() / count);
                updateWithSelectedIndex();
            }
        });
        // This runs right away, so the slider margin uses the current width, which may still be 0;
        // the task above sets it again once the view is loaded.
        updateWithSelectedIndex();
    }
}
