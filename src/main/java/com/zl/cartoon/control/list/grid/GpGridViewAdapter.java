/*
 * Paged data source for GpGridView. It holds the loaded items, asks the subclass's loadData for
 * pages numbered from 1, and updates the host view's footer, spinner and empty panel from each
 * result. Subclasses answer each loadData call with onLoadData or onLoadError; until then the
 * loading flag blocks further page requests. Page 1 comes from onRefresh and replaces the list.
 * Later pages are appended, requested by getView near the end or by retry. setListView must run
 * before any load; setAdapter does this.
 */
package com.zl.cartoon.control.list.grid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrimex.utils.StringUtil;
import com.zl.cartoon.control.list.GpListViewListener;
import com.zl.cartoon.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class GpGridViewAdapter<T> extends BaseAdapter implements GpListViewListener {
    /**
     * Load lifecycle observer: onRefresh fires when page 1 is requested, and onLoadEnd after each
     * reported result.
     */
    public interface GpGridViewAdapterListener {
        /**
         * 刷新结束
         * @param isError 是否出错（是：回调到onLoadError之后）
         */
        void onLoadEnd(boolean isError);

        /**
         * 开始刷新
         */
        void onRefresh();
    }

    protected static final int PAGE_SIZE = 20;
    private static final int DEFAULT_PAGE_INDEX = 1;

    private List<T> items = new ArrayList<>();
    /**
     * Last page loaded successfully; the next loadMore asks for this plus one.
     */
    private int currentPageIndex = DEFAULT_PAGE_INDEX;
    /**
     * Page of the request in flight. onLoadError uses it to tell a page-1 failure from a load-more
     * failure.
     */
    private int loadingIndex = 0;
    /**
     * Set when any page comes back empty and cleared by page 1. While set, getView triggers no
     * more loads.
     */
    private boolean noMore = false;
    private boolean loading = false;
    GpGridViewAdapterListener listener;
    protected GpGridView listView;

    abstract protected void bindView(T item, View view, int position);

    void cancel() {
        this.loading = false;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    public List<T> getData() {
        return this.items;
    }

    @Override
    public T getItem(final int position) {
        return this.items.get(position);
    }

    public GpGridViewAdapterListener getListener() {
        return listener;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Prefetches when the item being drawn is one of the last two, e.g. with 20 items,
        // positions 18 and 19 call loadMore. An empty list never triggers this, so the first page
        // must come from onRefresh.
        if (this.items.size() > 0 && (this.items.size() - position <= 2) && (!noMore)) {
            this.loadMore();
        }

        // A recycled view is reused as is; createView sees only the item at a position that needed
        // a new view.
        if (convertView == null) {
            convertView = createView(this.items.get(position));
        }

        bindView(this.items.get(position), convertView, position);
        return convertView;
    }

    public void loadMore() {
        // A pending load, a page-1 refresh included, blocks a second one, so the next page is
        // asked for only after the refresh has replaced the items.
        if (loading) {
            return;
        }

        this.listView.showLoadingMore();
        this.loadPageData(this.currentPageIndex + 1);
    }

    abstract protected void loadData(int pageIndex);

    private void loadPageData(int pageIndex) {
        this.loadingIndex = pageIndex;
        loading = true;
        if (pageIndex == DEFAULT_PAGE_INDEX) {
            if (listener != null) {
                listener.onRefresh();
            }
        }
        this.loadData(pageIndex);
    }

    protected void onLoadData(int pageIndex, List<T> items) {
        this.loading = false;
        this.currentPageIndex = pageIndex;

        if (pageIndex == DEFAULT_PAGE_INDEX) {
            // 重置noMore
            noMore = false;
            // 重置数据集
            this.items.clear();
        }

        // An empty page marks the end, e.g. page 3 returning no items stops prefetching and shows
        // the no-more footer.
        if(items.size()==0) noMore = true;  //没数据了，显示没有更多了

        this.items.addAll(items);
        this.notifyDataSetChanged();

        // 设置refreshing状态
        this.listView.endRefresh();

        if (items.size() == 0) {
            // 如果没有数据，则隐藏footer
            if (pageIndex == DEFAULT_PAGE_INDEX) {
                this.listView.hideMore();
            } else {
                this.listView.showNoMore();
            }
        } else {
            // 如果有数据，设置加载更多状态
            this.listView.showLoadingMore();
        }

        // 加载完成（代表成功）
        if (this.listener != null) {
            this.listener.onLoadEnd(false);
        }

        // 显示“没有数据”
        if (this.items.size() == 0) {
            this.listView.showEmpty();
        } else {
            this.listView.hideEmpty();
        }
    }

    protected void onLoadError(String errorText) {
        this.loading = false;
        // Empty error text leaves the views and listener untouched; only the loading flag is
        // cleared.
        if (StringUtil.isEmpty(errorText)) {
            return;
        }
        // A failure on page 2 or later shows the footer's retry. A page-1 failure ends the spinner
        // and shows a toast instead.
        if (loadingIndex > DEFAULT_PAGE_INDEX) {
            // 上拉加载更多出错，显示重试
            this.listView.showRetryMore();
        } else {
            this.listView.endRefresh();
            ToastUtil.show(errorText);
        }

        if (this.listener != null) {
            this.listener.onLoadEnd(true);
        }

        if (this.items.size() == 0) {
            this.listView.showErrorEmpty();
        }
    }

    @Override
    public void onRefresh() {
        // Clears the loading flag first so a refresh can start even while another page is pending.
        this.cancel();
        this.loadPageData(DEFAULT_PAGE_INDEX);
    }

    protected abstract View createView(T item);

    public void retry() {
        this.loadMore();
    }

    void setListView(final GpGridView gpListView) {
        this.listView = gpListView;
    }

    public void setListener(final GpGridViewAdapterListener listener) {
        this.listener = listener;
    }
}
