/*
 * Default MonitorListener, used when a MonitoredThreadPoolExecutor is given none, that logs slow
 * tasks through LogUtil. A running task over 5000 ms is reported with its submit-time stack on
 * each periodic check, and also when the queue grows too long. A finished task is reported on
 * completion if it took over 5000 ms. The queue limit starts at twice the processor count and
 * doubles after each overlong-queue warning.
 */
package com.tencent.qqlive.modules.vb.threadservice.executor;

import com.tencent.qqlive.modules.vb.threadservice.monitor.MonitorListener;
import com.tencent.qqlive.modules.vb.threadservice.monitor.MonitoredTask;

import java.util.List;
import java.util.concurrent.BlockingQueue;

class DefaultMonitorListener implements MonitorListener {

    /**
     * Example: with 4 processors the limit starts at 8; a queue of 9 logs a warning and raises the
     * limit to 16, so the next warning needs 17 queued tasks.
     */
    private int maxQueueSize = Runtime.getRuntime().availableProcessors() * 2;
    private long slowTaskThresholdMs = 5000;
    private long finishedTaskThresholdMs = 5000;

    public DefaultMonitorListener() {

    }

    @Override
    public void checkQueue(List<MonitoredTask> runningTasks, BlockingQueue<Runnable> workQueue) {

        // Only the waiting queue is measured; running tasks are examined just when the queue
        // exceeds the limit.
        int size = workQueue.size();
        if (size > maxQueueSize) {
            LogUtil.warn("ThreadMonitor", "work queue size (" + size + ") is too long!");

            for (MonitoredTask monitoredTask : runningTasks) {
                long duration = monitoredTask.getDuration();
                if (duration > slowTaskThresholdMs) {
                    LogUtil.warn("ThreadMonitor", "executing runnable = " + monitoredTask.getRunnable().toString() + ", runtime = " + duration + "ms");
                    LogUtil.warn("ThreadMonitor", "stack : " + formatStack(monitoredTask.getStackTrace()));
                }
            }

            maxQueueSize = maxQueueSize * 2;
        }
    }

    @Override
    public void onTaskFinished(MonitoredTask task) {
        long duration = task.getDuration();
        if (duration > finishedTaskThresholdMs) {
            LogUtil.warn("ThreadMonitor", "executed runnable = " + task.getRunnable().toString() + ", runtime = " + duration + "ms");
            LogUtil.warn("ThreadMonitor", "stack : " + formatStack(task.getStackTrace()));
        }
    }

    @Override
    public void checkRunningTasks(List<MonitoredTask> runningTasks) {
        for (MonitoredTask monitoredTask : runningTasks) {
            long duration = monitoredTask.getDuration();
            if (duration > slowTaskThresholdMs) {
                LogUtil.warn("ThreadMonitor", "executing runnable = " + monitoredTask.getRunnable().toString() + ", runtime = " + duration + "ms");
                LogUtil.warn("ThreadMonitor", "stack : " + formatStack(monitoredTask.getStackTrace()));
            }
        }
    }

    /**
     * Skips the first four elements of the trace and prints the rest one per line with an "at"
     * prefix. A 10-frame trace gives 6 lines; one of 4 frames or fewer gives just a newline.
     */
    private String formatStack(StackTraceElement[] stackTraceElements) {
        StringBuilder sb = new StringBuilder();
        sb.append("\n");
        int i = 0;
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            if (i++ < 4) {
                continue;
            }
            sb.append("    at ");
            sb.append(stackTraceElement.toString());
            sb.append("\n");
        }
        return sb.toString();
    }

}
