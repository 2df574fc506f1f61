/*
 * Combines a pull-to-refresh layout, a ListView with a paging footer, and an empty view into one
 * list widget driven by a GpListViewAdapter. setAdapter links the adapter back to this view. The
 * adapter then calls the package-private show and hide methods to switch the footer between
 * loading, retry and no-more, and to show or hide the empty view. Pull-to-refresh and refresh()
 * start page 1 on the adapter, or call the no-adapter listener when none is set. Scroll events
 * tell ListViewListener whether the list has moved past its first row.
 */
package com.zl.cartoon.control.list;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import butterknife.BindView;

import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;
import com.zl.cartoon.control.EmptyView;
import com.zl.cartoon.control.ScrollListenerListView;

public class GpListView extends BaseView implements GpListFooterView.GpListFooterViewListener {

    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.swipe_refresh_layout)
    protected RefreshLayout swipeRefreshLayout;
    @BindView(R.id.list_view)
    protected ScrollListenerListView listView;
    protected GpListFooterView footerView;
    protected GpListViewAdapter adapter;
    private ListViewListener listener;
    private String emptyText;
    private String emptyButtonText;
    private View headerView;
    private int footerViewHeight;
    private ListViewNOAdapterRefreshListener NOAdapterRefreshListener;

    public GpListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_gp_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Created here rather than bound, with null attrs. hideMore hides it at once until the
        // adapter first reports a load state.
        footerView = new GpListFooterView(getContext(), null);
        footerView.setListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned off and refresh() turns it straight back on, so it stays
                // shown until endRefresh runs after the load.
                swipeRefreshLayout.setRefreshing(false);
                refresh();
            }
        });
        // Added here, before any setAdapter call, which older ListView versions require for
        // footers.
        listView.addFooterView(footerView);
        hideMore();
        listView.setDividerHeight(0);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (listener != null) {
                    // Position 0 is the first row, or the header when one is set; 1 or more means
                    // it has scrolled off. This fires on every scroll callback, so the same value
                    // repeats.
                    if (firstVisibleItem >= 1) {
                        listener.onChanged(true);
                    } else {
                        listener.onChanged(false);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel() only clears the adapter's loading flag; any loadData work in progress keeps
        // running.
        if (adapter != null) {
            adapter.cancel();
        }
    }

    @Override
    protected void onLoad() {
        super.onLoad();
    }

    public void endRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public GpListViewAdapter getAdapter() {
        return this.adapter;
    }

    public ScrollListenerListView getListView() {
        return listView;
    }

    public ListViewListener getListener() {
        return listener;
    }

    public ListViewNOAdapterRefreshListener getNOAdapterRefreshListener() {
        return NOAdapterRefreshListener;
    }

    void hideEmpty() {
        emptyView.hide();
    }

    void hideMore() {
        footerView.setVisibility(View.GONE);
        footerView.invalidate();
    }

    @Override
    public void onRetry() {
        footerView.showLoadingMore();
        adapter.retry();
    }

    public void refresh() {
        // With no adapter, NOAdapterRefreshListener must be set or this throws a
        // NullPointerException.
        if (adapter == null) {
            swipeRefreshLayout.setRefreshing(true);
            NOAdapterRefreshListener.onRefresh();
        } else {
            swipeRefreshLayout.setRefreshing(true);
            adapter.onRefresh();
        }
    }

    public <T> void setAdapter(GpListViewAdapter<T> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setListView(this);
            listView.setAdapter(adapter);
        } else {
            listView.setAdapter(null);
        }
    }

    public void setDivider(final Integer color) {
        if (color == null) {
            listView.setDividerHeight(0);
        } else {
            // setDivider takes its height from the drawable's intrinsic height, which a
            // ColorDrawable lacks, so the height is set after it.
            listView.setDivider(new ColorDrawable(color));
            listView.setDividerHeight(UIUtil.getDimen(R.dimen.line_size));
        }
    }

    public void setEmptyViewProperty(String text, String buttonText, EmptyView.EmptyViewListener listener) {
        // The texts are kept so showEmpty can restore them after showErrorEmpty has swapped in an
        // error message.
        emptyText = text;
        emptyButtonText = buttonText;
        emptyView.setProperty(emptyText, emptyButtonText);
        emptyView.setListener(listener);
    }

    public void setEmptyViewPropertyImg(String text, Integer img) {
        emptyText = text;
        emptyView.setPropertyImg(emptyText, img);
    }

    public void setHeaderView(View view) {
        // Each call adds another header, but only the last one is remembered and handed to the
        // empty view.
        this.headerView = view;
        listView.addHeaderView(headerView);
    }

    public void setListener(ListViewListener listener) {
        this.listener = listener;
    }

    public void setNOAdapterRefreshListener(ListViewNOAdapterRefreshListener NOAdapterRefreshListener) {
        this.NOAdapterRefreshListener = NOAdapterRefreshListener;
    }

    void showEmpty() {
        emptyView.setProperty(emptyText, emptyButtonText);
        emptyView.show(listView, headerView);
    }

    void showErrorEmpty(String message) {
        emptyView.setProperty(message, "");
        emptyView.show(listView, headerView);
    }

    void showLoadingMore() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showLoadingMore();
    }

    void showNoMore() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showNoMore(null);
    }

    void showRetryMore() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showRetryMore();
    }

    public interface ListViewListener {
        void onRefresh(boolean isRefresh);

        void onChanged(boolean isChanged);
    }

    public interface ListViewNOAdapterRefreshListener {
        void onRefresh();
    }
}
