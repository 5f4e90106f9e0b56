/*
 * Wraps a Runnable to time it and track it while it runs. It captures the constructing thread's
 * stack so that slow tasks can be traced to where they were submitted. While running, it sits in
 * the shared runningTasks list. In the finally block it records the end time, leaves the list and
 * notifies the listener, even if the task throws.
 */
package com.tencent.qqlive.modules.vb.threadservice.monitor;

import java.util.List;

public class MonitoredTask implements Runnable {
    private long startTime;
    private long endTime;

    private List<MonitoredTask> runningTasks;
    private Runnable runnable;
    private StackTraceElement[] stackTrace;
    private MonitorListener listener;

    public MonitoredTask(Runnable runnable, List<MonitoredTask> runningTasks, MonitorListener listener) {
        this.runnable = runnable;
        this.stackTrace = Thread.currentThread().getStackTrace();
        this.runningTasks = runningTasks;
        this.listener = listener;
    }

    @Override
    public void run() {
        startTime = System.currentTimeMillis();
        runningTasks.add(this);
        try {
            runnable.run();
        } finally {
            endTime = System.currentTimeMillis();
            runningTasks.remove(this);
            listener.onTaskFinished(this);
        }
    }

    public Runnable getRunnable() {
        return runnable;
    }

    public StackTraceElement[] getStackTrace() {
        return stackTrace;
    }

    /**
     * Not yet started gives 0, running gives the time elapsed so far, and finished gives end minus
     * start; for example, a start of 1000 and an end of 1500 give 500.
     */
    public long getDuration() {
        if (startTime > 0 && endTime >= startTime) {
            return endTime - startTime;
        } else if (startTime > 0) {
            return System.currentTimeMillis() - startTime;
        }

        return 0;
    }
}
