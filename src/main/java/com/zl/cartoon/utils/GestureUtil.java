package com.zl.cartoon.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.renrimex.actions.Action1;

public class GestureUtil {
    public static final int TAP = 0;
    public static final int LONG_PRESS = 2;

    /**
     * Reports a tap as 0 and a long press as 2 (the codes UIMapping uses). A touch that moves
     * further than the touch slop, e.g. a swipe on a list row, reports neither.
     */
    public static void attachGesture(View view, final Action1<Integer> action) {
        final int touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        final boolean[] moved = new boolean[1];
        final float[] down = new float[2];
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        moved[0] = false;
                        down[0] = event.getRawX();
                        down[1] = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!moved[0] && (Math.abs(event.getRawX() - down[0]) > touchSlop
                                || Math.abs(event.getRawY() - down[1]) > touchSlop)) {
                            moved[0] = true;
                            v.cancelLongPress();
                        }
                        break;
                }
                // The view still handles the touch, so click and long click follow as usual.
                return false;
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!moved[0]) {
                    action.run(TAP);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (moved[0]) {
                    return false;
                }
                action.run(LONG_PRESS);
                return true;
            }
        });
    }
}
