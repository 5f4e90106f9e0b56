/*
 * Drives callbacks on the main thread by having a HandlerTickTask repost itself through a
 * main-looper Handler every period, instead of using an executor. start converts the delays to
 * milliseconds and posts the first run. Each run posts the next one while the running flag is set,
 * then ticks every callback. pause cancels the pending post and resume posts one immediately. stop
 * unbinds the task, so any run still queued returns without reposting.
 */
package com.tencent.submarine.basic.basicapi.tick;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * UI线程消息定时器，用于定点轮询
 */
final class HandlerTick implements ITick {

    private volatile boolean isRunning;
    private CopyOnWriteArrayList<TickCallback> mCallbacks = new CopyOnWriteArrayList<>();

    private long mPeriod;
    private long mInitialDelay;

    private Handler mUIHandler;
    private HandlerTickTask mTickTask = new HandlerTickTask();

    public HandlerTick() {
        mUIHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public void pause() {
        isRunning = false;
        mUIHandler.removeCallbacks(mTickTask);
    }

    @Override
    public void register(TickCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void resume() {
        isRunning = true;
        mUIHandler.removeCallbacks(mTickTask);
        mUIHandler.post(mTickTask);
    }

    @Override
    public void start(long initialDelay, long period, TimeUnit unit) {
        // For example, start(2, 1, TimeUnit.SECONDS) stores 2000 and 1000 ms for postDelayed.
        this.mInitialDelay = unit.toMillis(initialDelay);
        this.mPeriod = unit.toMillis(period);
        mTickTask.bindTick(this);
        isRunning = true;
        // Removing any pending post first keeps a repeated start or resume from running two
        // self-reposting chains at once.
        mUIHandler.removeCallbacks(mTickTask);
        mUIHandler.postDelayed(mTickTask, mInitialDelay);
    }

    @Override
    public void stop() {
        mTickTask.unbindTick();
        isRunning = false;
        for (TickCallback tickCallback : mCallbacks) {
            tickCallback.onShutDown();
        }
        mCallbacks.clear();
        mUIHandler.removeCallbacks(mTickTask);
    }

    @Override
    public void unregister(TickCallback callback) {
        mCallbacks.remove(callback);
    }

    public static class HandlerTickTask implements Runnable {

        public HandlerTick mHandlerTick;

        public void bindTick(HandlerTick mHandlerTick) {
            this.mHandlerTick = mHandlerTick;
        }

        @Override
        public void run() {
            if (mHandlerTick == null) {
                return;
            }
            if (mHandlerTick.isRunning) {
                // The next tick is posted before the callbacks run, so the period is measured from
                // the start of this run, not from when the callbacks finish.
                mHandlerTick.mUIHandler.postDelayed(this, mHandlerTick.mPeriod);
                for (TickCallback tickCallback : mHandlerTick.mCallbacks) {
                    tickCallback.onTick();
                }
            }
        }

        public void unbindTick() {
            this.mHandlerTick = null;
        }
    }


}
