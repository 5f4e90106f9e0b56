package com.tencent.qqlive.modules.vb.threadservice.export;

import java.util.List;

/**
 * Watches the tasks of the thread pools: each finished task, the running tasks at each timer
 * tick, and the running and waiting tasks when a task is queued.
 */
public interface IVBThreadMonitor {
    void onExecutedRunnable(IVBRunnableInfo runnableInfo);

    void onExecutingRunnableWithTimer(List<IVBRunnableInfo> runnableInfoList);

    void onQueueWhenAddRunnable(List<IVBRunnableInfo> executingList, List<IVBRunnableInfo> workQueue);
}
