/*
 * Pull-to-refresh grid container that wires a SwipeRefreshLayout, a ScrollListenerGridView with a
 * loading footer, and an EmptyGridView panel together. setAdapter attaches a GpGridViewAdapter and
 * hands it this view. The adapter then drives the footer, spinner and empty panel through the
 * package-private show, hide and endRefresh methods as pages arrive or fail. Swipe gestures and
 * refresh calls go to the adapter's onRefresh, and the footer's retry goes to adapter.retry. The
 * grid defaults to three columns.
 */
package com.zl.cartoon.control.list.grid;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;
import com.zl.cartoon.control.ScrollListenerGridView;
import com.zl.cartoon.control.list.GpListFooterView;

public class GpGridView extends BaseView implements GpListFooterView.GpListFooterViewListener {
    @BindView(R.id.grid_view)
    ScrollListenerGridView gridView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.empty_view)
    EmptyGridView emptyView;

    /**
     * Null until setAdapter is called; refresh handles that case by clearing the spinner.
     */
    protected GpGridViewAdapter adapter;
    protected GpListFooterView footerView;
    private String emptyText;
    private String emptyButtonText;
    /**
     * Kept so the empty panel can subtract the header's height when it is sized.
     */
    private View headerView;

    public GpGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void endRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public GpGridViewAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    protected int getContentView() {
        return R.layout.view_gp_grid;
    }

    public ScrollListenerGridView getListView() {
        return gridView;
    }

    void hideEmpty() {
        emptyView.hide();
    }

    void hideMore() {
        // 设置footerView不可用
        this.footerView.setVisibility(View.GONE);
        this.footerView.invalidate();
    }

    @Override
    protected void initViews() {
        super.initViews();

        this.footerView = new GpListFooterView(getContext(), null);
        this.footerView.setListener(this);

        // The spinner is cleared here and then set again inside refresh, so with no adapter the
        // gesture ends with the spinner off.
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
                refresh();
            }
        });

        this.gridView.setNumColumns(3);
        // The footer is added once here and only shown or hidden afterwards. It starts hidden
        // until the adapter reports a loading state.
        this.gridView.addFooterView(this.footerView);

        hideMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // cancel only clears the adapter's loading flag.
        if (this.adapter != null) {
            this.adapter.cancel();
        }
    }

    @Override
    protected void onLoad() {
        super.onLoad();
    }

    /**
     * Called by the footer's retry control. It shows the spinner row before asking the adapter for
     * the next page again.
     */
    @Override
    public void onRetry() {
        this.footerView.showLoadingMore();
        this.adapter.retry();
    }

    /**
     * With an adapter, the spinner is forced on and the adapter restarts from page 1. endRefresh
     * turns the spinner off when page 1 loads, or when it fails with a message.
     */
    public void refresh() {
        if (this.adapter == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        } else {
            swipeRefreshLayout.setRefreshing(true);
        }
        this.adapter.onRefresh();
    }

    public <T> void setAdapter(GpGridViewAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.setListView(this);
        this.gridView.setAdapter(adapter);
    }

    /**
     * Stores the text so showEmpty can apply it again after showErrorEmpty has overwritten the
     * panel's message and button.
     */
    public void setEmptyViewProperty(String emptyText, String emptyButtonText, EmptyGridView.EmptyGridViewListener listener) {
        this.emptyText = emptyText;
        this.emptyButtonText = emptyButtonText;
        this.emptyView.setProperty(this.emptyText, this.emptyButtonText);
        this.emptyView.setListener(listener);
    }

    /**
     * Only the text is stored here. A later showEmpty applies the stored button text again, which
     * makes the button visible if one was set earlier.
     */
    public void setEmptyViewPropertyImg(String emptyText, Integer resource) {
        this.emptyText = emptyText;
        this.emptyView.setPropertyImg(emptyText, resource);
    }


    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        this.gridView.addHeaderView(headerView);
    }

    /**
     * Counts below 2 fall back to 3 columns, e.g. 1 or 0 gives 3, while 4 gives 4.
     */
    public void setNumColumns(int count) {
        if (count < 2) {
            this.gridView.setNumColumns(3);
        } else {
            this.gridView.setNumColumns(count);
        }
    }

    void showEmpty() {
        this.emptyView.setProperty(this.emptyText, this.emptyButtonText);
        this.emptyView.show(gridView, headerView);
    }

    void showErrorEmpty() {
        // The empty button title hides the button, so the error panel offers no action.
        this.emptyView.setProperty("加载数据失败", "");
        this.emptyView.show(gridView, headerView);
    }

    void showLoadingMore() {
        // 显示footer
        this.footerView.setVisibility(View.VISIBLE);
        this.footerView.showLoadingMore();
    }

    void showNoMore() {
        // 显示footer
        this.footerView.setVisibility(View.VISIBLE);
        this.footerView.showNoMore(null);
    }

    void showRetryMore() {
        this.footerView.setVisibility(View.VISIBLE);
        this.footerView.showRetryMore();
    }
}
