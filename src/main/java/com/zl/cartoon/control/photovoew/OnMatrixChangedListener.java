/*
 * Callback that receives a RectF each time a display matrix changes.
 */
package com.zl.cartoon.control.photovoew;

import android.graphics.RectF;

/**
 * 矩阵变化监听器
 */
public interface OnMatrixChangedListener {
  
    void onMatrixChanged(RectF rect);
}
