/*
 * Runs background work on two scheduled executors whose idle threads end after 500 ms. The general
 * pool has its core and maximum sizes retuned from its queue length before each execute or submit,
 * while the IO pool is used as is. Submits are first offered to ThreadHooker and fall back to the
 * pool itself. Rejected tasks are only logged, so a rejected task is dropped without an exception
 * reaching the caller.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.base;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SGThreadPool {
    // 线程池核心线程数
    private static int coreSize = 1;
    private static final int MIN_CORE_SIZE = 1;
    private static final int MAX_CORE_SIZE = 10;
    private static int maxQueueSize = 99;
    // 定义最大线程池数
    private static int maxPoolSize = 5;
    private static final int MIN_POOL_SIZE = 5;
    private static final int MAX_POOL_SIZE = 50;
    private static final String TAG = "SGThreadPool";
    /**
     * coreSize is declared above this field, so the constructor gets its value of 1; the static
     * block below then sets the maximum and the timeouts.
     */
    private static ScheduledThreadPoolExecutor threadPool = new ScheduledThreadPoolExecutor(coreSize,
            r -> new Thread(r, "SGThreadPool_thread"), new SGThreadPool.AbortPolicy());

    private static ScheduledThreadPoolExecutor ioThreadPool;

    static {
        // 设置线程池最大线程数
        threadPool.setMaximumPoolSize(maxPoolSize);
        // 空闲线程 500ms 后回收
        threadPool.setKeepAliveTime(500, TimeUnit.MILLISECONDS);
        // 线程池允许回收核心线程
        threadPool.allowCoreThreadTimeOut(true);
        // With core size 0 and a 500 ms keep-alive, idle IO threads end quickly;
        // adjustThreadPoolSize never touches this pool.
        ioThreadPool = new ScheduledThreadPoolExecutor(0,
                r -> new Thread(r, "SGThreadPool_ioThread"), new SGThreadPool.AbortPolicy());
        // 空闲线程 500ms 后回收
        ioThreadPool.setKeepAliveTime(500, TimeUnit.MILLISECONDS);
        // 线程池允许回收核心线程
        ioThreadPool.allowCoreThreadTimeOut(true);
    }

    @ImplementedInterface(scope = Scope.ALL, value = "java.util.concurrent.ExecutorService")
    @HookCaller("submit")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+",
            "com.tencent.qqlive.log.XLogger"})
    public static Future INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_stabilityguard_impl_base_SGThreadPool_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_submit(ScheduledThreadPoolExecutor threadPool, Callable callable) {
        // ThreadHooker may return a Future of its own; a null result falls back to the executor's
        // own submit.
        Future result = ThreadHooker.submit(threadPool, callable);
        if (result != null) {
            return result;
        }
        return threadPool.submit(callable);
    }

    private static void adjustThreadPoolSize() {
        // A ScheduledThreadPoolExecutor's queue also holds delayed and periodic tasks waiting for
        // their next run, so timer tasks from scheduleTimerTask count here.
        int queuedTasks = threadPool.getQueue().size(); // 队列中任务数
        // Thresholds depend on the current maxPoolSize. With 5, 16 or more queued tasks grow the
        // pool, 5 or fewer shrink it, and 6 to 15 leave both sizes unchanged, though they are
        // still reapplied and logged.
        if (queuedTasks > maxPoolSize * 3) {
            // 任务积压严重时，增加线程池核心线程数和最大线程数
            maxPoolSize = Math.min(maxQueueSize * 2, MAX_POOL_SIZE);
            // Core doubles on each growth step: 1, 2, 4, 8, then capped at 10.
            coreSize = Math.min(coreSize * 2, MAX_CORE_SIZE);
            // The shrink check below runs only when this growth step did not;
            // shrinking halves both, but not below 5 and 1.
        } else if (queuedTasks <= maxPoolSize) {
            // 任务压力减小时，缩减线程池
            maxPoolSize = Math.max(maxPoolSize / 2, MIN_POOL_SIZE);
            // Halving uses integer division, so a core of 5 becomes 2 and 1 stays 1.
            coreSize = Math.max(coreSize / 2, MIN_CORE_SIZE);
        }

        // 动态调整核心线程数和最大线程数
        threadPool.setCorePoolSize(coreSize);
        threadPool.setMaximumPoolSize(maxPoolSize);
        SGLogger.i(TAG, " adjust coreSize: " + coreSize + " maxPoolSize: " + maxPoolSize);
    }

    /**
     * 执行任务 没有返回
     *
     * @param runnable
     */
    public static void execute(Runnable runnable) {
        // Resizing runs on the caller's thread before the task is handed over, using the queue
        // length from before this task.
        adjustThreadPoolSize();
        threadPool.execute(runnable);
    }

    /**
     * 执行任务 没有返回
     *
     * @param runnable
     */
    public static void executeIO(Runnable runnable) {
        ioThreadPool.execute(runnable);
    }


    /**
     * 添加任务 返回
     *
     * @param callable
     * @return Future
     */
    public static <T> Future<T> submit(Callable<T> callable) {
        adjustThreadPoolSize();
        return INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_stabilityguard_impl_base_SGThreadPool_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_submit(threadPool, callable);
    }

    public static ScheduledFuture<?> scheduleTimerTask(Runnable runnable, long delay, long period, TimeUnit unit) {
        // Fixed-rate runs share the general pool without resizing it; per
        // ScheduledThreadPoolExecutor, a run that throws cancels all later runs.
        return threadPool.scheduleAtFixedRate(runnable, delay, period, unit);
    }

    public static class AbortPolicy implements RejectedExecutionHandler {
        /**
         * Creates an {@code AbortPolicy}.
         */
        public AbortPolicy() {
        }

        /**
         * Logs the rejected task.
         *
         * @param r the runnable task requested to be executed
         * @param e the executor attempting to execute this task
         */
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
            // Logs instead of throwing, so execute returns normally and the task never runs.
            SGLogger.e(TAG, "Task " + r.toString() +
                    " rejected from " +
                    e.toString());
        }
    }
}
