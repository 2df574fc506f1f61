/*
 * Callback for a tap on a view, given the view and the tap coordinates.
 */
package com.zl.cartoon.control.photovoew;

import android.view.View;

/**
 * 视图点击监听器
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
