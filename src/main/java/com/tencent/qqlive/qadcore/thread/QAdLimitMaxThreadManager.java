/*
 * Caps how many submitted runnables run at once. Each one is wrapped, queued, and started on the
 * shared IO or task pool only while fewer than the maximum are running. mRunningCount is guarded
 * by mLock, and each finished task decrements it and pulls the next queued task. For example, with
 * a maximum of 2, three quick execute calls start two tasks and leave one queued until either
 * finishes.
 */
package com.tencent.qqlive.qadcore.thread;

import com.tencent.qqlive.qadutils.QAdLog;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 异步任务控制器
 * 设置最大并发线程个数，若正在运行的个数的任务，检测当前任务是否完成后，才会执行最新添加的任务
 */
public class QAdLimitMaxThreadManager {

    private String mTag = "QAdLimitMaxThreadManager";
    private boolean mUseIoExecute = true; // 是否使用ioExecute()作线程模型，默认为true
    private int mMaxThreadCount = 1; // 最大并发线程个数，默认为1个。
    private int mRunningCount = 0; // 当前运行的线程个数
    private final ConcurrentLinkedQueue<Runnable> mTaskQueue = new ConcurrentLinkedQueue<>(); // 待执行的任务队列
    private final Byte[] mLock = new Byte[0]; // 同步锁

    // 场景名，拼接到日志tag中，用于区分各个不同场景
    private String mSceneName;

    public QAdLimitMaxThreadManager() {
    }

    public QAdLimitMaxThreadManager(int maxThreadCount) {
        mMaxThreadCount = maxThreadCount;
    }

    public QAdLimitMaxThreadManager(int maxThreadCount, String sceneName) {
        mMaxThreadCount = maxThreadCount;
        mSceneName = sceneName;
        mTag = mTag + "_" + mSceneName;
    }

    public QAdLimitMaxThreadManager(int maxThreadCount, boolean useIoExecute) {
        mMaxThreadCount = maxThreadCount;
        mUseIoExecute = useIoExecute;
    }

    /**
     * 任务排队执行
     */
    private void checkExecute() {
        synchronized (mLock) {
            QAdLog.d(mTag, "checkExecute() before mRunningCount: " + mRunningCount);
            // Starts at most one task per call, and each finished task triggers another call, so
            // the queue drains one slot at a time; with a maximum of zero or less nothing ever
            // starts.
            if (mRunningCount < mMaxThreadCount) {
                final Runnable runnable = mTaskQueue.poll();
                if (runnable != null) {
                    realExecute(runnable);
                    // The count is raised inside the lock, so a fast task's decrement in
                    // onTaskFinish waits until this block exits.
                    mRunningCount++;
                    QAdLog.d(mTag, "checkExecute() after mRunningCount: " + mRunningCount);

                }
            }
        }
    }

    private void offerTask(Runnable runnable) {
        mTaskQueue.offer(runnable);
    }

    private void onTaskFinish() {
        synchronized (mLock) {
            if (mRunningCount > 0) {
                mRunningCount--;
                QAdLog.d(mTag, "onTaskFinish() mRunningCount: " + mRunningCount);
            }
        }
        // Called outside the lock; checkExecute takes the lock itself.
        checkExecute();
    }

    /**
     * 实际去执行runnable
     */
    private void realExecute(Runnable runnable) {
        if (mUseIoExecute) {
            QAdThreadManager.INSTANCE.execIo(runnable);
        } else {
            QAdThreadManager.INSTANCE.execTask(runnable);
        }
    }

    /**
     * 对外的执行方法，将待执行的runnable放入队列中执行
     */
    public void execute(final Runnable runnable) {
        final Runnable wrapRunnable = () -> {
            try {
                runnable.run();
            } finally {
                onTaskFinish();
            }
        };
        offerTask(wrapRunnable);
        checkExecute();
    }

    /**
     * 对外的延迟执行方法，将待执行的runnable放入队列中执行
     */
    public void executeDelay(final Runnable runnable, long delayMs) {
        // 先延迟，再将runnable加入任务队列中
        QAdThreadManager.INSTANCE.execIoDelay(() -> execute(runnable), delayMs);
    }
}
