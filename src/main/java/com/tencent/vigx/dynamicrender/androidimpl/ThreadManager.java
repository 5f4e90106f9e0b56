/*
 * Holds process-wide worker threads: a fixed pool sized to the CPU count for computation, an
 * unbounded pool for IO, and one HandlerThread for serial posting. The synchronized checkAndInit
 * builds a pool lazily only while its executor field is null. An executor installed through a
 * setter before first use therefore stops the matching internal pool from ever being built. The
 * HandlerThread and its Handler are created on first post or looper request through double-checked
 * locking on the class.
 */
package com.tencent.vigx.dynamicrender.androidimpl;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池的封装，维护了2个线程池，IO线程池和计算线程池
 *
 * 1、Inner IO线程池
 * 默认的IO多线程池，无队列，最大线程数不设限制，允许无线增长，
 * 超过空闲时间（10second）后会进行自行回收
 * 主要用于IO相关的操作
 *
 * 2、Inner Task线程池
 * 默认的计算多线程池，cpu核心数
 * 主要用于数据计算的操作
 *
 */
public class ThreadManager {

    public static class InstanceFactory{
        /**
         * Created when InstanceFactory is first initialized, which the JVM does once and
         * thread-safely on the first getInstance call.
         */
        private static ThreadManager _interface = new ThreadManager();

        private InstanceFactory() {
        }
    }

    public static ThreadManager getInstance() {
        return InstanceFactory._interface;
    }

    /**
     * Shared by both pools, so thread numbers run across them: the first task thread may be
     * "Task-Thread-1" and the next IO thread "IO-Thread-2".
     */
    private AtomicInteger counter = new AtomicInteger(1);

    private ExecutorService innerIoExecutor;
    private ExecutorService innerTaskExecutor;

    private Executor ioExecutor;
    private Executor taskExecutor;

    private volatile Handler globalThreadHandler;
    private volatile HandlerThread handlerThread;

    private synchronized void checkAndInit() {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        if (taskExecutor == null) {//使用内部的ThreadPool, 进行参数配置
            innerTaskExecutor = Executors.newFixedThreadPool(cpuCount, new ThreadFactory() {
                @Override
                public Thread newThread(final Runnable r) {
                    Thread thread =
                            new Thread(null, r, "Task-Thread-" + counter.getAndIncrement(), 0x10000);
                    return thread;
                }
            });
            taskExecutor = innerTaskExecutor;
        }

        if(ioExecutor == null){ // 使用内部的ThreadPool
            // Zero core threads plus a SynchronousQueue means each task goes straight to an idle
            // thread or a new one, never waiting in a queue, and idle threads exit after 10
            // seconds.
            innerIoExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                    10L, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), new ThreadFactory() {
                @Override
                public Thread newThread(final Runnable r) {
                    final Thread thread =
                            new Thread(null, r, "IO-Thread-" + counter.getAndIncrement(), 0x10000);
                    return thread;
                }
            });
            ioExecutor = innerIoExecutor;
        }
    }

    /**
     * Handler的主线程
     */
    public Thread getHandlerThread() {
        ensureHandlerThread();
        return handlerThread;
    }
    public Looper getHandlerThreadLooper() {
        ensureHandlerThread();
        // getLooper waits until the started thread has prepared its looper.
        return handlerThread.getLooper();
    }

    private ThreadManager() {
    }

    /**
     * 执行IO繁忙操作（切记不要阻塞这个线程池）,该线程池的最大线程数是无限大的,自适应 空闲时间是10second, 默认是没有队列的
     *
     * @param r 任务
     */
    public void execIo(Runnable r) {
        getIoExecutor().execute(r);
    }

    /**
     * 执行计算任务(切记不要阻塞这个线程池) APP里面大部分的任务,都应该在这里执行 线程池是CPU数量
     *
     * @param r 任务
     */
    public void execTask(Runnable r) {
        getTaskExecutor().execute(r);
    }

    public Executor getIoExecutor() {
        checkAndInit();
        return ioExecutor;
    }

    public Executor getTaskExecutor() {
        checkAndInit();
        return taskExecutor;
    }

    private void ensureHandlerCreated() {
        ensureHandlerThread();
        if (globalThreadHandler == null) {
            synchronized (ThreadManager.class) {
                if (globalThreadHandler == null) {
                    // Bound to the handler thread's looper, so every runnable from post and
                    // postDelayed runs one after another on that single thread.
                    globalThreadHandler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    private void ensureHandlerThread() {
        if (handlerThread == null) {
            synchronized (ThreadManager.class) {
                if (handlerThread == null) {
                    handlerThread = new HandlerThread("ThreadManager-Handler-Thread");
                    handlerThread.start();
                }
            }
        }
    }

    /**
     * 以下代码都是通过自己的线程池和线程机制,提供post runnable , 保证所有的runnable 是单线程的执行
     *
     * @param r 任务
     */
    public void post(Runnable r) {
        ensureHandlerCreated();
        globalThreadHandler.post(r);
    }

    /**
     * 以下代码都是通过自己的线程池和线程机制,提供post runnable , 保证所有的runnable 是单线程的执行
     *
     * @param r 任务
     */
    public void postDelayed(Runnable r, long time) {
        ensureHandlerCreated();
        globalThreadHandler.postDelayed(r, time);
    }


    /**
     * 设置TaskExecutor线程池，但需要自行管理线程池
     * @param taskExecutor
     */
    public void setTaskExecutor(Executor taskExecutor) {
        // The internal pool is kept only when it is being reinstated or was never built; otherwise
        // it is shut down, letting queued tasks finish but refusing new ones. Passing null leaves
        // the field null, so the next checkAndInit builds a fresh internal pool.
        if(taskExecutor == innerTaskExecutor || innerTaskExecutor == null) {
            this.taskExecutor = taskExecutor;
        } else { // 外部传进来的线程池，需要对内部维护的线程池回收
            innerTaskExecutor.shutdown();
            this.taskExecutor = taskExecutor;
        }
    }

    /**
     * 设置IoExecutor线程池，但需要自行管理线程池
     * @param ioExecutor
     */
    public void setIoExecutor(Executor ioExecutor) {
        // Same rule as setTaskExecutor, applied to the IO pool.
        if(ioExecutor == innerIoExecutor || innerIoExecutor == null){
            this.ioExecutor = ioExecutor;
        } else {
            innerIoExecutor.shutdown();
            this.ioExecutor = ioExecutor;
        }
    }

}
