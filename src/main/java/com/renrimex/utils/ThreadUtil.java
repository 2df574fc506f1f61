/*
 * Runs callbacks on the Android main thread through one shared Handler bound to the main Looper.
 * The Action overloads wrap their callback in a Runnable and pass it to the immediate runOnUI,
 * which either runs it at once or posts it.
 */
package com.renrimex.utils;

import android.os.Handler;
import android.os.Looper;

import com.renrimex.actions.Action;
import com.renrimex.actions.Action1;
import com.renrimex.actions.Action2;

public class ThreadUtil {

    private static Handler handler = new Handler(Looper.getMainLooper());

    public static boolean isUIThread() {
        // A thread counts as the UI thread when its id equals the main Looper thread's id.
        return Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
    }

    public static void runOnUI(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // On the main thread the callback runs synchronously and finishes before runOnUI returns;
        // from other threads it is queued and runs later.
        if (isUIThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public static void runOnUI(Runnable runnable, int delay) {
        if (runnable == null) {
            return;
        }
        // Always posts, even from the main thread, after delay milliseconds.
        handler.postDelayed(runnable, delay);
    }

    public static void runOnUI(final Action runnable) {
        if (runnable == null) {
            return;
        }
        runOnUI(new Runnable() {
            @Override
            public void run() {
                runnable.run();
            }
        });
    }

    /**
     * arg is captured when runOnUI is called and handed to the action when the posted Runnable
     * runs.
     */
    public static <T> void runOnUI(final Action1<T> runnable, final T arg) {
        if (runnable == null) {
            return;
        }
        runOnUI(new Runnable() {
            @Override
            public void run() {
                runnable.run(arg);
            }
        });
    }

    public static <T, T1> void runOnUI(final Action2<T, T1> runnable, final T arg, final T1 arg1) {
        if (runnable == null) {
            return;
        }
        runOnUI(new Runnable() {
            @Override
            public void run() {
                runnable.run(arg, arg1);
            }
        });
    }
}
