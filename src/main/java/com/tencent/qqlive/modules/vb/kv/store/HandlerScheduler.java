/*
 * Runs flush callbacks on a dedicated HandlerThread after a delay and coalesces requests. While a
 * flush is pending, further scheduleFlush calls are ignored, so the first request's delay wins.
 * Listeners are held weakly through WeakObservable.
 */
package com.tencent.qqlive.modules.vb.kv.store;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.List;

class HandlerScheduler extends WeakObservable<Flushable> implements DelayedScheduler {
    /**
     * Created lazily on the first scheduleFlush, on the looper of the thread started in the
     * constructor.
     */
    private volatile Handler handler;
    private HandlerThread handlerThread = new HandlerThread("VBThreadService-Handler-Thread");
    /**
     * Static, so every instance shares it; it guards the scheduled flag.
     */
    private static final Object lock = new Object();
    private volatile FlushRunnable flushTask = new FlushRunnable();

    @Override
    public void addFlushListener(Flushable flushListener) {
        addObserver(flushListener);
    }

    public HandlerScheduler() {
        handlerThread.start();
    }

    @Override
    public void scheduleFlush(long delayMillis) {
        synchronized (lock) {
            if (flushTask.scheduled) { // 调度去重
                return;
            }
            flushTask.scheduled = true;
        }
        if (handler == null) {
            handler = new Handler(handlerThread.getLooper());
        }
        handler.postDelayed(flushTask, delayMillis);
    }

    private void notifyListeners() {
        List<Flushable> observers = getObservers(); // 使用完Observable再通知Observer，避免死锁
        for (Flushable observer : observers) {
            observer.flush();
        }
    }

    class FlushRunnable implements Runnable {

        public volatile boolean scheduled;

        @Override
        public void run() {
            synchronized (lock) {
                // Clearing the flag before notifying lets a listener that reschedules, as
                // flushPending does, post a new run instead of being dropped as a duplicate.
                scheduled = false;
            }
            notifyListeners();
        }
    }
}
