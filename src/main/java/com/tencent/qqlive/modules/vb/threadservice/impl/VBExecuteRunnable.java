package com.tencent.qqlive.modules.vb.threadservice.impl;

import android.os.Process;

import com.tencent.qqlive.modules.vb.context.impl.TraceManager;
import com.tencent.qqlive.modules.vb.threadservice.export.IVBRunnableInfo;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;

/**
 * Wraps a submitted task so that a pool worker runs it at the pool's OS thread priority and under
 * a thread name taken from the pool, and reports back when it ends. The constructor wraps the task
 * through TraceManager. When monitoring is on, it also captures the submitting thread's stack. run
 * calls prepareRun, then the task, then completedRun in a finally block. Because of that order,
 * the start and end times are always recorded, and the callback fires even if the task throws.
 */
class VBExecuteRunnable implements Runnable, IVBRunnableInfo {

    private Runnable mRealTask;
    private StackTraceElement[] mStacks;
    private String mOriginalName;
    private String mPoolName;
    private VBThreadPriority mThreadPriority;
    private long mStartTime;
    private long mEndTime;
    private IVBExecuteCallback mExecuteCallback;

    public VBExecuteRunnable(Runnable task, String poolName, VBThreadPriority threadPriority, IVBExecuteCallback executeCallback, boolean isNeedMonitor) {
        mRealTask = TraceManager.getInstance().wrapRunnable(task);
        if (isNeedMonitor) {
            // The stack is captured on the submitting thread, so it shows where the task was
            // submitted, not where it runs.
            mStacks = Thread.currentThread().getStackTrace();
        }
        mPoolName = poolName;
        mThreadPriority = threadPriority;
        mExecuteCallback = executeCallback;
    }

    private void completedRun() {
        mEndTime = System.currentTimeMillis();
        // Puts back the name that prepareRun saved, so a reused worker thread does not keep this
        // task's name.
        Thread.currentThread().setName(mOriginalName);
        // Tells the owning pool that this worker slot is free again.
        mExecuteCallback.onFinnish(this);
    }

    private void prepareRun() {
        Process.setThreadPriority(mThreadPriority.getThreadPriority());
        mOriginalName = Thread.currentThread().getName();
        long threadId = Thread.currentThread().getId();
        // For example, pool "io" on thread id 42 gives the name "io-42".
        Thread.currentThread().setName(mPoolName + "-" + threadId);
        mStartTime = System.currentTimeMillis();
    }

    @Override
    public long getEndTime() {
        return mEndTime;
    }

    @Override
    public String getPoolName() {
        return mPoolName;
    }

    @Override
    public Runnable getRealTask() {
        return mRealTask;
    }

    @Override
    public long getRunTime() {
        // A finished task gives end minus start, for example start 1000 and end 1500 give 500. A
        // task still running gives the time elapsed so far. A task that has not started gives 0.
        if (mStartTime > 0 && mEndTime > mStartTime) {
            return mEndTime - mStartTime;
        } else if (mStartTime > 0) {
            return System.currentTimeMillis() - mStartTime;
        }
        return 0;
    }

    @Override
    public StackTraceElement[] getStacks() {
        return mStacks;
    }

    @Override
    public long getStartTime() {
        return mStartTime;
    }

    @Override
    public VBThreadPriority getThreadPriority() {
        return mThreadPriority;
    }

    @Override
    public void run() {

        prepareRun();

        try {
            mRealTask.run();
        } finally {
            completedRun();
        }
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    public void setRealTask(Runnable realTask) {
        mRealTask = realTask;
    }

    public void setStacks(StackTraceElement[] stacks) {
        mStacks = stacks;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }
}
