/*
 * Callback for a tap that lands outside the photo in an ImageView.
 */
package com.zl.cartoon.control.photovoew;

import android.widget.ImageView;

/**
 * 照片外部点击监听器
 */
public interface OnOutsidePhotoTapListener {
  
    void onOutsidePhotoTap(ImageView imageView);
}
