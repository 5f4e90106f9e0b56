/*
 * Central thread service: a CPU-sized pool for general work, a larger pool for IO, keyed serial
 * queues over each, a Handler for the main thread and a HandlerThread fallback. Both pools are
 * fixed-size; with monitoring on they are MonitoredThreadPoolExecutor instances reporting to the
 * given listener. Serial tasks reach the pools through executeTask and executeIo, which read the
 * executor fields at run time, so pools set later with the setters also serve serial tasks. If
 * handing work to a pool throws OutOfMemoryError, the runnable is posted to the HandlerThread's
 * looper instead.
 */
package com.tencent.qqlive.modules.vb.threadservice.executor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.threadservice.monitor.MonitorListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @Description : 线程服务类
 */

public class ThreadService {

    private HandlerThread handlerThread;
    private Handler mainHandler;

    private ExecutorService taskExecutor;//任务线程池，cpuCount
    private ExecutorService ioExecutor;//IO线程池,cpuCount * 2 + 1

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    private SerialExecutorRegistry serialTasks;
    private SerialExecutorRegistry ioSerialTasks;

    /* package */ ThreadService() {
        // Same as the two-argument constructor with monitoring off and no listener.
        init(false, null);
        initSerialExecutors();
    }

    /* package */ ThreadService(boolean monitorEnabled, MonitorListener monitorListener) {
        init(monitorEnabled, monitorListener);
        initSerialExecutors();
    }

    private void initSerialExecutors() {
        serialTasks = new SerialExecutorRegistry(
                new SerialExecutor.RunnableExecutor() {
                    @Override
                    public void execute(Runnable runnable) {
                        executeTask(runnable);
                    }
                }
        );
        ioSerialTasks = new SerialExecutorRegistry(
                new SerialExecutor.RunnableExecutor() {
                    @Override
                    public void execute(Runnable runnable) {
                        executeIo(runnable);
                    }
                }
        );
    }

    /**
     * The HandlerThread is started here so its looper is ready when the out-of-memory fallback
     * needs it.
     */
    private void init(boolean enableMonitor, MonitorListener monitorListener) {
        taskExecutor = createTaskExecutor(enableMonitor, monitorListener);
        ioExecutor = createIoExecutor(enableMonitor, monitorListener);

        mainHandler = new Handler(Looper.getMainLooper());

        handlerThread = new HandlerThread("VBThreadService-Handler-Thread");
        handlerThread.start();
    }

    private ExecutorService createTaskExecutor(boolean enableMonitor, MonitorListener monitorListener) {
        ThreadFactory factory = new ThreadFactory() {

            AtomicInteger threadCounter = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable runnable) {
                // Threads are numbered from 1 and request a 65536-byte stack (2 * 32 * 1024); the
                // stack size is only a hint the VM may ignore.
                return new Thread(null, runnable, "VBThreadService Task-Thread-" + threadCounter.getAndIncrement(), 2 * 32 * 1024);
            }
        };
        if (enableMonitor) {
            return new MonitoredThreadPoolExecutor(CPU_COUNT, factory, monitorListener);
        } else {
            return Executors.newFixedThreadPool(CPU_COUNT, factory);
        }
    }

    private ExecutorService createIoExecutor(boolean enableMonitor, MonitorListener monitorListener) {
        // Example: 4 processors give 9 IO threads against 4 task threads.
        int poolSize = CPU_COUNT * 2 + 1;
        ThreadFactory factory = new ThreadFactory() {

            AtomicInteger threadCounter = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                return new Thread(null, r, "VBThreadService IO-Thread-" + threadCounter.getAndIncrement(), 2 * 32 * 1024);
            }
        };
        if (enableMonitor) {
            return new MonitoredThreadPoolExecutor(poolSize, factory, monitorListener);
        } else {
            return Executors.newFixedThreadPool(poolSize, factory);
        }
    }

    /**
     * 子线程执行任务
     */
    public void execute(Runnable runnable) {
        executeTask(runnable);
    }

    /**
     * 子线程执行串行任务
     */
    public void executeSerial(String key, Runnable runnable) {
        serialTasks.execute(key, runnable);
    }

    /**
     * IO线程执行串行任务
     */
    public void executeIoSerial(String key, Runnable runnable) {
        ioSerialTasks.execute(key, runnable);
    }

    /**
     * 子线程执行耗时非IO耗时的任务操作
     */
    public void executeTask(Runnable runnable) {
        try {
            taskExecutor.execute(runnable);
        } catch (OutOfMemoryError e) {
            // A collection is requested before falling back; the runnable then runs on the single
            // handler thread, in order with other fallback work.
            System.gc();
            postToHandlerThread(runnable);
        }
    }

    /**
     * IO密集型任务执行模块，http请求、文件IO、内存IO等
     */
    public void executeIo(Runnable runnable) {
        try {
            ioExecutor.execute(runnable);
        } catch (OutOfMemoryError e) {
            System.gc();
            postToHandlerThread(runnable);
        }
    }

    /**
     * 主线程执行runnable操作
     */
    public void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    /**
     * A null runnable throws here rather than when it would run; the delay is in milliseconds on
     * the main looper.
     */
    public void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            throw new RuntimeException("runnable must not be null");
        }
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public ExecutorService getIoExecutor() {
        return ioExecutor;
    }

    public ExecutorService getTaskExecutor() {
        return taskExecutor;
    }

    /**
     * 设置io线程池
     */
    public void setIoExecutor(ExecutorService ioExecutor) {
        // Replaces the pool for executeIo and the IO serial queues; the old pool is not shut down
        // here.
        this.ioExecutor = ioExecutor;
    }

    /**
     * 设置普通线程池
     */
    public void setTaskExecutor(ExecutorService taskExecutor) {
        // Replaces the pool for executeTask, execute and the general serial queues; the old pool
        // is not shut down here.
        this.taskExecutor = taskExecutor;
    }

    /**
     * 添加到HandlerThread的looper里执行
     * 用于线程池OOM时的兜底操作
     */
    private void postToHandlerThread(Runnable runnable) {
        // getLooper waits until the thread has prepared its looper and returns null if the thread
        // is not alive, in which case the runnable is dropped.
        Looper looper = handlerThread.getLooper();
        if (looper != null) {
            Handler handler = new Handler(looper);
            handler.post(runnable);
        }
    }
}
