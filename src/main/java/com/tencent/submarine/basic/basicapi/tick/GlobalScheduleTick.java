/*
 * Runs one process-wide fixed-rate timer. start creates a single-thread scheduled executor that
 * repeatedly runs the GlobalScheduleTask, which reads the outer tick's running flag and callback
 * list and calls onTick on each callback. pause and resume only flip the volatile flag, so the
 * executor keeps firing and the task just returns while paused. stop unbinds the task, notifies
 * and drops every callback, then shuts the executor down. start therefore has to have run before
 * stop.
 */
package com.tencent.submarine.basic.basicapi.tick;

import com.tencent.submarine.basic.injector.struct.Singleton;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 全局定时器，用于全局定时任务
 */
class GlobalScheduleTick implements ITick {

    private volatile boolean isRunning;
    /**
     * Copy-on-write list: the task iterates a snapshot, so callbacks may register or unregister
     * from inside onTick without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<TickCallback> mCallbacks = new CopyOnWriteArrayList<>();

    private ScheduledExecutorService mExecutorService;

    private GlobalScheduleTask mScheduleTask = new GlobalScheduleTask();

    private static final Singleton<GlobalScheduleTick> sInstance = new Singleton<GlobalScheduleTick>() {
        @Override
        public GlobalScheduleTick create(Object... params) {
            return new GlobalScheduleTick();
        }
    };

    public static GlobalScheduleTick getInstance() {
        return sInstance.get();
    }

    public GlobalScheduleTick() {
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
        mExecutorService = new ScheduledThreadPoolExecutor(1);
        mExecutorService.scheduleAtFixedRate(mScheduleTask, initialDelay, period, unit);
    }

    @Override
    public void stop() {
        // Unbinding first makes any later run return at its null check, even one already queued
        // before shutdownNow takes effect.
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

    public static class GlobalScheduleTask implements Runnable {

        private GlobalScheduleTick mScheduledTick;

        public void bindTick(GlobalScheduleTick scheduledTick) {
            this.mScheduledTick = scheduledTick;
        }

        @Override
        public void run() {
            if (mScheduledTick == null) {
                return;
            }
            // While paused the executor still fires at the fixed rate. Ticks are skipped, not
            // delayed, so after resume the next scheduled slot ticks as usual.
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
