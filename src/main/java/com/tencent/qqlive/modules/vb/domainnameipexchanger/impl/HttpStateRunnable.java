package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A request task that carries its running flag, so the schedulers post it only once at a time.
 * The flag is set when the task is posted and cleared by the task when its run ends.
 */
abstract class HttpStateRunnable implements Runnable {

    private final AtomicBoolean mRunning = new AtomicBoolean(false);

    public boolean compareAndSet(boolean expect, boolean update) {
        return mRunning.compareAndSet(expect, update);
    }

    public boolean isRunning() {
        return mRunning.get();
    }

    public void setRunning(boolean running) {
        mRunning.set(running);
    }
}
