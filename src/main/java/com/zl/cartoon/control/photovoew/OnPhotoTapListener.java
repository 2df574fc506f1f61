/*
 * Callback for a tap on the photo, given the view and the tap's x and y.
 */
package com.zl.cartoon.control.photovoew;

import android.widget.ImageView;

/**
 * 照片点击监听器
 */
public interface OnPhotoTapListener {
  
    void onPhotoTap(ImageView view, float x, float y);
}
