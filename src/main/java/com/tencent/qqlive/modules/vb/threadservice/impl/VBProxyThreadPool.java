package com.tencent.qqlive.modules.vb.threadservice.impl;

import com.tencent.qqlive.modules.vb.threadservice.export.IVBRejectedExecutionHandler;
import com.tencent.qqlive.modules.vb.threadservice.export.IVBRunnableInfo;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 代理线程池，限制提交到真实线程池的并发任务数
 */
class VBProxyThreadPool extends AbstractExecutorService {

    /**
     * Caps how many tasks run at once on a shared real ExecutorService. execute wraps each command
     * in a VBExecuteRunnable and queues it. promoteAndExecute then moves queued tasks to the real
     * pool in FIFO order while the worker count is below mCorePoolSize. When a task finishes,
     * mExecuteCallback takes it off the running queue, lowers the count, reports to the monitor,
     * may terminate the pool, and promotes the next waiting task. The run state and the worker
     * count share one AtomicInteger. Both queues are guarded by mMainLock.
     */
    private static final String TAG = "VBProxyThreadPool";

    private int mCorePoolSize;
    private String mPoolName;
    private VBThreadPriority mThreadPriority;
    private IVBRejectedExecutionHandler mRejectedExecutionHandler;

    /**
     * 真实执行任务的线程池
     */
    private ExecutorService mRealThreadPool;
    private VBThreadMonitorWrapper mThreadMonitorWrapper;
    private ScheduledFuture<?> mScheduledFuture;


    /**
     * The upper 3 bits hold the run state and the lower 29 bits hold the worker count, so both
     * change in a single CAS. The value starts as RUNNING with 0 workers.
     */
    private final AtomicInteger mCtl = new AtomicInteger(ctlOf(RUNNING, 0));
    private static final int COUNT_BITS = Integer.SIZE - 3;
    /**
     * 2^29 - 1 = 536870911, the mask that extracts the worker count.
     */
    private static final int CAPACITY   = (1 << COUNT_BITS) - 1;

    /**
     * RUNNING is negative and the other states rise from 0, so a whole ctl value compares in state
     * order whatever its count bits: RUNNING < SHUTDOWN < STOP < TIDYING < TERMINATED.
     */
    private static final int RUNNING    = -1 << COUNT_BITS;
    private static final int SHUTDOWN   =  0 << COUNT_BITS;
    private static final int STOP       =  1 << COUNT_BITS;
    private static final int TIDYING    =  2 << COUNT_BITS;
    private static final int TERMINATED =  3 << COUNT_BITS;

    private final ReentrantLock mMainLock = new ReentrantLock();
    private final Condition mTermination = mMainLock.newCondition();

    private final Deque<VBExecuteRunnable> mWaitQueue = new ArrayDeque<>();
    /**
     * 正在执行的 runnable，用于线程监控
     */
    private final Deque<VBExecuteRunnable> mRunningQueue = new ArrayDeque<>();

    /**
     * Runs on the worker thread after every task, including one that threw, because completedRun
     * is called from a finally block.
     */
    private final IVBExecuteCallback mExecuteCallback = new IVBExecuteCallback() {
        @Override
        public void onFinnish(VBExecuteRunnable runnable) {

            final ReentrantLock mainLock = mMainLock;
            mainLock.lock();

            try {
                int c = mCtl.get();
                mRunningQueue.remove(runnable);
                decrementWorkerCount();
                if (workerCountOf(c) == 0) {
                    //关闭监控定时器
                    cancelScheduleMonitorTask();
                }
                // Reports to the monitor that this runnable has finished running.
                mThreadMonitorWrapper.onExecutedRunnable(runnable);
                // Lets the last task to finish in a shut-down pool move it to TERMINATED.
                // ReentrantLock allows this call while mMainLock is already held.
                tryTerminate();
            } finally {
                mainLock.unlock();
            }

            // Called after unlocking. It fills the freed slot with the next waiting task, if there
            // is one.
            promoteAndExecute();
        }
    };

    public VBProxyThreadPool(int corePoolSize, String poolName, VBThreadPriority threadPriority, ExecutorService realThreadPool,
                             VBThreadMonitorWrapper threadMonitorWrapper, IVBRejectedExecutionHandler rejectedExecutionHandler) {
        mCorePoolSize = corePoolSize;
        mPoolName = poolName;
        mThreadPriority = threadPriority;
        mRealThreadPool = realThreadPool;
        mThreadMonitorWrapper = threadMonitorWrapper;
        mRejectedExecutionHandler = rejectedExecutionHandler;
    }

    /**
     * For example, RUNNING with 3 workers gives 3.
     */
    private static int workerCountOf(int c)  { return c & CAPACITY; }

    private static int ctlOf(int rs, int wc) { return rs | wc; }

    private static boolean runStateLessThan(int c, int s) {
        return c < s;
    }

    private static boolean runStateAtLeast(int c, int s) {
        return c >= s;
    }

    private static boolean isRunning(int c) {
        return c < SHUTDOWN;
    }

    /**
     * Clears the count bits, leaving only the state.
     */
    private static int runStateOf(int c)     { return c & ~CAPACITY; }

    private boolean compareAndIncrementWorkerCount(int expect) {
        return mCtl.compareAndSet(expect, expect + 1);
    }

    private boolean compareAndDecrementWorkerCount(int expect) {
        return mCtl.compareAndSet(expect, expect - 1);
    }

    /**
     *  执行完毕说明这个线程不在执行任务，线程数量要减掉
     */
    private void decrementWorkerCount() {
        // Retries the CAS with a fresh read until no concurrent change to state or count gets in
        // between.
        do { } while (! compareAndDecrementWorkerCount(mCtl.get()));
    }

    private void cancelScheduleMonitorTask() {
        // Cancels with interrupt and resets the field to null, so initScheduleMonitorTask can
        // start a new timer later.
        if (mScheduledFuture != null && !mScheduledFuture.isCancelled()) {
            mScheduledFuture.cancel(true);
            mScheduledFuture = null;
        }
    }

    private void initScheduleMonitorTask(VBThreadMonitorWrapper threadMonitorWrapper) {
        // Starts at most one periodic monitor. The timer pulls snapshots of the running tasks
        // through copyRunningInfoList.
        if (mScheduledFuture == null) {
            mScheduledFuture = threadMonitorWrapper.onExecutingRunnableWithTimer(new VBThreadMonitorWrapper.OnRunningListListener() {
                @Override
                public List<IVBRunnableInfo> onRunningList() {
                    return copyRunningInfoList();
                }
            });
        }
    }

    /**
     * 
     * @param targetState
     * one of SHUTDOWN, STOP, TIDYING or TERMINATED 
     */
    private void advanceRunState(int targetState) {

        // Never moves the state backwards. It stops once the state is already at or past the
        // target; otherwise it CASes in the target state and keeps the current worker count.
        while (true) {
            int c = mCtl.get();
            if (runStateAtLeast(c, targetState) ||
                    mCtl.compareAndSet(c, ctlOf(targetState, workerCountOf(c))))
                break;
        }

    }

    /**
     * 只在 tryTerminate 中调用
     */
    private void terminated() {
        cancelScheduleMonitorTask();
    }

    /**
     * Reaches TIDYING and then TERMINATED only when the pool is not running, the wait queue is
     * empty if the state is SHUTDOWN, and no worker remains. In any other case it returns, and a
     * later finishing task retries through the callback.
     */
    private void tryTerminate() {
        for (;;) {
            int c = mCtl.get();
            /*
             * 正在运行
             * OR
             * 线程池状态至少是 TIDYING || TERMINATED
             * OR
             * 线程池状态是 SHUTDOWN && !mWaitQueue.isEmpty()，说明线程池正在关闭，但是还要执行完等待队列中的任务
             */
            if (isRunning(c) ||
                    runStateAtLeast(c, TIDYING) ||
                    (runStateOf(c) == SHUTDOWN && ! mWaitQueue.isEmpty())) {
                return;
            }

            // 到这里说明线程池已经关闭 || 正在关闭 && 没有等待执行的任务

            if (workerCountOf(c) != 0) {
                // 还有任务在执行，等最后一个任务结束时再尝试终止
                break;
            }
            final ReentrantLock mainLock = mMainLock;
            mainLock.lock();
            try {
                // This CAS fails if the state or the count changed since c was read; the loop then
                // checks again.
                if (mCtl.compareAndSet(c, ctlOf(TIDYING, 0))) {
                    try {
                        terminated();
                    } finally {
                        // TERMINATED is set even if terminated() throws.
                        mCtl.set(ctlOf(TERMINATED, 0));
                        // Wakes the threads blocked in awaitTermination.
                        mTermination.signalAll();
                    }
                    return;
                }
            } finally {
                mainLock.unlock();
            }
            // else retry on failed CAS
        }
    }

    private void reject(Runnable command) {
        // Hands the command to the configured handler, passing this pool as the executor.
        mRejectedExecutionHandler.rejectedExecution(command, this);
    }

    /**
     * 将等待队列中的任务提交到真实线程池执行
     */
    private void promoteAndExecute() {

        // Tasks are chosen under the lock and handed to the real pool after unlocking, so the real
        // pool's execute never runs under mMainLock.
        List<VBExecuteRunnable> runnables = new ArrayList<>();

        final ReentrantLock mainLock = mMainLock;
        mainLock.lock();
        try {
            int c = mCtl.get();

            Iterator<VBExecuteRunnable> it = mWaitQueue.iterator();
            // Promotion stops once the state reaches STOP. By then shutdownNow has already emptied
            // the queue.
            while (it.hasNext() && runStateLessThan(c, STOP)) {

                VBExecuteRunnable runnable = it.next();
                // Stops at the first task that doesn't fit, which keeps FIFO order. Tasks leave
                // the queue only while the state is RUNNING or SHUTDOWN.
                if (workerCountOf(c) < mCorePoolSize) {
                    it.remove();
                    // 保存准备执行的任务
                    runnables.add(runnable);
                    // 将正在执行的任务添加到 running 队列中
                    mRunningQueue.add(runnable);
                    // Every ctl update in this class happens while mMainLock is held, so this CAS
                    // meets no competing change. c is read again below.
                    compareAndIncrementWorkerCount(c);

                    if (mThreadMonitorWrapper.isSwitch()) {
                        initScheduleMonitorTask(mThreadMonitorWrapper);
                    }
                } else {
                    break;
                }
                c = mCtl.get();
            }
        } finally {
            mainLock.unlock();
        }

        /**
         * 真正去执行任务
         */
        int runnableSize = runnables.size();
        for (int i = 0; i < runnableSize; i++) {
            VBExecuteRunnable runnable = runnables.get(i);
            // With a limit of one, each task is wrapped so that a volatile counter is read before
            // it runs and written after it runs.
            if (mCorePoolSize == 1) {
                mRealThreadPool.execute(new VBExecuteVolatileRunnable(runnable));
            } else {
                mRealThreadPool.execute(runnable);
            }
        }
    }

    @Override
    public void execute(Runnable command) {
        Objects.requireNonNull(command, "command must not null");

        int c = mCtl.get();
        // A quick check without the lock. It is repeated under the lock because a shutdown may
        // happen in between.
        if (!isRunning(c)) {
            reject(command);
            return;
        }

        final ReentrantLock mainLock = mMainLock;
        boolean running = false;
        mainLock.lock();
        try {
            running = isRunning(mCtl.get());
            if (!running) {
                return;
            }
            // The thread priority and name are applied later, when the wrapper runs on the real
            // pool.
            mWaitQueue.add(new VBExecuteRunnable(command, mPoolName, mThreadPriority,
                    mExecuteCallback, mThreadMonitorWrapper.isSwitch()));
            if (mThreadMonitorWrapper.isSwitch()) {
                // 添加任务后需要进行一次监控汇报
                mThreadMonitorWrapper.onQueueWhenAddRunnable(copyRunningInfoList(), copyWaitingInfoList());
            }
        } finally {
            mainLock.unlock();
            // Rejection happens after unlocking, so the handler does not run under mMainLock.
            if (!running) {
                reject(command);
            }
        }
        // Tries to start the newly queued task right away if a slot is free.
        promoteAndExecute();

    }

    /**
     * 拷贝一次正在执行的任务列表
     * @return List<IVBRunnableInfo>
     */
    private List<IVBRunnableInfo> copyRunningInfoList() {
        final ReentrantLock mainLock = mMainLock;
        mainLock.lock();
        try {
            // Returns a copy, so the monitor can iterate over it after the lock is released.
            return new ArrayList<>(mRunningQueue);
        } finally {
            mainLock.unlock();
        }
    }

    /**
     * 拷贝一次等待执行的任务列表
     * @return List<IVBRunnableInfo>
     */
    private List<IVBRunnableInfo> copyWaitingInfoList() {
        final ReentrantLock mainLock = mMainLock;
        mainLock.lock();
        try {
            return new ArrayList<>(mWaitQueue);
        } finally {
            mainLock.unlock();
        }
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        // awaitNanos returns the time still left, so an early wakeup just loops with less time. A
        // timeout of 0 checks the state once.
        long nanos = unit.toNanos(timeout);
        final ReentrantLock mainLock = this.mMainLock;
        mainLock.lock();
        try {
            for (; ; ) {
                int c = mCtl.get();
                if (runStateAtLeast(c, TERMINATED)) {
                    return true;
                }
                if (nanos <= 0L) {
                    return false;
                }
                nanos = mTermination.awaitNanos(nanos);
            }
        } finally {
            mainLock.unlock();
        }
    }

    @Override
    public boolean isShutdown() {
        // True for SHUTDOWN and every later state.
        return !isRunning(mCtl.get());
    }

    @Override
    public boolean isTerminated() {
        return runStateAtLeast(mCtl.get(), TERMINATED);
    }

    @Override
    public void shutdown() {
        final ReentrantLock mainLock = this.mMainLock;
        mainLock.lock();
        try {
            // Stops new submissions. Waiting tasks still drain, because promoteAndExecute keeps
            // working below STOP.
            advanceRunState(SHUTDOWN);
            tryTerminate();
        } finally {
            mainLock.unlock();
        }
    }

    @Override
    public List<Runnable> shutdownNow() {
        final ReentrantLock mainLock = this.mMainLock;
        mainLock.lock();
        List<Runnable> tasks = new ArrayList<>();
        try {
            // STOP halts promotion. This method does not interrupt tasks that are already running.
            advanceRunState(STOP);
            // The returned items are the VBExecuteRunnable wrappers, not the commands that were
            // submitted.
            tasks.addAll(mWaitQueue);
            mWaitQueue.clear();
            tryTerminate();
        } finally {
            mainLock.unlock();
        }
        return tasks;
    }
}
