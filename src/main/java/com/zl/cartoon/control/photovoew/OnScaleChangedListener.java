/*
 * Callback reporting each scale change with its factor and focus point.
 */
package com.zl.cartoon.control.photovoew;

/**
 * 缩放监听
 */
public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
