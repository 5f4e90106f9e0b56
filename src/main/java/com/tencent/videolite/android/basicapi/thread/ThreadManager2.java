/*
 * Single shared entry point for running work. execute and the executor getters forward to a
 * ThreadExecutorProvider delegate, which is created lazily as DefaultThreadExecutor unless
 * setDelegate supplies one. Handler posting and looper access go to the qqlive ThreadManager2
 * helper, and main-thread work either runs inline or is posted. The constructor also builds a
 * fixed pool, a growable pool and a scheduled pool that share one thread counter, and a separate
 * static 10-thread pool serves HTTP work.
 */
package com.tencent.videolite.android.basicapi.thread;

import android.os.Looper;

import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.threadimpl.DefaultThreadExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程管理
 * <p>
 * 将上一层对线程的调用转接到util类，并管理线程池
 */
public class ThreadManager2 {

    // 线程池
    private ThreadExecutorProvider delegate;
    /**
     * Static but assigned in the constructor, so it is set once the singleton exists.
     */
    private static com.tencent.qqlive.utils.ThreadManager2 threadHelper;

    //线程池（线程数不超过 4）
    private ExecutorService tpsExecutor;

    /**
     * Zero core threads, no upper bound and a SynchronousQueue: each task takes an idle thread or
     * starts a new one, and idle threads end after 3 seconds.
     */
    private ThreadPoolExecutor tpbExecutor;

    //调用一些周期性的定时线程池
    private ScheduledExecutorService scheduledExecutor;

    /**
     * Shared by the TPS, TPB and scheduled factories, so the numbers in thread names run across
     * all three pools.
     */
    private static AtomicInteger threadCounter;
    /**
     * Up to 10 threads, each requesting a 64 KB stack. The factory reads httpThreadCounter only
     * when it creates a thread, which happens after static initialisation has set that counter.
     */
    public static final ExecutorService httpExecutor = Executors.newFixedThreadPool(10, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(null, r, "Http-Thread-" + httpThreadCounter.getAndIncrement(), 64 * 1024);
        }
    });
    private static final AtomicInteger httpThreadCounter = new AtomicInteger(1);

    private ThreadManager2() {
        threadHelper = com.tencent.qqlive.utils.ThreadManager2.getInstance();
        threadCounter = new AtomicInteger(1);
        //CPU处理器的个数
        int maxCorePoolSize = Runtime.getRuntime().availableProcessors();
        // Caps the pool at four threads; for example, 8 processors give 4 threads and 2 processors
        // give 2.
        if (maxCorePoolSize > 4) {
            maxCorePoolSize = 4;
        }
        tpsExecutor = Executors.newFixedThreadPool(maxCorePoolSize, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(null, r, "TPS-Thread-" + threadCounter.getAndIncrement(), 64 * 1024);
            }
        });

        tpbExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 3L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(null, r, "TPB-Thread-" + threadCounter.getAndIncrement(), 64 * 1024);
                    }

                });

        scheduledExecutor = Executors.newScheduledThreadPool(3, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(null, r, "VideoLite-Scheduled-Thread-" + threadCounter.getAndIncrement(), 64 * 1024);
            }
        });
    }


    /**
     * The holder class creates the instance on the first call, and class initialisation makes that
     * creation thread-safe.
     */
    public static ThreadManager2 getInstance() {
        return ThreadManagerHolder.instance;
    }


    public ScheduledExecutorService getScheduledExecutor() {
        return scheduledExecutor;
    }

    /**
     * 交给 delegate 执行任务
     *
     * @param command
     */
    public void execute(Runnable command) {
        delegate().execute(command);
    }

    /**
     * 交给 delegate 的次要线程池执行任务
     *
     * @param command
     */
    public void executeBackground(Runnable command) {
        delegate().executeSecondary(command);
    }


    public ExecutorService getPrimaryExecutor() {
        return delegate().getPrimaryExecutor();
    }

    public ExecutorService getSecondaryExecutor() {
        return delegate().getSecondaryExecutor();
    }

    /**
     * 执行任务
     *
     * @param r
     */
    public void postRunnable(Runnable r) {
        threadHelper.postToHandler(r);
    }

    public void postDelayed(Runnable r, long delay) {
        threadHelper.postDelayed(r, delay);
    }

    /**
     * 在主线程执行
     *
     * @param r
     */
    public void runOnMainThread(Runnable r) {
        // Null is ignored. On the main thread, r runs at once, before this method returns;
        // otherwise it is posted and runs later.
        if (null == r) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainThreadHandler.post(r);
        } else {
            r.run();
        }
    }

    public Looper getLooper() {
        return threadHelper.getLooper();
    }

    /**
     * Until setDelegate runs (the older start's thread init), the default executor that init would
     * install is used.
     */
    private synchronized ThreadExecutorProvider delegate() {
        if (delegate == null) {
            delegate = new DefaultThreadExecutor();
        }
        return delegate;
    }

    public void setDelegate(ThreadExecutorProvider delegate) {
        // Not synchronized with delegate(); a delegate set after the first call replaces the
        // default for later calls.
        this.delegate = delegate;
    }

    private static class ThreadManagerHolder {
        private static final ThreadManager2 instance = new ThreadManager2();
    }
}
