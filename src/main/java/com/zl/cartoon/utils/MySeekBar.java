/*
 * A custom View that draws a two-coloured track with a round thumb. Progress between progressMin
 * and progressMax maps linearly onto the track between the thumb-radius insets. The chainable
 * setters change state and call invalidate to redraw. onTouchEvent turns the touch x back into a
 * progress value and reports only changes. onMeasure asks for the thumb's diameter plus padding as
 * the height.
 */
package com.zl.cartoon.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renrimex.actions.Action1;

/**
 * Horizontal seek bar: the track left of the thumb in one colour, the rest in grey, and a round
 * thumb. Dragging or tapping moves the thumb and reports the progress to onProgressChanged.
 */
public class MySeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Display density, read once, turns every dp size into pixels.
     */
    private final float density;

    private int thumbColor = 0xFFFFFFFF;
    private int trackLeftColor = 0xFF999999;
    private int trackRightColor = 0xFFE5E5E5;
    /**
     * Sizes in dp.
     */
    private int trackLeftHeight = 4;
    private int trackRightHeight = 4;
    private int thumbRadius = 10;
    private int progressMin = 0;
    private int progressMax = 100;
    private int progress = 0;
    /**
     * Needs to be set before the user touches the bar, because onTouchEvent calls it directly.
     */
    private Action1<Integer> onProgressChanged;

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public MySeekBar setThumbColorDefault(int argb) {
        thumbColor = argb;
        invalidate();
        return this;
    }

    /**
     * Sets the progress without calling onProgressChanged.
     */
    public MySeekBar setProgressDefault(int progress) {
        // The value is stored as given without clamping, and onDraw maps it onto the track from
        // it.
        this.progress = progress;
        invalidate();
        return this;
    }

    public MySeekBar setTrackLeftColor(int argb) {
        trackLeftColor = argb;
        invalidate();
        return this;
    }

    public MySeekBar setTrackLeftHeight(int dp) {
        trackLeftHeight = dp;
        invalidate();
        return this;
    }

    public MySeekBar setTrackRightHeight(int dp) {
        trackRightHeight = dp;
        invalidate();
        return this;
    }

    public MySeekBar setProgressMin(int min) {
        progressMin = min;
        invalidate();
        return this;
    }

    /**
     * min and max need to differ, because onDraw divides by max - min.
     */
    public MySeekBar setProgressMax(int max) {
        progressMax = max;
        invalidate();
        return this;
    }

    public MySeekBar setOnProgressChanged(Action1<Integer> onProgressChanged) {
        this.onProgressChanged = onProgressChanged;
        return this;
    }

    private float trackStart() {
        // The track is inset by the thumb radius at both ends, so the thumb stays inside the view
        // at the minimum and the maximum.
        return getPaddingLeft() + thumbRadius * density;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is the thumb's diameter plus vertical padding: 10 dp at density 2 is
        // 40 px plus padding. resolveSize keeps it within the parent's limits.
        int height = (int) (2 * thumbRadius * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = trackStart();
        float end = trackEnd();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Progress 25 in 0..100 gives a ratio of 0.25; with start 20 and end 220, the thumb sits
        // at 70.
        float ratio = (progress - progressMin) / (float) (progressMax - progressMin);
        float thumbX = start + (end - start) * ratio;

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(trackRightColor);
        paint.setStrokeWidth(trackRightHeight * density);
        // The right part is drawn first, so the left part, with its round cap, lies on top where
        // the two meet at the thumb.
        canvas.drawLine(thumbX, centerY, end, centerY, paint);
        paint.setColor(trackLeftColor);
        paint.setStrokeWidth(trackLeftHeight * density);
        canvas.drawLine(start, centerY, thumbX, centerY, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(thumbColor);
        // The thumb is drawn last so it covers the ends of both track parts.
        canvas.drawCircle(thumbX, centerY, thumbRadius * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the gesture once a touch starts, so
                // horizontal drags stay with the bar.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float start = trackStart();
                float end = trackEnd();
                // Guards against a track of zero or negative length, as before layout, where the
                // division would be by zero or less.
                float ratio = end > start ? (event.getX() - start) / (end - start) : 0;
                ratio = Math.max(0, Math.min(1, ratio));
                // An x of 120 with start 20 and end 220 gives a ratio of 0.5 and progress 50 in
                // 0..100. A touch past either end clamps to the minimum or the maximum.
                int newProgress = progressMin + Math.round(ratio * (progressMax - progressMin));
                // Only a changed value is redrawn and reported, so small moves within one step do
                // not repeat the callback.
                if (newProgress != progress) {
                    progress = newProgress;
                    invalidate();
                    onProgressChanged.run(progress);
                }
                return true;
            default:
                // Other actions, such as ACTION_CANCEL, are consumed too but change nothing.
                return true;
        }
    }
}
