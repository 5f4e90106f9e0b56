package com.tencent.qqlive.modules.vb.threadservice.impl;

import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * 串行任务执行器，通过 ThreadProxy 逐个执行任务
 */
class VBSerialExecutor implements Executor {

    /**
     * Runs tasks for one key strictly one after another. execute queues a wrapper and starts the
     * chain only when nothing is active. Each wrapper schedules the next queued task in its
     * finally block. When the queue is empty, the listener is told that the key is done. Tasks run
     * through ThreadProxy.realExecute, so consecutive tasks may run on different threads.
     */
    private final ArrayDeque<Runnable> mCacheTasks;
    private ScheduleListener mScheduleListener;
    private ThreadProxy mThreadImpl;
    private Runnable mActiveRunnable;
    private String mKey;

    public VBSerialExecutor(String key, ScheduleListener scheduleListener, ThreadProxy threadImpl) {
        if (TextUtils.isEmpty(key) || scheduleListener == null || threadImpl == null) {
            throw new IllegalArgumentException("serialTask's key , scheduleListener and threadImpl must not be null");
        }
        mCacheTasks = new ArrayDeque<>();
        mKey = key;
        mScheduleListener = scheduleListener;
        mThreadImpl = threadImpl;
    }

    /**
     * 执行任务完毕，提交下一个任务
     */
    public synchronized void scheduleNext() {
        // A null mActiveRunnable means the executor is idle; execute checks it to decide whether
        // to start the chain.
        mActiveRunnable = mCacheTasks.poll();
        if (mActiveRunnable != null) {
            mThreadImpl.realExecute(mActiveRunnable);
        } else {
            // 没有待执行的任务，任务执行完毕。
            mScheduleListener.onTasksAllDone(mKey);
        }
    }

    public synchronized void execute(final Runnable serialTask) {
        mCacheTasks.offer(new Runnable() {
            @Override
            public void run() {
                // The shared volatile counter is read before the task runs and written after it
                // runs, including when the task throws.
                int r = barrier;
                try {
                    serialTask.run();
                } finally {
                    // Chains the next task only after this one finishes, so tasks for a key never
                    // overlap.
                    scheduleNext();
                    barrier = r + 1;
                }
            }
        });
        // While a task is active, its wrapper's finally block picks up the new task instead, so
        // two tasks never start at once.
        if (mActiveRunnable == null) {
            scheduleNext();
        }
    }

    public static volatile int barrier = 0;

    /**
     * 当前执行器的串行任务是否执行完毕的监听
     */
    public interface ScheduleListener {
        void onTasksAllDone(String key);
    }

    public interface ThreadProxy {
        void realExecute(Runnable runnable);
    }
}
