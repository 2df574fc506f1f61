/*
 * A SwipeRefreshLayout that does not intercept mainly horizontal drags, so children can take
 * sideways swipes.
 */
package com.zl.cartoon.control.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class RefreshLayout extends SwipeRefreshLayout {

/**
 * Down position, plus a flag that latches once horizontal travel reaches 100 px, so the gesture is
 * never intercepted afterward.
 */
float lastx=0,lasty=0;
        boolean ismovepic=false;
        public RefreshLayout(@NonNull Context context) {
        super(context);
        }

@Override
public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
        lastx=ev.getX();
        lasty=ev.getY();
        ismovepic=false;

        return super.onInterceptTouchEvent(ev);
        }
        MotionEventCompat.getActionMasked(ev);
        // Distance is measured from the down point: dx 120 and dy 40 sets the flag and skips
        // interception.
        int tempx=(int)Math.abs(ev.getX()-lastx);
        int tempy=(int)Math.abs(ev.getY()-lasty);
        if(tempx>tempy){
        if(tempx>=100)
        ismovepic=true;
        return false;
        }else{
        if(ismovepic)
        return false;
        return super.onInterceptTouchEvent(ev);
        }
        }

public RefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        }
        }
