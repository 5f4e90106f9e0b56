/*
 * Runs one task repeatedly on the main thread at a configurable interval that is raised to a
 * minimum. start stores the task, minimum and tick listener, then sets the interval. Every change
 * goes through reschedule, which cancels the pending run, reports the effective interval to the
 * listener and posts a new run that reposts itself.
 */
package com.tencent.qqlive.abconfig.store;

import android.os.Handler;
import android.os.Looper;

public class IntervalScheduler {

    /**
     * Starting at -1 makes the first setInterval with any non-negative value count as a change and
     * reschedule.
     */
    private static long intervalMs = -1;

    private static long minIntervalMs = -1;

    private static Handler handler = new Handler(Looper.getMainLooper());

    private static TickListener listener = new TickListener();

    private static Runnable task;

    private static Runnable pendingTask;

    public static void start(Runnable runner, TickListener tickListener, long intervalMs, long minIntervalMs) {
        task = runner;
        IntervalScheduler.minIntervalMs = minIntervalMs;

        if (tickListener != null) {
            listener = tickListener;
        }

        setInterval(intervalMs);
    }

    public static void setInterval(long millis) {
        if (IntervalScheduler.intervalMs != millis) {
            IntervalScheduler.intervalMs = millis;
            reschedule();
        }
    }

    private static void reschedule() {
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
            pendingTask = null;
        }

        // Zero or negative intervals stop the loop: the old run has already been removed and
        // nothing new is posted.
        if (intervalMs <= 0) {
            listener.onTick(intervalMs);
            return;
        }
        if (intervalMs < minIntervalMs) {
            // The raised value is stored; e.g. 60000 with a 1800000 minimum becomes 1800000, so a
            // later setInterval(60000) counts as a change and reschedules again.
            intervalMs = minIntervalMs;
        }

        listener.onTick(intervalMs);

        pendingTask = new Runnable() {
            @Override
            public void run() {
                if (task != null) {
                    task.run();
                }

                // Reposts the same object, so pendingTask keeps pointing at the live callback that
                // removeCallbacks cancels.
                handler.postDelayed(this, intervalMs);
            }
        };

        handler.postDelayed(pendingTask, intervalMs);
    }

    public static class TickListener {
        public void onTick(long ms) {}
    }
}
