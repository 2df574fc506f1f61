// Stand-in for SmartRefreshLayout's listener.OnLoadMoreListener under its shrunk name.
package com.scwang.smartrefresh.layout.e;

import com.scwang.smartrefresh.layout.c.j;

public interface b_2 {
    void onLoadMore(j refreshLayout);
}
