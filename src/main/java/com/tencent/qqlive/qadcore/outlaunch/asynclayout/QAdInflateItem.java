/*
 * Holds one layout's async inflation state, which the UI thread and the worker share: the layout
 * ID, an optional preset parent, the resulting view, and the latch a waiter blocks on.
 */
package com.tencent.qqlive.qadcore.outlaunch.asynclayout;

import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.CountDownLatch;

public class QAdInflateItem {
    public int layoutResId;
    public View inflatedView;
    public ViewGroup parentView;
    public CountDownLatch countDownLatch;
    /**
     * Stays 0 until setCountDownLatch sets the real wait time when the item is queued.
     */
    public long waitTimeMs = 0;
    /**
     * Both flags are read and written from both threads through the synchronized accessors below;
     * the public fields have no such guard.
     */
    private boolean mCancelled;
    private boolean mInflating;

    public QAdInflateItem(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public QAdInflateItem(int layoutResId, ViewGroup parentView) {
        this.layoutResId = layoutResId;
        this.parentView = parentView;
    }

    public synchronized boolean isCancelled() {
        return mCancelled;
    }

    public synchronized boolean isInflating() {
        return mInflating;
    }

    public synchronized void setCancelled(boolean cancelled) {
        this.mCancelled = cancelled;
    }

    public void setCountDownLatch(CountDownLatch countDownLatch, long waitTimeMs) {
        this.countDownLatch = countDownLatch;
        this.waitTimeMs = waitTimeMs;
    }

    public synchronized void setInflating(boolean inflating) {
        this.mInflating = inflating;
    }


}
