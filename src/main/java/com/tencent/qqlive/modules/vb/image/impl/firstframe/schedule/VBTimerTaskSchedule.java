/*
 * Single-slot delay timer on the main thread: doTaskDelay cancels any pending run and posts the
 * task again mDelay milliseconds later, so repeated calls restart the countdown and the task runs
 * once after the last call. After release, the pending run is removed and any later run skips the
 * task.
 */
package com.tencent.qqlive.modules.vb.image.impl.firstframe.schedule;

import android.os.Handler;
import android.os.Looper;

public class VBTimerTaskSchedule {

    private Handler mHandler ;

    private Runnable timerRunnable;

    private long mDelay;

    private boolean isReleased = false;

    public interface Task {
        void doTask();
    }

    public VBTimerTaskSchedule(long delay, Task task) {
        mHandler = new Handler(Looper.getMainLooper());
        mDelay = delay;
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                if (task != null && !isReleased) {
                    task.doTask();
                }
            }
        };
    }

    public void doTaskDelay() {
        mHandler.removeCallbacks(timerRunnable);
        mHandler.postDelayed(timerRunnable, mDelay);
    }

    public void release() {
        isReleased = true;
        mHandler.removeCallbacks(timerRunnable);
    }
}
