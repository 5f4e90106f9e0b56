/*
 * Runs InitTask objects on a fixed-size background pool and lets callers wait for them. When the
 * pool's own submit is used, newTaskFor wraps each InitTask in a CallBackFutureTask, records the
 * prior state, may set 10005, and caches the future by task name. On completion, done() removes
 * the entry and notifies listeners with the task's state. getResultSync and awaitFinish wait on
 * cached futures, and a rejected submission restores the state and drops its entry.
 */
package com.tencent.qqlive.module.launchtask.executor;

import com.tencent.qqlive.module.launchtask.ILaunchTaskConfig;
import com.tencent.qqlive.module.launchtask.LaunchManager;
import com.tencent.qqlive.module.launchtask.dispatcher.IAwaitEnable;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.util.LLog;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadExecutor extends NotifiedExecutor implements IAwaitEnable {

    private static final String TAG = "ThreadExecutor";

    private ThreadPoolExecutor mThreadPoolExecutor;

    // 为了处理getResultSync场景
    private ConcurrentHashMap<String, Future> mResultCache = new ConcurrentHashMap<>();

    /**
     * Runs from CallBackFutureTask.done() on whichever thread completes the future; the entry is
     * removed before listeners hear the task's final state.
     */
    private final FutureTaskCallBack mCallBack = new FutureTaskCallBack() {
        @Override
        public void onTaskCompleted(InitTask command) {
            mResultCache.remove(command.getTaskName());
            callback(command.getState(), command);
        }
    };

    public ThreadExecutor() {
        // Core and max both equal the configured sub-thread count, so the pool never grows past
        // it; with every thread busy and 128 tasks queued, the next submission is rejected.
        final int coreSize = RAFT.get(ILaunchTaskConfig.class).getSubThreadCore();
        mThreadPoolExecutor = new ThreadPoolExecutor(coreSize, coreSize, 5,
                TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(128), new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable r) {
                // Threads are named launch-thread-0, launch-thread-1 and so on, in creation order.
                Thread thread = new Thread(r, "launch-thread-" + count.getAndIncrement());
                thread.setPriority(Thread.NORM_PRIORITY);
                return thread;
            }
        }) {
            @Override
            public void execute(Runnable command) {
                // On rejection, undoes the side effects of newTaskFor before rethrowing. The
                // two-argument remove drops the cache entry only if it still maps to this future,
                // so a newer submission under the same name stays cached.
                try {
                    super.execute(command);
                } catch (RejectedExecutionException e) {
                    if (command instanceof CallBackFutureTask && ((CallBackFutureTask) command).mTask != null) {
                        CallBackFutureTask rejected = (CallBackFutureTask) command;
                        rejected.mTask.setState(rejected.mPrevState);
                        mResultCache.remove(rejected.mTask.getTaskName(), rejected);
                    }
                    throw e;
                }
            }

            @Override
            public <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
                final CallBackFutureTask<T> task = new CallBackFutureTask<>(runnable, value);
                if (runnable instanceof InitTask) {
                    final InitTask initTask = (InitTask) runnable;

                    // mPrevState keeps the old state for rollback on rejection; tasks in 10002 or
                    // 10001 keep their state, and all others become 10005 before queuing.
                    task.mPrevState = initTask.getState();
                    if (initTask.getState() != 10002 && initTask.getState() != 10001) {
                        initTask.setState(10005);
                    }

                    task.registerCallBack(mCallBack, initTask);
                    // Cached before the pool's execute runs, so getResultSync can find the future
                    // while it is still queued.
                    mResultCache.put(initTask.getTaskName(), task);
                } else {
                    if (LaunchManager.Debug) {
                        throw new ClassCastException("command is not InitTask");
                    } else {
                        LLog.e(TAG, "command is not InitTask", new ClassCastException("command is not InitTask"));
                    }
                }

                return task;
            }

            @Override
            public <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
                return new CallBackFutureTask<>(callable);
            }
        };
    }

    /**
     * Uses the same monitor as getResultSync, which calls this reentrantly.
     */
    @Override
    public synchronized void execute(Runnable command) {
        INVOKEVIRTUAL_com_tencent_qqlive_module_launchtask_executor_ThreadExecutor_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_submit(mThreadPoolExecutor, command);
    }

    @HookCaller("submit")
    @ImplementedInterface(scope = Scope.ALL, value = "java.util.concurrent.ExecutorService")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+",
            "com.tencent.qqlive.log.XLogger"
    })
    public static Future INVOKEVIRTUAL_com_tencent_qqlive_module_launchtask_executor_ThreadExecutor_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_submit(ThreadPoolExecutor executor, Runnable command) {
        // Uses the Future from ThreadHooker.submit when one is returned, otherwise submits to the
        // pool directly.
        Future result = ThreadHooker.submit(executor, command);
        if (result == null) {
            result = executor.submit(command);
        }
        return result;
    }

    @Override
    public void getResultAsync(InitTask command) {
        if (command == null) {
            return;
        }

        // Unlike MainLooperExecutor, only 10003 and 10004 cause a submission here.
        if (command.getState() == 10003 || command.getState() == 10004) {
            execute(command);
        }
    }

    @Override
    public synchronized boolean getResultSync(InitTask command) {
        try {
            if (command == null) {
                return false;
            }

            if (command.getState() == 10003 || command.getState() == 10004) {
                execute(command);
            }

            // A task already in 10005 is not resubmitted, but its cached future from an earlier
            // submission is still waited on.
            Future future = mResultCache.get(command.getTaskName());
            if (future != null) {
                // A timeout is logged and yields false; the cache entry stays, so awaitFinish can
                // still wait on it.
                future.get(1000, TimeUnit.MILLISECONDS); // 如果不设置timeout，可能会卡死
                mResultCache.remove(command.getTaskName());
            }

            // Any exception, including a rejected submission, ends in false.
            if (command.getState() == 10001) {
                return true;
            }

        } catch (InterruptedException e) {
            LLog.e(TAG, e);
        } catch (ExecutionException e) {
            LLog.e(TAG, e);
        } catch (TimeoutException e) {
            LLog.e(TAG, e);
        } catch (Exception e) {
            LLog.e(TAG, e);
        }

        return false;
    }

    /**
     * Changes only the core size; the maximum stays at the value set in the constructor.
     */
    public void setCoreSize(int coreSize) {
        mThreadPoolExecutor.setCorePoolSize(coreSize);
    }

    @Override
    public void awaitFinish() throws InterruptedException {
        // Copying the values first keeps removals by done() from disturbing the loop; tasks cached
        // after the copy are not waited for, and interruption propagates to the caller.
        List<Future> futureList = new ArrayList<>(mResultCache.values());
        for (Future future : futureList) {
            try {
                if (!future.isDone()) {
                    future.get();
                }
            } catch (CancellationException e) {
                LLog.d(TAG, e.getMessage());
            } catch (ExecutionException e) {
                LLog.d(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void awaitFinish(long timeout, TimeUnit unit) throws InterruptedException {
        List<Future> futureList = new ArrayList<>(mResultCache.values());
        for (Future future : futureList) {
            try {
                if (!future.isDone()) {
                    // The timeout applies to each future separately. For example, three pending
                    // futures at 2 s each may take up to 6 s, and the first timeout ends the loop.
                    future.get(timeout, unit);
                }
            } catch (CancellationException e) {
                LLog.d(TAG, e.getMessage());
            } catch (ExecutionException e) {
                LLog.d(TAG, e.getMessage());
            } catch (TimeoutException e) {
                LLog.d(TAG, e.getMessage());
                // toSeconds truncates, so a 500 ms timeout is logged as 0s.
                LLog.i(TAG, "awaitFinish >>> timeout! timeout = " + unit.toSeconds(timeout) + "s");
                break;
            }
        }
    }

    public static class CallBackFutureTask<V> extends FutureTask<V> {
        private FutureTaskCallBack mCallBack;
        private InitTask mTask;
        private int mPrevState;

        public CallBackFutureTask(Callable<V> callable) {
            super(callable);
        }

        public CallBackFutureTask(Runnable runnable, V result) {
            super(runnable, result);
        }

        /**
         * FutureTask calls done() after normal completion, failure or cancellation, on the thread
         * that completed it.
         */
        @Override
        public synchronized void done() {
            super.done();
            if (mTask != null && mCallBack != null) {
                mCallBack.onTaskCompleted(mTask);
            }
        }

        /**
         * Must be set before the task is queued; if it completes first, done() sees null fields
         * and notifies nobody.
         */
        public void registerCallBack(FutureTaskCallBack callBack, InitTask task) {
            mCallBack = callBack;
            mTask = task;
        }
    }

    public interface FutureTaskCallBack {
        void onTaskCompleted(InitTask command);
    }
}
