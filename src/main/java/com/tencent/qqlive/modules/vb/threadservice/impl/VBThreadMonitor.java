/*
 * Default monitor that writes warnings through VBLogger when work is slow or backed up. Finished
 * tasks, and running tasks checked on a timer, are reported when their run time is above a
 * millisecond threshold, each with a trimmed stack trace. When a task is added and the work queue
 * is longer than a limit, the long-running executing tasks are logged and the limit doubles, so
 * the same backlog does not warn again on every addition.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import com.tencent.qqlive.modules.vb.threadservice.export.IVBRunnableInfo;
import com.tencent.qqlive.modules.vb.threadservice.export.IVBThreadMonitor;

import java.util.List;

/**
 * VB线程池监控
 * 以下三种情况进行调用：
 *     - 往工作队列中添加任务时
 *     - 工作完成时
 *     - 区别于以上两点，增加定时器，每分钟检查一次正在工作的线程
 *
 */
class VBThreadMonitor implements IVBThreadMonitor {

    private static final String TAG = "ThreadMonitor";

    /**
     * 正在执行的任务执行时间告警的阈值，默认单位：毫秒
     */
    private long mWarningExecutingTime;

    /**
     * 任务工作完成的执行时间告警的阈值，默认单位：毫秒
     */
    private long mWarningExecutedTime = 5000;

    /**
     * 工作队列积压的告警阈值，默认为CPU个数 * 2
     */
    private int mWarningQueueSize = Runtime.getRuntime().availableProcessors() * 2;

    /**
     * Both thresholds default to 5000 ms.
     */
    public VBThreadMonitor() {
        mWarningExecutingTime = 5000;
        mWarningExecutedTime = 5000;
    }

    public VBThreadMonitor(long warningExecutingTime, long warningExecutedTime) {
        mWarningExecutingTime = warningExecutingTime;
        mWarningExecutedTime = warningExecutedTime;
    }

    @Override
    public void onExecutedRunnable(IVBRunnableInfo runnableInfo) {
        long runTime = runnableInfo.getRunTime();
        // The comparison is strictly greater: with the default threshold, a task that runs exactly
        // 5000 ms is not logged.
        if (runTime > mWarningExecutedTime) {
            VBLogger.w(TAG, "executed runnable = " + runnableInfo.getRealTask().toString() + ", runtime = " + runTime + "ms");
            VBLogger.w(TAG, "stack : " + formatStackTrace(runnableInfo.getStacks()));
        }
    }

    @Override
    public void onExecutingRunnableWithTimer(List<IVBRunnableInfo> runnableInfoList) {
        for (IVBRunnableInfo runnableInfo :
                runnableInfoList) {
            long runTime = runnableInfo.getRunTime();
            if (runTime > mWarningExecutingTime) {
                VBLogger.w(TAG, "executing runnable = " + runnableInfo.getRealTask().toString() + ", runtime = " + runTime + "ms");
                VBLogger.w(TAG, "stack : " + formatStackTrace(runnableInfo.getStacks()));
            }
        }
    }

    @Override
    public void onQueueWhenAddRunnable(List<IVBRunnableInfo> executingList, List<IVBRunnableInfo> workQueue) {
        // With 8 processors the limit starts at 16, so a queue of 17 entries triggers the warning.
        int queueSize = workQueue.size();
        if (queueSize > mWarningQueueSize) {
            VBLogger.w(TAG, "work queue size (" + queueSize + ") is too long!");
            for (IVBRunnableInfo runnableInfo :
                    executingList) {
                long runTime = runnableInfo.getRunTime();
                if (runTime > mWarningExecutingTime) {
                    VBLogger.w(TAG, "executing runnable = " + runnableInfo.getRealTask().toString() + ", runtime = " + runTime + "ms");
                    VBLogger.w(TAG, "stack : " + formatStackTrace(runnableInfo.getStacks()));
                }
            }
            // Doubling means the next warning needs a queue longer than 32, then 64 (with 8
            // processors); the limit never shrinks back.
            mWarningQueueSize *= 2;
        }
    }

    private String formatStackTrace(StackTraceElement[] stackTraceElements) {
        StringBuilder sb = new StringBuilder();
        sb.append("\n");
        int i = 0;
        for (StackTraceElement element :
                stackTraceElements) {
            // A stack of four or fewer frames produces only a newline.
            if (i++ < 4) {  // 跳过前4层堆栈
                continue;
            }
            sb.append("    at ");
            sb.append(element.toString());
            sb.append("\n");
        }
        return sb.toString();
    }
}
