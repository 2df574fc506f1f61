/*
 * Fling callback that gets both motion events and both velocities and returns a boolean.
 */
package com.zl.cartoon.control.photovoew;

import android.view.MotionEvent;

/**
 * 左右滑动监听
 */
public  interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                    float velocityY);
}
