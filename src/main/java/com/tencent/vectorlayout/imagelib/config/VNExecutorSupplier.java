/*
 * Supplies the Fresco image pipeline with four thread pools: a 2-thread I/O pool for local storage
 * reads and writes, a decode pool for decoding and thumbnails, a background pool, and a
 * single-thread lightweight pool. Each pool is fixed-size, has an unbounded queue and lets its
 * core threads time out, so an idle pool ends up with no threads. The I/O pool makes plain
 * threads. The other three get threads from one shared VNPriorityThreadFactory at background
 * priority. Every pool numbers its thread names from the one static counter.
 */
package com.tencent.vectorlayout.imagelib.config;

import android.os.Process;

import com.facebook.imagepipeline.core.ExecutorSupplier;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class VNExecutorSupplier implements ExecutorSupplier {
    private final ThreadPoolExecutor mIoBoundExecutor;
    private final ThreadPoolExecutor mDecodeExecutor;
    private final ThreadPoolExecutor mBackgroundExecutor;
    private final ThreadPoolExecutor mLightWeightBackgroundExecutor;
    /**
     * The I/O pool uses this as both core and maximum size, so at most two storage tasks run at
     * once and the rest wait in the unbounded queue.
     */
    private static final int NUM_IO_BOUND_THREADS = 2;
    private static final int NUM_LIGHTWEIGHT_BACKGROUND_THREADS = 1;
    // Thread name counter
    private static AtomicInteger mThreadCount = new AtomicInteger(1);

    /**
     * numCpuBoundThreads sizes both the decode and background pools and must be at least 1, since
     * ThreadPoolExecutor rejects a maximum pool size of zero or less.
     */
    public VNExecutorSupplier(int numCpuBoundThreads) {
        final VNPriorityThreadFactory backgroundPriorityThreadFactory = new VNPriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND);
        // Core and maximum sizes are equal and the queue has no bound, so the pool never grows
        // past NUM_IO_BOUND_THREADS. Extra tasks queue instead of being rejected.
        mIoBoundExecutor = new ThreadPoolExecutor(NUM_IO_BOUND_THREADS, NUM_IO_BOUND_THREADS,
                10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(final Runnable runnable) {
                        // The counter is shared by all four pools, so numbers run across pools: if
                        // the first thread created is an I/O thread it is "FrescoIOBoundThread1",
                        // and a decode thread created next is "FrescoDecodeThread2".
                        return new Thread(runnable, "FrescoIOBoundThread" + mThreadCount.getAndIncrement());
                    }
                });
        // Without this, core threads would never die because core equals max. With it, each thread
        // ends after 10 idle seconds.
        mIoBoundExecutor.allowCoreThreadTimeOut(true);

        mDecodeExecutor = new ThreadPoolExecutor(numCpuBoundThreads, numCpuBoundThreads, 10,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable runnable) {
                        return backgroundPriorityThreadFactory.newThread(runnable, "FrescoDecodeThread" + mThreadCount.getAndIncrement());
                    }
                });
        mDecodeExecutor.allowCoreThreadTimeOut(true);

        mBackgroundExecutor = new ThreadPoolExecutor(numCpuBoundThreads, numCpuBoundThreads, 10,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable runnable) {
                        return backgroundPriorityThreadFactory.newThread(runnable, "FrescoBackgroundThread" + mThreadCount.getAndIncrement());
                    }
                });
        mBackgroundExecutor.allowCoreThreadTimeOut(true);

        // Lightweight background tasks are expected to be done in a single dedicated
        // thread.
        mLightWeightBackgroundExecutor = new ThreadPoolExecutor(
                NUM_LIGHTWEIGHT_BACKGROUND_THREADS, NUM_LIGHTWEIGHT_BACKGROUND_THREADS, 30,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable runnable) {
                        return backgroundPriorityThreadFactory.newThread(runnable, "FrescoLightWeightThread" + mThreadCount.getAndIncrement());
                    }
                });
        mLightWeightBackgroundExecutor.allowCoreThreadTimeOut(true);
    }

    @Override
    public Executor forBackgroundTasks() {
        return mBackgroundExecutor;
    }

    @Override
    public Executor forDecode() {
        return mDecodeExecutor;
    }

    @Override
    public Executor forLightweightBackgroundTasks() {
        return mLightWeightBackgroundExecutor;
    }

    /**
     * Reads and writes share mIoBoundExecutor, so together they are limited to two concurrent
     * tasks.
     */
    @Override
    public Executor forLocalStorageRead() {
        return mIoBoundExecutor;
    }

    @Override
    public Executor forLocalStorageWrite() {
        return mIoBoundExecutor;
    }

    /**
     * Thumbnail work shares the decode pool and competes with decodes for its threads.
     */
    @Override
    public Executor forThumbnailProducer() {
        return mDecodeExecutor;
    }
}
