package com.zl.cartoon.control;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout drawn as a rounded rectangle filled with one colour.
 */
public class CornersLinearLayout extends LinearLayout {

    public CornersLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param radius 圆角大小(dp)
     * @param argbColor 背景颜色
     */
    public void setRoundColor(float radius, int argbColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius * getResources().getDisplayMetrics().density);
        drawable.setColor(argbColor);
        setBackground(drawable);
    }
}
