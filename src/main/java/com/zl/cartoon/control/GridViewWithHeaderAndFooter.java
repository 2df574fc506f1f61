package com.zl.cartoon.control;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with header and footer views. Each header or footer fills a whole row: it sits in the
 * first column, is measured across the full width, and the rest of its row holds empty cells.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    /**
     * Set by the GridView constructor through setNumColumns, so it has no initialiser.
     */
    private int numColumns;
    private HeaderFooterAdapter wrapAdapter;

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        headerViews.add(new FullWidthLayout(view));
        notifyWrapAdapter();
    }

    public void addFooterView(View view) {
        footerViews.add(new FullWidthLayout(view));
        notifyWrapAdapter();
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        this.numColumns = numColumns;
        notifyWrapAdapter();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        wrapAdapter = new HeaderFooterAdapter();
        wrapAdapter.setInner(adapter);
        super.setAdapter(wrapAdapter);
    }

    private void notifyWrapAdapter() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds a header or footer and measures it across the grid's full width.
     */
    private class FullWidthLayout extends FrameLayout {

        private int lastHeight = -1;

        FullWidthLayout(View child) {
            super(child.getContext());
            addView(child);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                    - GridViewWithHeaderAndFooter.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (getMeasuredHeight() != lastHeight) {
                lastHeight = getMeasuredHeight();
                // The empty cells of the row copy this height, so they are measured again.
                for (int i = 0; i < GridViewWithHeaderAndFooter.this.getChildCount(); i++) {
                    View child = GridViewWithHeaderAndFooter.this.getChildAt(i);
                    if (child instanceof PlaceholderView) {
                        child.forceLayout();
                    }
                }
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // The grid places the cell after its column spacing; the row starts at the padding.
            offsetLeftAndRight(GridViewWithHeaderAndFooter.this.getPaddingLeft() - getLeft());
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    /**
     * Empty cell; as tall as the cell before it in the same row, so the row keeps its height.
     */
    private static class PlaceholderView extends View {

        PlaceholderView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = 0;
            if (getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) getParent();
                int index = parent.indexOfChild(this);
                if (index > 0) {
                    height = parent.getChildAt(index - 1).getMeasuredHeight();
                }
            }
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    /**
     * Positions: header rows, the adapter's items, empty cells up to the end of the last row, then
     * footer rows.
     */
    private class HeaderFooterAdapter extends BaseAdapter {

        private ListAdapter inner;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        void setInner(ListAdapter adapter) {
            inner = adapter;
            inner.registerDataSetObserver(observer);
        }

        private int innerCount() {
            return inner.getCount();
        }

        private int headerCells() {
            return headerViews.size() * numColumns;
        }

        private int innerCells() {
            int columns = numColumns;
            return (innerCount() + columns - 1) / columns * columns;
        }

        @Override
        public int getCount() {
            return headerCells() + innerCells() + footerViews.size() * numColumns;
        }

        /**
         * The header or footer view at this position, null for an empty cell, and the view
         * itself for an adapter item.
         */
        private View fixedView(int position) {
            int columns = numColumns;
            if (position < headerCells()) {
                return position % columns == 0 ? headerViews.get(position / columns) : null;
            }
            int adjusted = position - headerCells() - innerCells();
            if (adjusted < 0) {
                return null;
            }
            return adjusted % columns == 0 ? footerViews.get(adjusted / columns) : null;
        }

        private int innerPosition(int position) {
            int adjusted = position - headerCells();
            return adjusted >= 0 && adjusted < innerCount() ? adjusted : -1;
        }

        @Override
        public Object getItem(int position) {
            int innerPosition = innerPosition(position);
            return innerPosition >= 0 ? inner.getItem(innerPosition) : null;
        }

        @Override
        public long getItemId(int position) {
            int innerPosition = innerPosition(position);
            return innerPosition >= 0 ? inner.getItemId(innerPosition) : -1;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int innerPosition = innerPosition(position);
            return innerPosition >= 0 && inner.isEnabled(innerPosition);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int innerPosition = innerPosition(position);
            if (innerPosition >= 0) {
                return inner.getItemViewType(innerPosition);
            }
            // Headers and footers are kept by the grid and not recycled; empty cells are not
            // recycled either.
            return fixedView(position) != null ? ITEM_VIEW_TYPE_HEADER_OR_FOOTER : ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int innerPosition = innerPosition(position);
            if (innerPosition >= 0) {
                return inner.getView(innerPosition, convertView, parent);
            }
            View view = fixedView(position);
            return view != null ? view : new PlaceholderView(parent.getContext());
        }
    }
}
