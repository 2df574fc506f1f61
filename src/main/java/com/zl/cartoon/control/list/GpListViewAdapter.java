/*
 * Paging BaseAdapter: subclasses build and bind row views and fetch a page in loadData, then
 * report back through onLoadData or onLoadError. Pages count from 1; a page-1 result replaces the
 * items, while later pages append. getView asks for the next page when a row within two of the end
 * is drawn, and the loading flag lets only one request run at a time. Results drive the linked
 * GpListView's footer, refresh spinner and empty view, so setListView must have run first.
 */
package com.zl.cartoon.control.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrimex.utils.StringUtil;
import com.zl.cartoon.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class GpListViewAdapter<T> extends BaseAdapter implements GpListViewListener {
    protected static final int PAGE_SIZE = 20;
    private static final int DEFAULT_PAGE_INDEX = 1;
    protected GpListView listView;
    GpListViewAdapterListener listener;
    private List<T> items = new ArrayList<>();
    private int currentPageIndex = DEFAULT_PAGE_INDEX;
    /**
     * Page last requested; onLoadError uses it to choose between the retry footer and a toast.
     */
    private int loadingIndex = 0;
    private boolean noMore = false;
    private boolean loading = false;

    protected abstract View createView(T item);

    protected abstract void bindView(T item, View view, int pos);

    protected abstract void loadData(int page);

    private void loadPageData(int page) {
        loadingIndex = page;
        loading = true;
        if (page == DEFAULT_PAGE_INDEX && null != listener) {
            listener.onRefresh();
        }
        loadData(page);
    }

    void cancel() {
        loading = false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public List<T> getData() {
        return items;
    }

    @Override
    public T getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    public GpListViewAdapterListener getListener() {
        return listener;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // 滑到列表末尾附近时加载下一页
        if (items.size() > 0 && items.size() - position <= 2 && !noMore) {
            loadMore();
        }
        if (convertView == null) {
            // Views are recycled, so bindView must reset everything it sets.
            convertView = createView(items.get(position));
        }
        bindView(items.get(position), convertView, position);
        return convertView;
    }

    protected void hideEmpty() {
        listView.hideEmpty();
    }

    /**
     * A pending request, a page-1 refresh included, blocks a new one: the next page is asked for
     * once it has arrived. Requests currentPageIndex + 1: after page 3 loads, page 4.
     */
    public void loadMore() {
        if (loading) {
            return;
        }
        listView.showLoadingMore();
        loadPageData(currentPageIndex + 1);
    }

    protected void onLoadData(int page, List<T> addItems) {
        loading = false;
        currentPageIndex = page;
        // Page 1 replaces the list and re-enables paging. An empty page sets noMore, while a short
        // non-empty page leaves it clear, so the next page is still requested.
        if (page == DEFAULT_PAGE_INDEX) {
            noMore = false;
            items.clear();
        }
        if (addItems.size() == 0) {
            noMore = true;
        }
        items.addAll(addItems);
        notifyDataSetChanged();
        listView.endRefresh();
        if (addItems.size() == 0) {
            if (page == DEFAULT_PAGE_INDEX) {
                listView.hideMore();
            } else {
                listView.showNoMore();
            }
        } else {
            listView.showLoadingMore();
        }
        if (null != listener) {
            listener.onLoadEnd(false);
        }
        if (items.size() == 0) {
            listView.showEmpty();
        } else {
            listView.hideEmpty();
        }
    }

    protected void onLoadError(String error) {
        loading = false;
        // A null or empty error only clears loading: no footer, toast or spinner change follows.
        if (StringUtil.isEmpty(error)) {
            return;
        }
        if (loadingIndex > DEFAULT_PAGE_INDEX) {
            listView.showRetryMore();
        } else {
            listView.endRefresh();
            ToastUtil.show(error);
        }
        if (null != listener) {
            listener.onLoadEnd(true);
        }
        if (items.size() == 0) {
            listView.showErrorEmpty(error);
        }
    }

    @Override
    public void onRefresh() {
        // Clearing loading first lets the refresh start even when a later page is still pending.
        cancel();
        loadPageData(DEFAULT_PAGE_INDEX);
    }

    public void retry() {
        loadMore();
    }

    void setListView(final GpListView listView) {
        this.listView = listView;
    }

    public void setListener(final GpListViewAdapterListener listener) {
        this.listener = listener;
    }

    public interface GpListViewAdapterListener {
        void onRefresh();

        void onLoadEnd(boolean isError);
    }
}
