/*
 * Callback reporting drag movement as horizontal and vertical deltas.
 */
package com.zl.cartoon.control.photovoew;

/**
 * 拖拽监听器
 */
public interface OnViewDragListener {
    public abstract void onDrag(float dx, float dy);
}
