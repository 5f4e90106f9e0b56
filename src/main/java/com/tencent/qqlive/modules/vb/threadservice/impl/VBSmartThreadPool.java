/*
 * Runs tasks on a ThreadPoolExecutor whose core and maximum sizes grow and shrink with load.
 * execute() only posts the task to a dedicated HandlerThread. There WatchHandler wraps it in a
 * WrappedRunnable, arms a 100 ms expand-on-timeout message, and passes it to asyncExecute, which
 * submits it directly, expands first, starts a delayed shrink check, or parks it in fastWaitQueue.
 * Worker threads register their kernel tids in tidArray so the IScheduler can report how busy
 * those threads are. Wrapped tasks feed the wait and run counters that the PoolWatcher getters
 * read.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.modules.vb.threadservice.service.IScheduler;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 根据负载自动扩容/缩容的线程池, 任务先经 WatchHandler 所在线程分发.
 */
class VBSmartThreadPool extends ThreadPoolExecutor implements PoolWatcher {

    private static final int CPU_CORE_SIZE = Runtime.getRuntime().availableProcessors();
    /**
     * The pool starts at CPU_CORE_SIZE_DOUBLE * 2 threads and grows in steps of
     * CPU_CORE_SIZE_DOUBLE; with 8 cores it starts at 32 and grows 32 → 48 → 64.
     */
    private static final int CPU_CORE_SIZE_DOUBLE = CPU_CORE_SIZE * 2;

    private static final String TAG = "thread_sched";

    // 运行态优化, 性能指标监控
    private volatile long peakRunTimeUs;
    /**
     * Peaks are raised inside synchronized (this) with Math.max, because a volatile field alone
     * does not make a read-compare-write atomic.
     */
    private volatile long peakWaitTimeUs;

    private final ReentrantReadWriteLock tidLock = new ReentrantReadWriteLock();
    private final ReentrantReadWriteLock.ReadLock tidRLock = tidLock.readLock();
    /**
     * The write lock guards each change to tidArray and tidCount; tryAddToFastQueue copies the
     * live prefix under the read lock.
     */
    private final ReentrantReadWriteLock.WriteLock tidWLock = tidLock.writeLock();
    /**
     * Serializes each pair of setCorePoolSize and setMaximumPoolSize calls made by expandPool and
     * shrinkPool.
     */
    private final Object expandAndShrinkLock = new Object();

    // 存放 Thread ID 数组使用：快速返回大体的忙闲状态
    private final HandlerThread handlerThread;
    private final Handler watchHandler;
    private final IScheduler scheduler;
    /**
     * Only the first tidCount entries are valid; removal swaps the last entry into the freed slot,
     * so order is not kept.
     */
    private final int[] tidArray;
    private int tidCount = 0;

    /**
     * Holds tasks parked while the scheduler reports VeryBusy; a worker takes one after each
     * wrapped task finishes.
     */
    private final ConcurrentLinkedQueue<Runnable> fastWaitQueue = new ConcurrentLinkedQueue<>();
    /**
     * Counts wrapped tasks whose original is running right now: raised in calculateOnRunBefore,
     * lowered in calculateOnRunAfter.
     */
    private final AtomicInteger activeCount = new AtomicInteger(0);
    /**
     * True while a CMD_TRY_SHRINK cycle is pending, so asyncExecute does not start a second one.
     */
    private volatile boolean shrinkTrying = false;

    /**
     * Raised when a task is wrapped, so it also counts tasks still waiting; the wait averages
     * divide by this.
     */
    private final AtomicInteger totalTaskCounter = new AtomicInteger(0);
    private final AtomicInteger totalFinishedTaskCounter = new AtomicInteger(0);
    private final AtomicLong totalRunTimeUs = new AtomicLong(0);
    private final AtomicLong totalWaitTimeUs = new AtomicLong(0);

    private static final int DEFAULT_THREAD_MAX_COUNT = 120;
    private final int maxThreadCount;

    public VBSmartThreadPool() {
        this(DEFAULT_THREAD_MAX_COUNT);
    }

    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "android.os.HandlerThread")
    @Skip({
        "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
        "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver",
        "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+",
        "com.tencent.tbscommon+", "com.tencent.tbs+", "com.tencent.smtt+", "com.tencent.mtt+", "com.tencent.xweb+"
    })
    public static void INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_threadservice_impl_VBSmartThreadPool_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(HandlerThread instance) {
        // Starts the watcher thread through ThreadHooker; if that returns false, falls back to the
        // thread-start path below.
        if (!ThreadHooker.startHandlerThread(instance)) {
            INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_threadservice_impl_VBSmartThreadPool_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(instance);
        }
    }

    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
    @Skip({
        "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
        "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"
    })
    public static void INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_threadservice_impl_VBSmartThreadPool_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(HandlerThread instance) {
        // Calls the plain HandlerThread.start() only when ThreadHooker.startThread returns false.
        if (!ThreadHooker.startThread(instance)) {
            instance.start();
        }
    }

    // 构造.
    public VBSmartThreadPool(int max) {
        // Core equals maximum, and the work queue is unbounded, so ThreadPoolExecutor never adds
        // threads past the core size; all resizing goes through setCorePoolSize.
        super(
            CPU_CORE_SIZE_DOUBLE * 2,
            CPU_CORE_SIZE_DOUBLE * 2,
            5L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());
        // RealThreadFactory creates RealThread workers, which register their tids on start.
        setThreadFactory(new RealThreadFactory());
        maxThreadCount = max;

        // If max is smaller than the starting core size, workers past max are not recorded in
        // tidArray (see onStartAddTid).
        tidArray = new int[max];
        handlerThread = new HandlerThread("SmartPoolWatcher");
        INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_threadservice_impl_VBSmartThreadPool_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(handlerThread);
        // getLooper() blocks until the started thread has prepared its looper, so the thread has
        // to be started first.
        watchHandler = new WatchHandler(handlerThread.getLooper());

        IScheduler internalScheduler = VBThreadManagerInitTask.getConfig().getScheduler();
        // The fallback scheduler always answers Unknown, so tasks never go to fastWaitQueue and
        // tryExpandPool never skips an expansion because of load.
        if(internalScheduler == null) {
            scheduler = new IScheduler() {
                @Override
                public Status currentStatus() {
                    return Status.Unknown;
                }

                @Override
                public Status currentStatusForTids(int[] tids) {
                    return Status.Unknown;
                }
            };
        } else {
            scheduler = internalScheduler;
        }
    }

    @Override
    public void allowCoreThreadTimeOut(boolean value) {
        VBLogger.w(TAG, "Smart pool not allow core thread timeout!");
        // Always passes false; only forceShrinkPoolSize turns core timeout on, for a short time,
        // through super.
        super.allowCoreThreadTimeOut(false);
    }

    @Override
    public void execute(Runnable command) {
        // Submission is asynchronous: every task goes through the watcher's message queue first,
        // so tasks are wrapped and dispatched in arrival order on one thread.
        Message message = Message.obtain();
        message.obj = command;
        message.what = WatchHandler.CMD_EXECUTE;
        watchHandler.sendMessage(message);
    }

    @Override
    public boolean forceShrinkPoolSize() {
        // Halves the core size, then lets idle threads die after 1 ms, polling every 5 ms for up
        // to 100 ms until no idle threads remain.
        shrinkPool();
        final long timeout = 100;
        final long idle = 1;

        setKeepAliveTime(idle, TimeUnit.MILLISECONDS);
        super.allowCoreThreadTimeOut(true);

        long startTime = System.nanoTime();
        long maxWaitTime = TimeUnit.MILLISECONDS.toNanos(timeout);
        while ((System.nanoTime() - startTime) < maxWaitTime) {
            if (getPoolSize() <= getActiveCount()) {
                break;
            }
            SystemClock.sleep(5);
        }

        super.allowCoreThreadTimeOut(false);
        return true;
    }

    @Override
    public long getAvgRunTimeMs() {
        long totalFinishedCount = totalFinishedTaskCounter.get();
        // Converts to milliseconds before dividing, so 2500 µs over 2 tasks gives 2 ms / 2 = 1,
        // while getAvgRunTimeUs gives 1250.
        long totalRunTime = TimeUnit.MICROSECONDS.toMillis(totalRunTimeUs.get());
        // Returns 0 until at least one task has finished, which avoids dividing by zero.
        if (totalFinishedCount > 0 && totalRunTime > 0) {
            return totalRunTime / totalFinishedCount;
        }
        return 0;
    }

    @Override
    public long getAvgRunTimeUs() {
        long totalFinishedCount = totalFinishedTaskCounter.get();
        long totalRunTime = totalRunTimeUs.get();
        if (totalFinishedCount > 0 && totalRunTime > 0) {
            return totalRunTime / totalFinishedCount;
        }
        return 0;
    }

    @Override
    public long getAvgWaitTimeMs() {
        long totalCount = totalTaskCounter.get();
        long totalWaitTime = TimeUnit.MICROSECONDS.toMillis(totalWaitTimeUs.get());
        if (totalCount > 0 && totalWaitTime > 0) {
            return totalWaitTime / totalCount;
        }
        return 0;
    }

    @Override
    public long getAvgWaitTimeUs() {
        long totalCount = totalTaskCounter.get();
        long totalWaitTime = totalWaitTimeUs.get();
        if (totalCount > 0 && totalWaitTime > 0) {
            return totalWaitTime / totalCount;
        }
        return 0;
    }

    @Override
    public int getCurrentThreadCount() {
        // Counts started workers that have registered and not yet exited, up to maxThreadCount.
        return tidCount;
    }

    @Override
    public long getPeakRunTimeMs() {
        return TimeUnit.MICROSECONDS.toMillis(peakRunTimeUs);
    }

    @Override
    public int getPeakThreadCount() {
        return this.getLargestPoolSize();
    }

    @Override
    public long getPeakWaitTimeMs() {
        return TimeUnit.MICROSECONDS.toMillis(peakWaitTimeUs);
    }

    /* 包裹体: 统计等待/运行耗时, 开始运行时取消对应的超时扩容消息, 结束后顺带执行快速等待队列中的任务. */
    public class WrappedRunnable implements Runnable {
        private final Runnable original;
        /**
         * Taken on the watcher thread when the task is wrapped; the wait time runs from here until
         * the worker starts it.
         */
        private final long submitTime;
        private final Message expandTimeoutMsg;

        public WrappedRunnable(Runnable src, Message msg) {
            original = src;
            submitTime = System.nanoTime();
            expandTimeoutMsg = msg;
            totalTaskCounter.incrementAndGet();
        }

        @Override
        public void run() {
            // The message still holds this task only if it has not yet been handled and recycled;
            // marking it canceled keeps a task that started in time from triggering an expansion.
            if (expandTimeoutMsg.obj == original) {
                expandTimeoutMsg.arg1 = WatchHandler.ARG_EXPAND_CANCELED;
            }

            tryExpandPool();
            long beforeRun = System.nanoTime();
            calculateOnRunBefore(submitTime, beforeRun);

            try {
                original.run();
            } finally {
                calculateOnRunAfter(beforeRun);
            }

            // Each parked item is itself a WrappedRunnable, so running it polls the queue again
            // and drains it in a chain on this worker.
            Runnable queued = fastWaitQueue.poll();
            if (queued != null) {
                queued.run();
            }
            tryExpandPool();
        }
    }

    /** Worker
     * 启动时登记线程 tid, 退出时移除.
     */
    public class RealThread extends Thread {
        public RealThread(Runnable target, String name) {
            super(target, name);
        }

        private void onExitRemoveTid(int tid) {
            tidWLock.lock();
            try {
                // Example: with [a, b, c], removing a gives [c, b] and tidCount 2; removing c only
                // lowers the count.
                for (int t = 0; t < tidCount; ++t) {
                    if (tid != tidArray[t]) {
                        continue;
                    }
                    --tidCount;
                    if (t != tidCount) { // 不是队尾; 队尾直接丢弃.
                        tidArray[t] = tidArray[tidCount];
                    }
                    break;
                }
            } finally {
                tidWLock.unlock();
            }
        }

        private void onStartAddTid(int tid) {
            tidWLock.lock();
            try {
                // A tid that is not stored here is also not found later by onExitRemoveTid, so the
                // count stays consistent.
                if (tidCount < maxThreadCount) { // 线程数超上限不处理, 正常都不会超,
                    tidArray[tidCount] = tid;
                    ++tidCount;
                }
            } finally {
                tidWLock.unlock();
            }
        }

        @Override
        public void run() {
            // Uses the kernel thread id, which is what tidArray holds and what
            // currentStatusForTids receives.
            final int tid = android.os.Process.myTid();
            onStartAddTid(tid);
            try {
                super.run();
            } finally {
                onExitRemoveTid(tid);
            }
        }
    }

    /**
     * Thread 工厂
     */
    public class RealThreadFactory implements ThreadFactory {

        private final AtomicInteger threadCounter = new AtomicInteger(0);

        private RealThreadFactory() {}

        @Override
        public Thread newThread(Runnable r) {
            // Worker names are SmartPoolThread-1, SmartPoolThread-2, and so on, never reused.
            return new RealThread(r, "SmartPoolThread-" + threadCounter.incrementAndGet());
        }
    }

    // Handler
    public class WatchHandler extends Handler {
        public static final int CMD_EXECUTE = 0x01;
        public static final int CMD_EXPAND_ON_TIMEOUT = 0x02;
        public static final int CMD_TRY_SHRINK = 0x03;

        /**
         * Written into arg1 of an expand-timeout message by the worker that starts the task.
         */
        public static final int ARG_EXPAND_CANCELED = 0x04;

        public static final int SHRINK_TRYING_TIMES = 3;
        /**
         * tryShrinkPool posts arg1 = 2; checks then run at 10 s, 20 s and 30 s, and the pool
         * shrinks only if the low load holds at all three.
         */
        public static final int SHRINK_TRYING_INTERVAL = 10000;
        public static final int DEFAULT_TIMEOUT_MS = 100;

        /**
         * At most one timeout-driven expansion per 50 ms; lastExpandTimestamp is only read and
         * written on the watcher thread.
         */
        public final long defaultExpandInternalNs = TimeUnit.MILLISECONDS.toNanos(50);

        private long lastExpandTimestamp;

        public WatchHandler(Looper l) {
            super(l);
        }

        private void cmdExecute(Message msg) {
            final Runnable runnable = (Runnable) msg.obj;

            Message expandTimeoutMsg = Message.obtain();
            expandTimeoutMsg.what = CMD_EXPAND_ON_TIMEOUT;
            expandTimeoutMsg.obj = runnable;

            // If the task has not started within 100 ms, this message makes the pool expand.
            sendMessageDelayed(expandTimeoutMsg, DEFAULT_TIMEOUT_MS);
            asyncExecute(new WrappedRunnable(runnable, expandTimeoutMsg));
        }

        private void cmdExpandOnTimeout(Message msg) {
            long curr = System.nanoTime();
            if (msg.arg1 != ARG_EXPAND_CANCELED && (curr - lastExpandTimestamp) > defaultExpandInternalNs) {
                lastExpandTimestamp = curr;
                expandPool();
            }
        }

        private void cmdTryShrink(Message msg) {
            int activeCount = getActiveAndWaitTaskCount();
            int currPoolSize = getCorePoolSize();
            // Example with 8 cores: a core size of 48 counts as underloaded when running plus
            // waiting tasks number fewer than 24.
            if (currPoolSize > CPU_CORE_SIZE_DOUBLE && activeCount < (currPoolSize / 2)) {
                if (msg.arg1 <= 0) {
                    shrinkPool();
                    shrinkTrying = false;
                } else {
                    --msg.arg1;
                    // Sends a copy, because the message being handled is recycled after
                    // handleMessage returns and cannot be sent again.
                    sendMessageDelayed(Message.obtain(msg), SHRINK_TRYING_INTERVAL);
                }
            } else {
                // The load has recovered, so the cycle ends and a later asyncExecute may start a
                // new one.
                shrinkTrying = false;
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CMD_EXECUTE) {
                cmdExecute(msg);
            } else if (msg.what == CMD_EXPAND_ON_TIMEOUT) {
                cmdExpandOnTimeout(msg);
            } else if (msg.what == CMD_TRY_SHRINK) {
                cmdTryShrink(msg);
            }
        }
    }

    private void asyncExecute(Runnable command) {
        // Runs on the watcher thread; while no more than CPU_CORE_SIZE_DOUBLE workers are
        // registered, it skips every load check.
        if (tidCount <= CPU_CORE_SIZE_DOUBLE) {
            super.execute(command);
            return;
        }
        // Counts running wrapped tasks plus the executor queue plus fastWaitQueue.
        final int waitTaskCount = getActiveAndWaitTaskCount();
        final int currPoolSize = getCorePoolSize();
        if (needShrink(currPoolSize, waitTaskCount)) {
            shrinkTrying = true;
            tryShrinkPool();
        }
        if (waitTaskCount <= CPU_CORE_SIZE_DOUBLE) {
            super.execute(command);
        } else if (waitTaskCount > currPoolSize) {
            if (needExpandPool(currPoolSize, waitTaskCount)) {
                expandPool();
            }
            super.execute(command);
        } else if (!tryAddToFastQueue(command)) {
            super.execute(command);
        }
    }

    private void calculateOnRunAfter(long beforeRun) {
        activeCount.decrementAndGet();
        totalFinishedTaskCounter.incrementAndGet();

        // Despite its name, peak is this task's run time; it is converted to µs before updating
        // the peak and the total.
        final long peak = System.nanoTime() - beforeRun;
        final long peakUs = TimeUnit.NANOSECONDS.toMicros(peak);

        synchronized (this) {
            peakRunTimeUs = Math.max(peakUs, peakRunTimeUs);
        }
        totalRunTimeUs.addAndGet(peakUs);
    }

    private void calculateOnRunBefore(long submitTime, long beforeRun) {
        final long peak = beforeRun - submitTime;
        final long peakUs = TimeUnit.NANOSECONDS.toMicros(peak);

        synchronized (this) {
            peakWaitTimeUs = Math.max(peakUs, peakWaitTimeUs);
        }
        totalWaitTimeUs.addAndGet(peakUs);

        activeCount.incrementAndGet();
    }

    private void expandPool() {
        // Grows by CPU_CORE_SIZE_DOUBLE, capped at maxThreadCount; with 8 cores and max 120, 112
        // becomes 120.
        final int prePoolSize = getCorePoolSize();
        if (prePoolSize >= maxThreadCount) {
            return;
        }
        final int expected = Math.min(prePoolSize + CPU_CORE_SIZE_DOUBLE, maxThreadCount);

        synchronized (expandAndShrinkLock) {
            // Checks again under the lock, so when the watcher and a worker both expand at once,
            // the pool grows only one step.
            if (expected <= getCorePoolSize()) {
                return;
            }
            // Raising the maximum before the core keeps core never above maximum; shrinkPool
            // lowers them in the opposite order for the same reason.
            setMaximumPoolSize(expected);
            setCorePoolSize(expected);
        }
    }

    private int getActiveAndWaitTaskCount() {
        return activeCount.get() + getQueue().size() + fastWaitQueue.size();
    }

    private boolean needExpandPool(final int prePoolSize, final int waitTaskCount) {
        // Expands when the load exceeds three times the pool size, or when every registered thread
        // is busy and the registered count is within CPU_CORE_SIZE of the core size.
        return waitTaskCount > (prePoolSize * 3)
            || (activeCount.get() >= tidCount
            && (tidCount + CPU_CORE_SIZE) > getCorePoolSize());
    }

    private boolean needShrink(int currPoolSize, int waitTaskCount) {
        return !shrinkTrying && currPoolSize > CPU_CORE_SIZE_DOUBLE && waitTaskCount < (currPoolSize / 2);
    }

    private boolean shrinkPool() {
        int prePoolSize = getCorePoolSize();
        if (prePoolSize <= CPU_CORE_SIZE) {
            return false;
        }
        // Halves the size, with a floor of CPU_CORE_SIZE: with 8 cores, 48 becomes 24 and 10
        // becomes 8; it returns false at 8 or below.
        int expectedPoolSize = Math.max(prePoolSize / 2, CPU_CORE_SIZE);
        synchronized (expandAndShrinkLock) {
            if (expectedPoolSize >= getCorePoolSize()) {
                return false;
            }
            VBLogger.i(TAG, "shrink to :" + expectedPoolSize + ", origin:" + prePoolSize);
            setCorePoolSize(expectedPoolSize);
            setMaximumPoolSize(expectedPoolSize);
        }
        return true;
    }

    private boolean tryAddToFastQueue(Runnable command) {
        // 活跃线程较少, 线程调度耗时比较少, 没必要开额外队列
        final int activeCount = this.activeCount.get();
        // Parks only when the active count lies strictly between CPU_CORE_SIZE and half the tids;
        // with 8 cores and 48 tids, that is 9 to 23.
        if (activeCount >= tidCount / 2 || activeCount <= CPU_CORE_SIZE) {
            return false;
        }

        // 查询
        tidRLock.lock();
        // Copies the tids so the scheduler call runs without holding the read lock.
        final int[] ids = new int[tidCount];
        System.arraycopy(tidArray, 0, ids, 0, tidCount);
        tidRLock.unlock();

        final IScheduler.Status status = scheduler.currentStatusForTids(ids);
        if (status == IScheduler.Status.VeryBusy) {
            fastWaitQueue.add(command);
            return true;
        }
        return false;
    }

    private void tryExpandPool() {
        // Runs on worker threads before and after each task.
        final int prePoolSize = getCorePoolSize();
        if (prePoolSize >= maxThreadCount) {
            return;
        }
        final int waitTaskCount = getActiveAndWaitTaskCount();
        if (waitTaskCount <= prePoolSize) {
            return;
        }
        // Skips when live threads trail the core size by more than CPU_CORE_SIZE, because threads
        // already allowed by the core size have not started yet.
        if (tidCount + CPU_CORE_SIZE < prePoolSize) {
            return;
        }

        IScheduler.Status status = scheduler.currentStatus();
        // Adds threads only when the system is not VeryBusy, the reverse of tryAddToFastQueue,
        // which parks tasks in that state.
        if (status != IScheduler.Status.VeryBusy) {
            expandPool();
        }
    }

    private void tryShrinkPool() {
        Message msg = Message.obtain();
        msg.what = WatchHandler.CMD_TRY_SHRINK;
        // Sets the retry budget that cmdTryShrink counts down to 0 (see SHRINK_TRYING_TIMES).
        msg.arg1 = WatchHandler.SHRINK_TRYING_TIMES - 1;
        watchHandler.sendMessageDelayed(msg, WatchHandler.SHRINK_TRYING_INTERVAL);
    }
}
