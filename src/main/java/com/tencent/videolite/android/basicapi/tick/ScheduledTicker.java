/*
 * Ticks listeners on one dedicated thread through scheduleAtFixedRate. Each start shuts down any
 * earlier executor and builds a new one, so a restart replaces the schedule. pause and resume only
 * toggle running: the schedule keeps firing but skips ticks while paused, and resume waits for the
 * next scheduled slot instead of ticking at once. stop calls onStop, clears listeners, detaches
 * the task and shuts the executor down.
 */
package com.tencent.videolite.android.basicapi.tick;

import com.tencent.videolite.android.basicapi.thread.SimpleThreadFactory;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

final class ScheduledTicker implements Ticker {

    private static AtomicInteger threadCounter = new AtomicInteger();

    private CopyOnWriteArrayList<TickListener> listeners;
    private ScheduledExecutorService executor;
    private ScheduledTickTask tickTask;

    private volatile boolean running;

    public ScheduledTicker() {
        listeners = new CopyOnWriteArrayList<>();
        tickTask = new ScheduledTickTask();
    }

    @Override
    public void addListener(TickListener tickListener) {
        listeners.add(tickListener);
    }

    @Override
    public void removeListener(TickListener tickListener) {
        listeners.remove(tickListener);
    }

    @Override
    public void start(long delay, long period, TimeUnit unit) {
        tickTask.attach(this);
        running = true;
        if (executor != null) {
            executor.shutdownNow();
        }
        executor = new ScheduledThreadPoolExecutor(1, new SimpleThreadFactory("ScheduledTick-Thread"));
        // A slow onTick delays later ticks but never overlaps them. A listener that throws ends
        // all later ticks, because the executor suppresses further runs after an exception. period
        // must be positive.
        executor.scheduleAtFixedRate(tickTask, delay, period, unit);
    }

    @Override
    public void pause() {
        running = false;
    }

    @Override
    public void resume() {
        running = true;
    }

    @Override
    public void stop() {
        tickTask.detach();
        running = false;
        for (TickListener listener : listeners) {
            listener.onStop();
        }
        listeners.clear();
        // shutdownNow interrupts a tick that is running and drops any scheduled run.
        executor.shutdownNow();
    }

    static class ScheduledTickTask implements Runnable {

        private ScheduledTicker ticker;

        void attach(ScheduledTicker ticker) {
            this.ticker = ticker;
        }

        void detach() {
            ticker = null;
        }

        @Override
        public void run() {
            if (ticker == null) return;
            if (ticker.running) {
                for (TickListener listener : ticker.listeners) {
                    listener.onTick();
                }
            }
        }
    }

}
