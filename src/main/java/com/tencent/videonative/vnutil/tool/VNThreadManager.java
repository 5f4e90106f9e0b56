/*
 * A lazily created process-wide singleton that hands out threads: a fixed pool sized to the CPU
 * count for compute tasks, an unbounded cached pool for I/O, one shared background HandlerThread,
 * and a Handler for the main thread. The constructor builds each default pool only if no executor
 * was set earlier. So setIoExecutor or setTaskExecutor called before getInstance replaces the
 * default outright, while a later call swaps in the new executor and shuts down the built-in one.
 * If submitting to a pool throws OutOfMemoryError, the runnable goes to the background handler
 * thread instead, and that thread and its Handler are created on first use.
 */
package com.tencent.videonative.vnutil.tool;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.weaver.ThreadWeaver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class VNThreadManager {

    private static VNThreadManager instance;
    private final static Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Both are created on demand with double-checked locking; volatile makes a fully built
     * instance visible to other threads.
     */
    private static volatile Handler globalThreadHandler;
    private static volatile HandlerThread handlerThread;

    /**
     * ioExecutor and taskExecutor are the executors in use; myIoExecutor and myTaskExecutor hold
     * only the pools built here, so the setters shut down only those and never an executor the
     * caller supplied.
     */
    private static volatile ExecutorService ioExecutor;
    private static volatile ExecutorService myIoExecutor;

    private static volatile ExecutorService taskExecutor;
    private static volatile ExecutorService myTaskExecutor;

    /**
     * One counter numbers the threads of both pools, so names interleave, e.g. Task-Thread-1,
     * IO-Thread-2, Task-Thread-3.
     */
    private static AtomicInteger counter;

    public static final String GLOABL_HANDLER_THREAD = "ThreadManager-Handler-Thread";

    private VNThreadManager() {
        final int cpuNum = Runtime.getRuntime().availableProcessors();
        counter = new AtomicInteger(1);
        if (taskExecutor == null) {
            taskExecutor = myTaskExecutor = ThreadWeaver.newFixedThreadPool(cpuNum, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    // A null group puts the thread in the creating thread's group; 65536L requests
                    // a 64 KiB stack.
                    return new Thread((ThreadGroup) null, r, "Task-Thread-" + counter.getAndIncrement(), 65536L);
                }
            });
        }
        if (ioExecutor == null) {
            // With zero core threads and a SynchronousQueue, each submission goes to an idle
            // thread or starts a new one without limit, and idle threads exit after 60 seconds.
            ioExecutor = myIoExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
                    new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            return new Thread((ThreadGroup) null, r, "IO-Thread-" + counter.getAndIncrement(), 65536L);
                        }
                    });
        }
    }

    private void ensureHandlerCreated() {
        // The thread must exist first, because the Handler is bound to its Looper.
        ensureHandlerThread();
        if (globalThreadHandler == null) {
            synchronized (VNThreadManager.class) {
                if (globalThreadHandler == null) {
                    globalThreadHandler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    private void ensureHandlerThread() {
        if (handlerThread == null) {
            synchronized (VNThreadManager.class) {
                if (handlerThread == null) {
                    handlerThread = new HandlerThread(GLOABL_HANDLER_THREAD);
                    ThreadWeaver.startHandlerThread(handlerThread);
                }
            }
        }
    }

    public static VNThreadManager getInstance() {
        if (instance == null) {
            synchronized (VNThreadManager.class) {
                if (instance == null) {
                    instance = new VNThreadManager();
                }
            }
        }
        return instance;

    }

    public static void setIoExecutor(ExecutorService executor) {
        // A null executor is ignored. shutdown lets already-submitted tasks finish but rejects new
        // ones.
        if (executor != null) {
            ioExecutor = executor;
            ExecutorService tempIo = myIoExecutor;
            myIoExecutor = null;

            if (tempIo != null) {
                tempIo.shutdown();
            }
        }
    }

    public static void setTaskExecutor(ExecutorService executor) {
        if (executor != null) {
            taskExecutor = executor;
            ExecutorService tempTask = myTaskExecutor;
            myTaskExecutor = null;
            if (tempTask != null) {
                tempTask.shutdown();
            }
        }
    }

    public void execIo(Runnable r) {
        try {
            ioExecutor.execute(r);
        } catch (OutOfMemoryError e) {
            System.gc();
            postSub(r);
        }
    }

    public void execTask(Runnable r) {
        try {
            taskExecutor.execute(r);
        } catch (OutOfMemoryError e) {
            System.gc();
            postSub(r);
        }
    }

    public ExecutorService getIoExecutor() {
        return ioExecutor;
    }

    public ExecutorService getTaskExecutor() {
        return taskExecutor;
    }

    public void postDelayedMain(Runnable r, long delay) {
        sMainHandler.postDelayed(r, delay);
    }

    public void postDelayedSub(Runnable r, long delay) {
        ensureHandlerCreated();
        globalThreadHandler.postDelayed(r, delay);
    }

    public void postMain(Runnable r) {
        sMainHandler.post(r);
    }

    public void postSub(Runnable r) {
        ensureHandlerCreated();
        globalThreadHandler.post(r);
    }

    public void removeCallbacksMain(Runnable r) {
        sMainHandler.removeCallbacks(r);
    }

    public void runInMain(Runnable r) {
        // Already on the main thread, the runnable runs right away on the caller's stack;
        // otherwise it is queued to the main looper.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            r.run();
        } else {
            sMainHandler.post(r);
        }
    }
}
