/*
 * A ThreadPoolExecutor that wraps each task passed to execute so it can collect the timing
 * statistics exposed through PoolWatcher. WrappedRunnable stamps the submit time. When a worker
 * starts the task, the wait since submission, and later the run time, are added to atomic totals
 * and can raise the peak values. The getters turn these into averages in microseconds or
 * milliseconds. A SynchronousQueue hands each task straight to a thread, rejection is delegated to
 * the given IVBRejectedExecutionHandler, and forceShrinkPoolSize briefly shortens the keep-alive
 * so idle threads exit.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import android.os.SystemClock;

import com.tencent.qqlive.modules.vb.threadservice.export.IVBRejectedExecutionHandler;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Java原生的线程池功能
 **/
class VBThreadPool extends ThreadPoolExecutor implements PoolWatcher {

    /**
     * 提交的任务总数，用于计算执行前平均等待时间
     */
    private final AtomicInteger totalTaskCounter = new AtomicInteger(0);
    /**
     * 任务完成总数，用于计算平均执行时间
     */
    private final AtomicInteger totalFinishedTaskCounter = new AtomicInteger(0);
    /**
     * 总执行时间
     */
    private final AtomicLong totalRunTimeUs = new AtomicLong(0);
    /**
     * 总等待时间
     */
    private final AtomicLong totalWaitTimeUs = new AtomicLong(0);
    /**
     * Updated under the pool's lock so that no peak is lost when two threads compare at once;
     * volatile lets the getters read without the lock.
     */
    private volatile long peakRunTimeUs;
    private volatile long peakWaitTimeUs;

    public VBThreadPool(IVBRejectedExecutionHandler ivbRejectedExecutionHandler) {
        // With no core threads and a SynchronousQueue, each task runs on an idle thread or a new
        // one (up to Integer.MAX_VALUE), and idle threads end after 10 s.
        this(0, Integer.MAX_VALUE, 10, TimeUnit.SECONDS, ivbRejectedExecutionHandler);
    }

    public VBThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, IVBRejectedExecutionHandler ivbRejectedExecutionHandler) {
        // A SynchronousQueue holds no tasks, so once all maximumPoolSize threads are busy, execute
        // passes the task to the rejection handler.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new SynchronousQueue<>());
        setThreadFactory(new ThreadFactory() {
            private final AtomicInteger threadCounter = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable r) {
                // Threads are named Idle Thread-1, Idle Thread-2 and so on, numbered across this
                // pool.
                return new Thread(r, "Idle Thread-" + threadCounter.incrementAndGet());
            }
        });
        setRejectedExecutionHandler(new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                // The handler is captured at construction and called only when a task is rejected.
                ivbRejectedExecutionHandler.rejectedExecution(r, executor);
            }
        });
    }

    /**
     * 统计runnable运行后的平均值和峰值
     *
     * @param nanoRunBeginTimestamp 起始纳秒时间戳
     */
    private void calculateOnRunAfter(long nanoRunBeginTimestamp) {
        totalFinishedTaskCounter.incrementAndGet();
        long nanoRunEndTimestamp = System.nanoTime();
        // For example, a begin of 1,000,000 ns and an end of 3,500,000 ns give 2500 µs.
        long runTimeUs = TimeUnit.NANOSECONDS.toMicros(nanoRunEndTimestamp - nanoRunBeginTimestamp);
        // 统计峰值
        synchronized (this) {
            peakRunTimeUs = Math.max(runTimeUs, peakRunTimeUs);
        }
        // 统计平均值
        totalRunTimeUs.addAndGet(runTimeUs);
    }

    /**
     * 统计runnable运行前的平均值和峰值
     */
    private void calculateOnRunBefore(long nanoSubmitTimestamp, long nanoRunBeginTimestamp) {
        // The wait runs from WrappedRunnable's construction inside execute to the moment a worker
        // starts the task.
        long waitTimeUs = TimeUnit.NANOSECONDS.toMicros(nanoRunBeginTimestamp - nanoSubmitTimestamp);
        // 统计峰值
        synchronized (this) {
            peakWaitTimeUs = Math.max(waitTimeUs, peakWaitTimeUs);
        }
        // 统计平均值
        totalWaitTimeUs.addAndGet(waitTimeUs);
    }

    @Override
    public void execute(Runnable runnable) {
        // Wrapping happens before super.execute, so rejected tasks still count in
        // totalTaskCounter, and the rejection handler receives the WrappedRunnable, not the
        // caller's object.
        super.execute(new WrappedRunnable(runnable));
    }

    /**
     * 空闲线程需要等keepAliveTime（默认10s）才会关闭，如果想更快的关闭，临时将keepAliveTime设为1ms并允许核心线程回收
     */
    @Override
    public boolean forceShrinkPoolSize() {
        // 改变这个值，有可能触发线程关闭。
        TimeUnit toUnit = TimeUnit.MILLISECONDS;
        // Saved so the original values can be put back after the shrink window.
        long oldKeepAliveTime = getKeepAliveTime(toUnit);
        boolean oldAllowsCoreThreadTimeOut = allowsCoreThreadTimeOut();
        setKeepAliveTime(1, toUnit);
        allowCoreThreadTimeOut(true);   // 在此基础上，允许核心线程回收

        final long start = System.nanoTime();
        final long timeout = toUnit.toNanos(100);
        do {
            // Stops after 100 ms, or as soon as no thread is idle (the pool size is not above the
            // active count).
            if (System.nanoTime() - start >= timeout || getPoolSize() <= getActiveCount()) {
                break;
            }
            SystemClock.sleep(5);	// 尝试等待100ms，让正要完成的线程完成
        } while(true);
        // An original keep-alive of 0 ms (anything under 1 ms after truncation) is not restored,
        // so the 1 ms setting stays in place.
        if (oldKeepAliveTime > 0)
            setKeepAliveTime(oldKeepAliveTime, TimeUnit.MILLISECONDS);

        if (getKeepAliveTime(toUnit) <= 0 && oldAllowsCoreThreadTimeOut) // 如果原来的参数与现在的相同， 则不必再次设置
            return true;

        // Restores the original core-thread timeout setting; the method returns true on every
        // path.
        allowCoreThreadTimeOut(oldAllowsCoreThreadTimeOut);
        return true;
    }

    @Override
    public long getAvgRunTimeMs() {
        // The total is truncated to milliseconds before dividing: 2500 µs over 2 tasks gives 2 ms
        // / 2 = 1 ms, while getAvgRunTimeUs gives 1250 µs.
        long counter = totalFinishedTaskCounter.get();
        long runTimeMs = TimeUnit.MICROSECONDS.toMillis(totalRunTimeUs.get());
        if (counter <= 0 || runTimeMs <= 0) {
            return 0;
        }
        return runTimeMs / counter;
    }

    @Override
    public long getAvgRunTimeUs() {
        long counter = totalFinishedTaskCounter.get();
        long runTimeUs = totalRunTimeUs.get();
        if (counter <= 0 || runTimeUs <= 0) {
            return 0;
        }
        return runTimeUs / counter;
    }

    @Override
    public long getAvgWaitTimeMs() {
        // Divides by all submitted tasks, so tasks that have not started yet or were rejected add
        // to the count but not to the total wait.
        long counter = totalTaskCounter.get();
        long waitTimeMs = TimeUnit.MICROSECONDS.toMillis(totalWaitTimeUs.get());
        if (counter <= 0 || waitTimeMs <= 0) {
            return 0;
        }
        return waitTimeMs / counter;
    }

    @Override
    public long getAvgWaitTimeUs() {
        long counter = totalTaskCounter.get();
        long waitTimeUs = totalWaitTimeUs.get();
        if (counter <= 0 || waitTimeUs <= 0) {
            return 0;
        }
        return waitTimeUs / counter;
    }

    @Override
    public int getCurrentThreadCount() {
        return getPoolSize();
    }

    @Override
    public long getPeakRunTimeMs() {
        return TimeUnit.MICROSECONDS.toMillis(peakRunTimeUs);
    }

    @Override
    public int getPeakThreadCount() {
        // The largest thread count ever reached, not the current one.
        return getLargestPoolSize();
    }

    @Override
    public long getPeakWaitTimeMs() {
        return TimeUnit.MICROSECONDS.toMillis(peakWaitTimeUs);
    }

    public class WrappedRunnable implements Runnable {
        private final Runnable originRunnable;
        /**
         * Submit time, taken when execute wraps the task.
         */
        private final long executeTimeNs;

        public WrappedRunnable(Runnable originRunnable) {
            this.originRunnable = originRunnable;
            this.executeTimeNs = System.nanoTime();
            totalTaskCounter.incrementAndGet();
        }

        @Override
        public void run() {
            long runTimeNs = System.nanoTime();
            calculateOnRunBefore(executeTimeNs, runTimeNs);
            try {
                originRunnable.run();
            } finally {
                // Runs in finally so that a task that throws still updates the run statistics.
                calculateOnRunAfter(runTimeNs);
            }
        }
    }
}
