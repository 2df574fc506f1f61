/*
 * Refresh callback; GpListViewAdapter answers it by reloading page 1.
 */
package com.zl.cartoon.control.list;

public interface GpListViewListener {
    void onRefresh();
}
