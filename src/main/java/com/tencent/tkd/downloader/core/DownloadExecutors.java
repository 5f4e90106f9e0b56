/*
 * Holds one process-wide thread pool and an IDownloadExecutor that passes every runnable to it.
 * Pool threads come from createThread as NamedPoolThread, which takes its number from the shared
 * counter.
 */
package com.tencent.tkd.downloader.core;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadExecutors
{
    /**
     * Shared with NamedPoolThread for thread names; it only counts up and is never reset.
     */
    private static AtomicInteger threadCounter;
    private static ThreadPoolExecutor threadPool;
    private static IDownloadExecutor executor;
    
    static {
        DownloadExecutors.threadCounter = new AtomicInteger(0);
        // Core size 0, no upper limit and a SynchronousQueue mean each submit either reuses an
        // idle thread or starts a new one and never waits in a queue. Idle threads end after 60
        // seconds, so the pool can shrink to nothing.
        DownloadExecutors.threadPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new ThreadFactory() {
            @Override
            public final Thread newThread(final Runnable runnable) {
                return createThread(runnable);
            }
        });
        DownloadExecutors.executor = new IDownloadExecutor() {
            @Override
            public final void execute(final Runnable runnable) {
                getThreadPool().execute(runnable);
            }
        };
    }
    
    public static IDownloadExecutor getExecutor() {
        return DownloadExecutors.executor;
    }
    
    public static Thread createThread(final Runnable runnable) {
        return new NamedPoolThread(runnable);
    }
    
    public static AtomicInteger getThreadCounter() {
        return DownloadExecutors.threadCounter;
    }
    
    public static ThreadPoolExecutor getThreadPool() {
        return DownloadExecutors.threadPool;
    }
}
