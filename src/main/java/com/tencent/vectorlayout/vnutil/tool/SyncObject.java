package com.tencent.vectorlayout.vnutil.tool;

/**
 * Holds one object that another thread sets later: pick() returns what is there now (null before
 * set), sync() waits until it has been set.
 */
public class SyncObject<T> {
    private T mObject;
    private boolean mSet;

    public synchronized void set(T object) {
        mObject = object;
        mSet = true;
        notifyAll();
    }

    public synchronized T pick() {
        return mObject;
    }

    public synchronized T sync() {
        boolean interrupted = false;
        while (!mSet) {
            try {
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return mObject;
    }
}
