/*
 * Runs a task once or repeatedly after an initial delay, driving the schedule from a loop on a
 * cached thread pool. The task runs on that loop thread, on a new pool thread, or on the main
 * thread. The wrapped task holds the Timer monitor and calls notifyAll when done, so a waiting
 * loop resumes. stop only sets a flag, which the loop reads after each dispatch and each sleep.
 */
package com.renrimex.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Timer {

    private Handler handler;
    private Runnable runnable;
    private ExecutorService executor = Executors.newCachedThreadPool();
    private boolean needWait = true;
    private boolean runOnUIThread = false;
    private volatile boolean stop = true;

    public Timer(final Runnable runnable, boolean runOnUI, final boolean needWait) {
        this.runOnUIThread = runOnUI;
        this.needWait = needWait;
        // The wrapper locks the Timer and notifies in finally, so a loop blocked in wait resumes
        // even if the task throws.
        this.runnable = new Runnable() {
            @Override
            public void run() {
                synchronized (Timer.this) {
                    try {
                        runnable.run();
                    } finally {
                        Timer.this.notifyAll();
                    }
                }
            }
        };
        if (runOnUI) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * delay and time are milliseconds; a time of zero or less means a single run.
     */
    public static Timer start(int delay, int time, Runnable runnable, boolean runOnUI, boolean needWait) {
        Timer timer = new Timer(runnable, runOnUI, needWait);
        timer.start(delay, time);
        return timer;
    }

    public synchronized void stop() {
        stop = true;
    }

    public static Timer start(int delay, Runnable runnable, boolean runOnUI) {
        Timer timer = new Timer(runnable, runOnUI, false);
        timer.start(delay);
        return timer;
    }

    public void start(long delay) {
        // A period of -1 makes the loop return after the first run.
        start(delay, -1);
    }

    /**
     * Each call submits a separate loop; all loops share the one stop flag.
     */
    public synchronized void start(final long delay, final long time) {

        stop = false;
        executor.submit(new Runnable() {
            @Override
            public void run() {

                try {
                    if (delay > 0) {
                        Thread.sleep(delay);
                    }
                    do {
                        if (runOnUIThread) {
                            synchronized (Timer.this) {
                                // The monitor is held while posting, and the posted wrapper needs
                                // the same monitor, so its notifyAll cannot fire before wait
                                // releases the lock.
                                handler.post(Timer.this.runnable);
                                if (needWait) {
                                    Timer.this.wait();
                                }
                            }
                        } else if (needWait) {
                            // Runs inline on the loop thread, so the next period starts only after
                            // this run ends.
                            Timer.this.runnable.run();
                        } else {
                            // Dispatched without waiting, so runs can overlap when the task takes
                            // longer than the period.
                            executor.submit(Timer.this.runnable);
                        }
                        // stop is read only after dispatch, so stopping during the initial delay
                        // still lets one run happen.
                        if (stop) {
                            return;
                        }
                        // A positive time sleeps between runs, zero repeats with no pause until
                        // stopped, and a negative time ends after one run.
                        if (time > 0) {
                            Thread.sleep(time);
                            if (stop) {
                                return;
                            }
                        } else if (time < 0) {
                            return;
                        }
                    }
                    while (true);
                } catch (Exception e) {
                    // An interruption of sleep or wait lands here and ends the loop.
                    e.printStackTrace();
                }
            }
        });
    }
}
