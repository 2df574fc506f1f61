/*
 * FrameLayout that passes each size change, with its new and old width and height, to an optional
 * listener after the parent class has handled it.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SizeChangedFrameLayout extends FrameLayout {

    private SizeChangedFrameLayoutListener listener;

    public SizeChangedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeChangedFrameLayoutListener getListener() {
        return listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With no listener set, size changes are handled only by FrameLayout itself.
        if(listener != null) {
            listener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public void setListener(SizeChangedFrameLayoutListener listener) {
        this.listener = listener;
    }

    public interface SizeChangedFrameLayoutListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }
}
