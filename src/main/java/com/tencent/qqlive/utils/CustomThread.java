/*
 * Thread subclass that catches OutOfMemoryError both when the thread is started and while its
 * Runnable runs. It logs the error and passes the constructor's Runnable to an optional listener.
 * Other errors and exceptions pass through unchanged.
 */
package com.tencent.qqlive.utils;

import android.util.Log;

/**
 * OOM回调
 */
public class CustomThread extends Thread {
    public interface OnOomListener {
        void onOutOfMemory(Runnable task);
    }

    private OnOomListener oomListener;
    private Runnable task;

    public CustomThread(ThreadGroup group, Runnable runnable, String threadName, long stackSize, OnOomListener listener) {
        super(group, runnable, threadName, stackSize);
        oomListener = listener;
        // The runnable is kept so the listener receives exactly the task given to the constructor;
        // it may be null.
        task = runnable;
    }

    @Override
    public synchronized void start() {
        try {
            // An OutOfMemoryError thrown here means the thread did not start; the error is
            // swallowed after logging and notification, so callers see no exception.
            super.start();
        } catch (OutOfMemoryError e) {
            Log.e("CustomThread", Log.getStackTraceString(e));
            if (null != oomListener) {
                oomListener.onOutOfMemory(task);
            }
        }
    }

    @Override
    public void run() {
        try {
            super.run();
        } catch (OutOfMemoryError e) {
            Log.e("CustomThread", Log.getStackTraceString(e));
            if (null != oomListener) {
                oomListener.onOutOfMemory(task);
            }
        }
    }
}
