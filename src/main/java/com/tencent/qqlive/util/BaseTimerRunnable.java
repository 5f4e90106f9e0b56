package com.tencent.qqlive.util;

/**
 * A timer that runs on the thread that runs it: doPreparation once, then doRepeatedWork every
 * period() milliseconds until stop() is called (from the work itself or another thread).
 */
public abstract class BaseTimerRunnable implements Runnable {

    private volatile boolean mIsRunning;
    private volatile boolean mIsStopped;

    public abstract void doPreparation();

    public abstract void doRepeatedWork();

    /**
     * Milliseconds between two runs of doRepeatedWork; one second unless a subclass sets another.
     */
    public int period() {
        return 1000;
    }

    @Override
    public void run() {
        mIsStopped = false;
        mIsRunning = true;
        try {
            doPreparation();
            while (!mIsStopped) {
                doRepeatedWork();
                if (mIsStopped) {
                    break;
                }
                Thread.sleep(period());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            mIsRunning = false;
        }
    }

    public void stop() {
        mIsStopped = true;
    }

    public boolean isRunning() {
        return mIsRunning && !mIsStopped;
    }
}
