/*
 * Builds a stack of rows from an adapter: setCount clears the container and asks the adapter for
 * each row's view, its height and whether it takes clicks. A thin divider goes between rows but
 * not after the last one. Rows are kept in adapter order so that getView can return them by
 * position. The adapter must be set before setCount, because update calls it directly.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renrimex.utils.ClassUtils;
import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;

import java.util.ArrayList;
import java.util.List;

public class TemplateListView extends BaseView {

    public interface TemplateListViewAdapter {
        int itemHeight(int i);

        boolean clickable(int i);

        View getItem(int i);

        void onClick(int i);
    }

    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    private TemplateListViewAdapter adapter;
    /**
     * Holds the rows from the last update in adapter order; dividers are never added here, so
     * index i matches adapter position i.
     */
    private List<View> itemViews = new ArrayList<>();

    private int count;

    public TemplateListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View addLine() {
        View view = new View(getContext());
        view.setBackgroundResource(R.color.c0);
        llContainer.addView(view);
        UIUtil.setLayoutHeightResource(view, R.dimen.dimen_1_dp);
        return view;
    }

    private void update() {
        llContainer.removeAllViews();
        itemViews.clear();
        for (int i = 0; i < this.count; i++) {
            View view = this.adapter.getItem(i);
            this.itemViews.add(view);
            // Rows that are TemplateEmptyItem or a subclass of it keep their own height, and the
            // adapter's height is ignored for them.
            boolean isEmpty = ClassUtils.isSubClass(view.getClass(), TemplateEmptyItem.class);
            if (this.adapter.clickable(i)) {
                // Copied into a final local so that each listener reports its own position, not
                // the loop counter's later value.
                final int index = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adapter.onClick(index);
                    }
                });
            }
            llContainer.addView(view);
            int height = this.adapter.itemHeight(i);
            // A negative height leaves the row's layout height as it is.
            if (height >= 0 && !isEmpty) {
                UIUtil.setLayoutHeight(view, height);
            }
            // With a count of 3, dividers follow rows 0 and 1 only.
            if (i != this.count - 1) {
                this.addLine();
            }
        }
    }

    public TemplateListViewAdapter getAdapter() {
        return adapter;
    }

    public View getView(int index) {
        return itemViews.get(index);
    }

    public void setAdapter(TemplateListViewAdapter adapter) {
        this.adapter = adapter;
    }

    public void setCount(int count) {
        this.count = count;
        update();
    }

    @Override
    protected int getContentView() {
        return R.layout.view_template_list;
    }
}
