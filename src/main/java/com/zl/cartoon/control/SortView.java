/*
 * Builds a row of equally wide SortItemView tabs from a list of SortItem options, with thin
 * separators between them, and tracks which option is current. setItems rebuilds the row and makes
 * the first option current. A tap on the current option flips its direction, a tap on another
 * option makes that one current, and in both cases the listener hears about the tapped option.
 * Options are matched by identity, and direction changes are written into the SortItem objects
 * themselves.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;
import com.zl.cartoon.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 箭头排序
 */
public class SortView extends BaseView {

    /**
     * One option: value and text come from the caller, and sortType holds SORT_TYPE_ASC or
     * SORT_TYPE_DESC and is changed in place when the option is tapped again.
     */
    public static class SortItem {
        public SortItem(int value, int sortType, String text) {
            this.value = value;
            this.sortType = sortType;
            this.text = text;
        }

        public int value;
        public int sortType;
        public String text;
    }

    public static final int SORT_TYPE_ASC = 1;
    public static final int SORT_TYPE_DESC = 2;

    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    private List<SortItem> items = new ArrayList<>();
    private List<SortItemView> itemViews = new ArrayList<>();
    private SortItem currentItem;
    private SortViewListener listener;


    public SortView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface SortViewListener {
        void onChanged(SortItem item);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_sort;
    }

    private SortItemView addItemView(SortItem data) {
        final SortItemView sortItemView = new SortItemView(getContext(), null);
        sortItemView.setData(data);
        // Width 0 with weight 1 splits the row equally among the items.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;

        llContainer.addView(sortItemView, params);
        itemViews.add(sortItemView);

        sortItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                SortItem item = sortItemView.getData();
                // This is an identity comparison, so an equal but separate SortItem counts as a
                // different option.
                if (item == currentItem) {
                    sortItemView.changeSortType();
                } else {
                    setCurrentItem(item);
                }
                if (listener != null)
                    listener.onChanged(item);
            }
        });
        return sortItemView;
    }

    private void addLine() {
        View line = new View(getContext());
        line.setBackgroundResource(R.color.cd);
        llContainer.addView(line, new LinearLayout.LayoutParams(UIUtil.getDimen(R.dimen.line_size), LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void initItemViews() {
        // For three items the container gets item, line, item, line, item, which is five children.
        for (int i = 0; i < items.size(); ++i) {
            SortItem data = items.get(i);
            addItemView(data);

            // separator only between items
            if (i < items.size() - 1) {
                addLine();
            }
        }
        updateWithCurrent();
    }

    private void setCurrentItem(final SortItem currentItem) {
        this.currentItem = currentItem;
        LogUtil.d("SORT", "setCurrentItem");
        updateWithCurrent();
    }

    /**
     * Highlights the views whose data is the current item and clears the highlight on the rest.
     */
    private void updateWithCurrent() {
        for (SortItemView itemView : itemViews) {
            itemView.setIsCurrent(itemView.getData() == currentItem);
        }
    }

    public SortItem getCurrentItem() {
        return currentItem;
    }

    public SortViewListener getListener() {
        return listener;
    }

    public void setItems(List<SortItem> items) {
        // Clearing the lists and the container first stops views from an earlier call from piling
        // up.
        this.items.clear();
        itemViews.clear();

        llContainer.removeAllViews();
        this.items.addAll(items);
        // The list must not be empty, because its first element becomes current; the listener is
        // not told about this choice.
        currentItem = this.items.get(0);
        initItemViews();
    }

    public void setListener(final SortViewListener listener) {
        this.listener = listener;
    }
}
