/*
 * Reads the screen width from the application's display metrics, and the status bar height from
 * the platform's own dimension resource.
 */
package com.renrimex.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.renrimex.BaseApplication;

public class PhoneState {

    /**
     * Screen size in pixels.
     */
    public static UISize getScreenSize() {
        DisplayMetrics metrics = BaseApplication.getApp().getResources().getDisplayMetrics();
        // Only the width is carried, because UISize has no height.
        return new UISize(metrics.widthPixels);
    }

    public static int getStatusBarHeight(Context context) {
        // Looked up by name in the android package. getIdentifier returns 0 when the name is
        // absent, and resource 0 cannot be resolved.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resId);
    }
}
