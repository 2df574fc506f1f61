/*
 * A list view that takes over the touch stream when a move is at least as horizontal as it is
 * vertical.
 */
package com.renrimex.ui.control;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollListView extends EditColorListView
{
	private float lastX;
	private float lastY;
	
	public ScrollListView(Context context , @Nullable AttributeSet attrs)
	{
		super(context , attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		boolean intercept = super.onInterceptTouchEvent(ev);
        switch (ev.getAction())
        {  
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                break;  
            case MotionEvent.ACTION_MOVE:
            	float deltaX = Math.abs(ev.getX() - lastX);
            	float deltaY = Math.abs(ev.getY() - lastY);
            	// Deltas are measured from the down point. For example, a down at (10,10) and a
            	// move to (30,20) give deltaX 20 >= deltaY 10, so this view intercepts and asks
            	// its parents not to. A move with zero horizontal travel never intercepts.
            	if ( deltaX > 0 && deltaX >= deltaY )
            	{
            		requestDisallowInterceptTouchEvent(true);
            		intercept = true;
            	}
                break;
            case MotionEvent.ACTION_UP:  
                // Lifting the finger always ends interception.
                intercept = false;
                break;  
        }  
        return intercept;  
	}

}
