/*
 * Ticks listeners on the main thread by reposting one Runnable through a main-looper Handler,
 * first after the start delay and then once each period. Because the task reposts itself before
 * notifying, the period is measured from the start of each tick. pause removes the pending post,
 * and resume ticks at once. stop calls onStop, clears listeners and detaches the task, so any
 * stray post does nothing.
 */
package com.tencent.videolite.android.basicapi.tick;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

final class HandlerTicker implements Ticker {

    private CopyOnWriteArrayList<TickListener> listeners = new CopyOnWriteArrayList<>();
    private Handler handler = new Handler(Looper.getMainLooper());
    private HandlerTickTask tickTask = new HandlerTickTask();

    private long delayMillis;
    private long periodMillis;

    private volatile boolean running;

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
        delayMillis = unit.toMillis(delay);
        periodMillis = unit.toMillis(period);
        tickTask.attach(this);
        running = true;
        // Removing first keeps a restart from leaving two chains of posts. Unit conversion
        // truncates, so 1500 microseconds becomes 1 ms.
        handler.removeCallbacks(tickTask);
        handler.postDelayed(tickTask, delayMillis);
    }

    @Override
    public void pause() {
        running = false;
        handler.removeCallbacks(tickTask);
    }

    @Override
    public void resume() {
        running = true;
        // Same removal as start, so repeated resume calls do not stack up posts.
        handler.removeCallbacks(tickTask);
        handler.post(tickTask);
    }

    @Override
    public void stop() {
        tickTask.detach();
        running = false;
        for (TickListener listener : listeners) {
            listener.onStop();
        }
        listeners.clear();
        handler.removeCallbacks(tickTask);
    }

    static class HandlerTickTask implements Runnable {

        HandlerTicker ticker;

        void attach(HandlerTicker ticker) {
            this.ticker = ticker;
        }

        void detach() {
            ticker = null;
        }

        @Override
        public void run() {
            if (ticker == null)
                return;
            if (ticker.running) {
                // Because it reposts before onTick, a listener that calls pause or stop still
                // cancels the next tick, since removeCallbacks finds the new post.
                ticker.handler.postDelayed(this, ticker.periodMillis);
                for (TickListener listener : ticker.listeners) {
                    listener.onTick();
                }
            }
        }
    }
}
