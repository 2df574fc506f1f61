package com.zl.cartoon.module.home.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Equal gaps of interval dp between the columns of a staggered grid, at its outer edges and under
 * every item; the first row also gets the gap above it.
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int interval;
    private final int spanCount;

    public StaggeredDividerItemDecoration(Context context, int interval, int spanCount) {
        this.interval = (int) (interval * context.getResources().getDisplayMetrics().density + 0.5f);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = params.getSpanIndex();
        // Each column gives up the same width in total, e.g. 2 columns: left 1, right 1/2 and
        // left 1/2, right 1 interval.
        outRect.left = interval - spanIndex * interval / spanCount;
        outRect.right = (spanIndex + 1) * interval / spanCount;
        if (parent.getChildAdapterPosition(view) < spanCount) {
            outRect.top = interval;
        }
        outRect.bottom = interval;
    }
}
