/*
 * A ThreadPoolExecutor that wraps every Runnable passed to execute in a MonitoredTask so that slow
 * work can be reported. Each wrapped task sits in the shared runningTasks list while it runs and
 * tells the listener when it finishes. After each submission, the listener also gets a snapshot of
 * the running tasks and the work queue. A single-thread scheduler calls checkRunningTasks every 5
 * seconds until the pool shuts down.
 */
package com.tencent.qqlive.modules.vb.threadservice.executor;

import com.tencent.qqlive.modules.vb.threadservice.monitor.MonitorListener;
import com.tencent.qqlive.modules.vb.threadservice.monitor.MonitoredTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class MonitoredThreadPoolExecutor extends ThreadPoolExecutor {
    /**
     * Synchronized because tasks add and remove themselves on worker threads while the monitor
     * thread and submitters copy the list.
     */
    private final List<MonitoredTask> runningTasks = Collections.synchronizedList(new LinkedList<MonitoredTask>());
    private ScheduledThreadPoolExecutor monitorTimer;
    private MonitorListener monitorListener;

    public MonitoredThreadPoolExecutor(int corePoolSize,
                                       int maximumPoolSize,
                                       long keepAliveTime,
                                       TimeUnit unit,
                                       BlockingQueue<Runnable> workQueue,
                                       ThreadFactory threadFactory,
                                       MonitorListener monitorListener) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        initMonitor(monitorListener);
    }

    public MonitoredThreadPoolExecutor(int poolSize, ThreadFactory factory, MonitorListener monitorListener) {
        // Core and maximum sizes are equal and the queue is unbounded, so the pool stays at
        // poolSize and extra tasks wait in the queue.
        this(poolSize, poolSize, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), factory, monitorListener);
    }

    private void initMonitor(MonitorListener monitorListener) {
        setMonitorListener(monitorListener);
        startMonitorTimer();
    }

    /**
     * A null listener falls back to DefaultMonitorListener, so monitorListener is non-null after
     * construction.
     */
    private void setMonitorListener(MonitorListener listener) {
        if (listener != null) {
            this.monitorListener = listener;
        } else {
            this.monitorListener = new DefaultMonitorListener();
        }
    }

    private void startMonitorTimer() {
        monitorTimer = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, "ThreadMonitorTimer");
            }
        });

        // The first check runs at once, then 5 seconds after each check ends, so a slow listener
        // call never overlaps the next one.
        monitorTimer.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                monitorListener.checkRunningTasks(snapshotRunningTasks());
            }
        }, 0, 5, TimeUnit.SECONDS);
    }

    /**
     * ThreadPoolExecutor's submit routes through execute, so submitted tasks are wrapped too.
     */
    @Override
    public void execute(Runnable r) {
        super.execute(new MonitoredTask(r, runningTasks, monitorListener));
        monitorListener.checkQueue(snapshotRunningTasks(), getQueue());
    }

    /**
     * Iterating a synchronized list needs its own lock; listeners then walk the copy without
     * racing add and remove.
     */
    private List<MonitoredTask> snapshotRunningTasks() {
        synchronized (runningTasks) {
            return new ArrayList<>(runningTasks);
        }
    }

    /**
     * The monitor scheduler runs on its own thread, so it is stopped together with the pool.
     */
    @Override
    public void shutdown() {
        monitorTimer.shutdown();
        super.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        monitorTimer.shutdownNow();
        return super.shutdownNow();
    }
}
