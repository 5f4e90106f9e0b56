/*
 * Gives each caller its own background timer. start builds a one-thread scheduled executor whose
 * thread comes from a SimpleThreadFactory given the name ScheduledTick-Thread, and schedules the
 * ScheduleTask at a fixed rate. The task checks its binding and the volatile running flag, then
 * calls onTick for each registered callback on that thread. pause and resume only toggle the flag,
 * so runs keep firing and return early while paused. stop unbinds the task, calls onShutDown on
 * each callback, clears the list and interrupts the executor, which requires start to have created
 * it.
 */
package com.tencent.submarine.basic.basicapi.tick;

import com.tencent.submarine.basic.basicapi.thread.SimpleThreadFactory;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 异步线程消息定时器，用于定点轮询
 */
final class ScheduledTick implements ITick {

    private volatile boolean isRunning;
    /**
     * Iteration walks a snapshot, so register and unregister are allowed from inside onTick.
     */
    private CopyOnWriteArrayList<TickCallback> mCallbacks = new CopyOnWriteArrayList<>();

    private ScheduledExecutorService mExecutorService;

    private ScheduleTask mScheduleTask = new ScheduleTask();

    public ScheduledTick() {
    }

    @Override
    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public void pause() {
        isRunning = false;
    }

    @Override
    public void register(TickCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void resume() {
        isRunning = true;
    }

    @Override
    public void start(long initialDelay, long period, TimeUnit unit) {
        mScheduleTask.bindTick(this);
        isRunning = true;
        mExecutorService = new ScheduledThreadPoolExecutor(1, new SimpleThreadFactory("ScheduledTick-Thread"));
        mExecutorService.scheduleAtFixedRate(mScheduleTask, initialDelay, period, unit);
    }

    @Override
    public void stop() {
        // Unbound first so that a run already queued sees null and returns, rather than ticking
        // callbacks that are being shut down.
        mScheduleTask.unbindTick();
        isRunning = false;
        for (TickCallback tickCallback : mCallbacks) {
            tickCallback.onShutDown();
        }
        mCallbacks.clear();
        mExecutorService.shutdownNow();
    }

    @Override
    public void unregister(TickCallback callback) {
        mCallbacks.remove(callback);
    }

    public static class ScheduleTask implements Runnable {
        private ScheduledTick mScheduledTick;

        public void bindTick(ScheduledTick scheduledTick) {
            this.mScheduledTick = scheduledTick;
        }

        @Override
        public void run() {
            if (mScheduledTick == null) {
                return;
            }
            if (!mScheduledTick.isRunning) {
                return;
            }
            for (TickCallback tickCallback : mScheduledTick.mCallbacks) {
                try {
                    tickCallback.onTick();
                } catch (RuntimeException e) {
                    // keep the fixed-rate task alive and tick the remaining callbacks
                }
            }
        }
        public void unbindTick() {
            this.mScheduledTick = null;
        }
    }
}
