/*
 * A lazily created, process-wide executor backed by a scheduled thread pool. Each submitted task
 * is wrapped in a SafeRunnable.
 */
package com.tencent.qimei.codez.threads;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class TaskExecutor {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * The pool has 2 or 3 threads. With 8 cores, min(7,3)=3 and max(2,3)=3; with 1 core,
     * min(0,3)=0 and max(2,0)=2.
     */
    public static final int MAX_THREADS = Math.max(2, Math.min(CPU_COUNT - 1, 3));
    public final ScheduledExecutorService executor;
    public static volatile TaskExecutor instance;

    public TaskExecutor() {
        executor = Executors.newScheduledThreadPool(MAX_THREADS, new NamedThreadFactory());
    }

    public synchronized void execute(Runnable paramRunnable) {
        SafeRunnable safeRunnable = new SafeRunnable(this, paramRunnable);
        try {
            executor.execute(safeRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized TaskExecutor getInstance() {
        // Because the method is synchronized, only one instance is ever created.
        if (instance == null)
            instance = new TaskExecutor();
        return instance;
    }


}
