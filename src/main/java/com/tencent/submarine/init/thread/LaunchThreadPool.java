/*
 * Lazily creates one shared fixed-size executor for launch-time tasks. Double-checked locking on a
 * volatile field ensures that concurrent first calls build it only once.
 */
package com.tencent.submarine.init.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 启动阶段的线程池：启动时的预处理任务在这里执行，线程空闲后自动回收。
 */
public class LaunchThreadPool {

    /**
     * At least two threads, and more on devices with more cores; for example, 8 on an eight-core
     * device.
     */
    private static final int POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());

    private static volatile ThreadPoolExecutor sExecutor;

    public static ExecutorService getExecutor() {
        if (sExecutor == null) {
            synchronized (LaunchThreadPool.class) {
                if (sExecutor == null) {
                    // Core and maximum size are equal and the queue is unbounded, so extra tasks
                    // wait in the queue instead of starting new threads. Threads are named
                    // launch-pool-0, launch-pool-1 and so on.
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 10,
                            TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new ThreadFactory() {
                        private final AtomicInteger count = new AtomicInteger(0);

                        @Override
                        public Thread newThread(Runnable r) {
                            return new Thread(r, "launch-pool-" + count.getAndIncrement());
                        }
                    });
                    // Lets even core threads end after 10 idle seconds, so the pool holds no
                    // threads once the launch work is done.
                    executor.allowCoreThreadTimeOut(true);
                    // Assigned only after configuration, so other threads never see a half-set-up
                    // executor through the volatile field.
                    sExecutor = executor;
                }
            }
        }
        return sExecutor;
    }

    public static void execute(Runnable runnable) {
        getExecutor().execute(runnable);
    }
}
