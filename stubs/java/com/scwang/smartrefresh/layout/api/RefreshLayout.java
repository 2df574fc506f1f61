// Stand-in for SmartRefreshLayout's api.RefreshLayout: the calls that end a refresh or a load-more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishLoadMore();
}
