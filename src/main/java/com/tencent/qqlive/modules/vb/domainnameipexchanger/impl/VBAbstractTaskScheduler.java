/*
 * Runs HttpStateRunnable tasks on a Handler bound to a looper chosen by the subclass, keeping at
 * most one queued copy of each task.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.os.Handler;
import android.os.Looper;

abstract class VBAbstractTaskScheduler {

    private static String TAG;
    public Handler mH;

    public VBAbstractTaskScheduler() {
        // generateLooper and getTag run inside this constructor, before the subclass constructor
        // body, so they cannot use subclass fields.
        mH = new Handler(generateLooper());
        TAG = getTag();
    }

    public abstract String getTag();

    public abstract Looper generateLooper();

    public void post(HttpStateRunnable task) {
        // Only the caller whose compareAndSet moves the task's flag from false to true posts it;
        // removing the task first drops any delayed copy still queued.
        if (task.compareAndSet(false, true)) {
            mH.removeCallbacks(task);
            mH.post(task);
        } else{
            VBExchangerLog.i(TAG, "not post, task is running");
        }
    }

    public void postDelay(HttpStateRunnable task, int delay) {
        if (!task.isRunning()) {
            mH.removeCallbacks(task);
            mH.postDelayed(task,delay);
        } else {
            VBExchangerLog.i(TAG, "not post delay, task is running");
        }
    }

    public void remove(HttpStateRunnable task) {
        mH.removeCallbacks(task);
    }

    public void post(Runnable r) {
        mH.post(r);
    }
}
