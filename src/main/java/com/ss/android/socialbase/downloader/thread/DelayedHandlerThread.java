/*
 * Wraps a HandlerThread so that tasks can be posted before its looper exists. Posts made while the
 * handler is still null are queued as PendingTask entries. When the looper is prepared, the
 * handler is created under the shared lock and the queue is drained onto it. Queued tasks run only
 * after start is called, and quit stops the looper thread.
 */
package com.ss.android.socialbase.downloader.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 包括handler,messageQueue,Looper的延迟线程
 */
public class DelayedHandlerThread {
    private LooperThread thread;

    private Handler handler;
    private Queue<PendingTask> pendingTasks = new ConcurrentLinkedQueue<>();
    /**
     * Serializes the handler null check in post with handler creation, so a task is either queued
     * before the handler is set or posted directly to it.
     */
    private Object lock = new Object();

    public DelayedHandlerThread(String name) {
        thread = new LooperThread(name);
    }

    public void quit() {
        thread.quit();
    }

    @HookClass(value = "android.os.HandlerThread",
            scope = Scope.ALL_SELF)
    @HookCaller("start")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker", "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver", "com.tencent.rfix+",
            "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+", "com.tencent.tbscommon+", "com.tencent.tbs+",
            "com.tencent.smtt+", "com.tencent.mtt+","com.tencent.xweb+"})
    public static void startHandlerThread(LooperThread target) {
        // ThreadHooker gets the first chance to start the thread; the thread is started through
        // startThread only when it returns false.
        if (!ThreadHooker.startHandlerThread(target)) {
            startThread(target);
        }
    }

    @HookClass(value = "java.lang.Thread",
            scope = Scope.ALL_SELF)
    @HookCaller("start")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker", "com.tencent.rfix+",
            "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void startThread(LooperThread target) {
        // Falls back to a plain Thread.start when the hook declines.
        if (!ThreadHooker.startThread(target)) {
            target.start();
        }
    }

    public void start() {
        startHandlerThread(thread);
    }

    public void post(Runnable task) {
        post(task, 0);
    }

    public void post(Runnable task, long delayMs) {
        // The unsynchronized check is a fast path. The re-check under the lock ensures that any
        // task queued here is already in the queue when onLooperPrepared drains it, because the
        // handler is assigned under the same lock before draining.
        if (handler == null) {
            synchronized (lock) {
                if (handler == null) {
                    // The delay counts from when the task is finally posted, so a 500 ms task
                    // queued before start runs 500 ms after the looper is ready.
                    pendingTasks.add(new PendingTask(task, delayMs));
                    return;
                }
            }
        }
        handler.postDelayed(task, delayMs);
    }

    public class LooperThread extends HandlerThread {

        public LooperThread(String name) {
            super(name);
        }

        @Override
        public void onLooperPrepared() {
            super.onLooperPrepared();
            Looper myLooper = getLooper();
            synchronized (lock) {
                handler = new Handler(myLooper);
            }
            // Draining happens outside the lock, so posts arriving now go straight to the handler
            // and may interleave with the queued ones.
            while (!pendingTasks.isEmpty()) {
                PendingTask task = pendingTasks.poll();
                if (task != null) {
                    handler.postDelayed(task.runnable, task.delay);
                }
            }
        }
    }

    public class PendingTask {
        public Runnable runnable;
        public long delay;

        public PendingTask(Runnable runnable, long delay) {
            super();
            this.runnable = runnable;
            this.delay = delay;
        }
    }

}
