package com.tencent.qqlive.modules.vb.threadservice.impl;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes tasks to one VBSerialExecutor per key, so tasks sharing a key run in order while
 * different keys proceed independently. A submission looks up or creates the executor and raises a
 * pending count under mSerialTaskLock. It then hands the task over outside the lock and lowers the
 * count afterwards. A drained executor is dropped from the map only while no submission for its
 * key is pending. This keeps a second executor for the same key from being created and running
 * beside one that is about to receive a task.
 */
class VBSerialTaskManager {

    /**
     * Guards mSerialExecutorMap and mPendingSubmitMap only.
     */
    private final byte[]mSerialTaskLock = new byte[0];

    private VBSerialExecutor.ThreadProxy mThreadImpl;

    /**
     * One executor per key. It is removed once drained while no submission for its key is pending,
     * so a later call with the same key creates a fresh one.
     */
    private Map<String, VBSerialExecutor> mSerialExecutorMap;

    /**
     * Number of submissions per key that have looked up their executor but not yet handed it the task.
     */
    private final Map<String, Integer> mPendingSubmitMap = new HashMap<>();

    public VBSerialTaskManager(VBSerialExecutor.ThreadProxy threadImpl) {
        if (threadImpl == null) {
            throw new IllegalArgumentException("threadImpl must not be null");
        }
        mThreadImpl = threadImpl;
        mSerialExecutorMap = new HashMap<>();
    }

    @HookCaller("execute")
    @ImplementedInterface(
            scope = Scope.ALL_SELF,
            value = "java.util.concurrent.Executor"
    )
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+", "com.tencent.qqlive.log.XLogger"})
    public static void INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_threadservice_impl_VBSerialTaskManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_execute(VBSerialExecutor executor, Runnable runnable) {
        // Offers the task to ThreadHooker.execute first, and calls the executor directly only when
        // that returns false.
        if (!ThreadHooker.execute(executor, runnable)) {
            executor.execute(runnable);
        }
    }

    /**
     * 按 key 串行执行任务，同一 key 的任务依次执行
     */
    public void execSerialComputationalTask(String key, Runnable serialTask) {

        VBSerialExecutor executor;

        synchronized (mSerialTaskLock) {
            // The executor is kept past its first drain and reused while it stays in the map.
            executor = mSerialExecutorMap.get(key);
            if (executor == null) {
                VBSerialExecutor.ScheduleListener scheduleListener = new VBSerialExecutor.ScheduleListener() {
                    @Override
                    public void onTasksAllDone(String key) {
                        // 串行任务执行完后，移除引用
                        synchronized (mSerialTaskLock) {
                            // If a submission holds this executor but has not handed it the task
                            // yet, the entry stays. That submission's execute restarts the same
                            // chain. The entry may then remain until the executor drains again.
                            if (!mPendingSubmitMap.containsKey(key)) {
                                mSerialExecutorMap.remove(key);
                            }
                        }
                    }
                };
                executor = new VBSerialExecutor(key, scheduleListener, mThreadImpl);
                mSerialExecutorMap.put(key, executor);
            }
            Integer pending = mPendingSubmitMap.get(key);
            // For example, two submissions for key "a" that overlap leave the count at 2 until
            // both have handed off their tasks.
            mPendingSubmitMap.put(key, pending == null ? 1 : pending + 1);
        }

        try {
            // Called outside the lock, so running or queuing the task never holds mSerialTaskLock.
            INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_threadservice_impl_VBSerialTaskManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_execute(executor, serialTask);
        } finally {
            synchronized (mSerialTaskLock) {
                Integer pending = mPendingSubmitMap.get(key);
                // The entry is removed once the last pending submission finishes, so containsKey
                // in onTasksAllDone sees only hand-offs still in flight. This runs in finally, so
                // the count drops even if the hand-off throws.
                if (pending == null || pending <= 1) {
                    mPendingSubmitMap.remove(key);
                } else {
                    mPendingSubmitMap.put(key, pending - 1);
                }
            }
        }
    }
}
