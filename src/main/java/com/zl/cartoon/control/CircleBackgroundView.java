/*
 * Plain View that draws a filled circle in a settable color over its normal drawing. The circle's
 * radius and both centre coordinates are half the width, and height is ignored: width 100 gives
 * radius 50 centred at (50, 50), and width 101 also gives radius 50 through integer division.
 * setColor rebuilds the Paint and invalidates, so the new colour shows on the next draw.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形背景View
 *
 */

public class CircleBackgroundView extends View {

    private int color = Color.WHITE;
    private Paint paint;

    public CircleBackgroundView(Context context) {
        this(context, null);
    }

    public CircleBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updatePaint();
    }

    private void updatePaint() {
        paint = new Paint();
        paint.setColor(color);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int radius = getWidth() / 2;
        canvas.drawCircle(radius, radius, radius, paint);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        updatePaint();
    }
}
