// Stand-in for SmartRefreshLayout's listener.OnRefreshListener under its shrunk name.
package com.scwang.smartrefresh.layout.e;

import com.scwang.smartrefresh.layout.c.j;

public interface d_2 {
    void onRefresh(j refreshLayout);
}
