// Stand-in for SmartRefreshLayout's api.RefreshLayout under its shrunk name (n = finishRefresh, g = finishLoadMore).
package com.scwang.smartrefresh.layout.c;

public interface j {
    void n();

    void g();
}
