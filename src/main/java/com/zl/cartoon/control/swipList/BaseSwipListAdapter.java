/*
 * Base list adapter that asks getSwipEnableByPosition whether a row may swipe; rows allow swiping
 * unless a subclass overrides it to return false.
 */
package com.zl.cartoon.control.swipList;

import android.widget.BaseAdapter;

public abstract class BaseSwipListAdapter extends BaseAdapter {

    public boolean getSwipEnableByPosition(int position) {
        return true;
    }

}
