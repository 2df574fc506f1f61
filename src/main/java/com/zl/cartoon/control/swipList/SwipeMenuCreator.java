/*
 * Callback that fills in the SwipeMenu passed to create.
 */
package com.zl.cartoon.control.swipList;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
