package com.zl.cartoon.utils;

import android.view.View;

import com.renrimex.actions.Action1;

public class GestureUtil {

    /**
     * Reports a tap as 0 and a long press as 2 (the codes UIMapping uses).
     */
    public static void attachGesture(View view, final Action1<Integer> action) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.run(0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                action.run(2);
                return true;
            }
        });
    }
}
