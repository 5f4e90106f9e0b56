/*
 * Supplies the TAB SDK's threads: two named executors from the RAFT IVBThreadService for notify
 * and report tasks, the service's IO pool for work tasks, and one HandlerThread whose looper
 * serves data-roll work. The HandlerThread is created and started in the static initializer, so it
 * runs once the class loads, whether or not the thread service exists. When the service lookup
 * fails, the executors stay null and every exec method logs and drops the task.
 */
package com.tencent.tab.sdk.core.impl;

import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.tab.sdk.core.export.injector.thread.ITabThread;

import java.util.concurrent.ExecutorService;

final class RAFTTabThreadImpl implements ITabThread {
    private static final String TAG = "RAFTTabThreadImpl";
    private static final String NOTIFY_EXECUTOR_NAME = "RAFTTabSDKNotifyExecutor";
    private static final String REPORT_EXECUTOR_NAME = "RAFTTabSDKReportExecutor";
    private static final String DATA_ROLL_HANDLER_THREAD_NAME = "RAFTTabSDKDataRollHandlerThread";

    /**
     * Static, so all instances share one data-roll thread and one looper.
     */
    private static final HandlerThread DATA_ROLL_HANDLER_THREAD = new HandlerThread(DATA_ROLL_HANDLER_THREAD_NAME);

    static {
        // Runs during class initialization, which happens before any instance exists, so the
        // thread is already started when getDataRollLooper is first called.
        INVOKEVIRTUAL_com_tencent_tab_sdk_core_impl_RAFTTabThreadImpl_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(DATA_ROLL_HANDLER_THREAD);
    }

    private final IVBThreadService mVBThreadService;
    private final ExecutorService mNotifyExecutor;
    private final ExecutorService mReportExecutor;

    public RAFTTabThreadImpl() {
        // The service is fetched once. A missing service leaves all three fields null for the life
        // of the object, with no retry.
        mVBThreadService = RAFTTabUtils.getRAFTService(IVBThreadService.class);
        if (mVBThreadService == null) {
            Log.e(TAG, "RAFTTabThreadImpl mVBThreadService null");
            mNotifyExecutor = null;
            mReportExecutor = null;
            return;
        }
        // Separate executors keep notify tasks and report tasks out of each other's queues.
        mNotifyExecutor = mVBThreadService.newSingleThreadPool(NOTIFY_EXECUTOR_NAME, VBThreadPriority.THREAD_PRIORITY_DEFAULT);
        mReportExecutor = mVBThreadService.newSingleThreadPool(REPORT_EXECUTOR_NAME, VBThreadPriority.THREAD_PRIORITY_DEFAULT);
    }

    // Starts the handler thread through ThreadHooker, falling back to a plain thread start.
    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "android.os.HandlerThread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver", "com.tencent.rfix+",
            "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+",
            "com.tencent.tbscommon+", "com.tencent.tbs+", "com.tencent.smtt+", "com.tencent.mtt+", "com.tencent.xweb+"})
    public static void INVOKEVIRTUAL_com_tencent_tab_sdk_core_impl_RAFTTabThreadImpl_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(HandlerThread thread) {
        // Falls back only when ThreadHooker returns false, so this path starts the thread at most
        // once.
        if (!ThreadHooker.startHandlerThread(thread)) {
            INVOKEVIRTUAL_com_tencent_tab_sdk_core_impl_RAFTTabThreadImpl_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(thread);
        }
    }

    // Starts the thread through ThreadHooker, falling back to Thread.start().
    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void INVOKEVIRTUAL_com_tencent_tab_sdk_core_impl_RAFTTabThreadImpl_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(HandlerThread thread) {
        // The parameter is a HandlerThread, so thread.start() here starts the looper thread that
        // getDataRollLooper later reads.
        if (!ThreadHooker.startThread(thread)) {
            thread.start();
        }
    }

    @Override
    public void execNotifyTask(@NonNull Runnable runnable) {
        if (mNotifyExecutor == null) {
            Log.e(TAG, "execNotifyTask mNotifyExecutor null");
            return;
        }
        // The task runs on the notify executor, not on the calling thread.
        mNotifyExecutor.execute(runnable);
    }

    @Override
    public void execReportTask(@NonNull Runnable runnable) {
        if (mReportExecutor == null) {
            Log.e(TAG, "execReportTask mReportExecutor null");
            return;
        }
        mReportExecutor.execute(runnable);
    }

    @Override
    public void execWorkTask(@NonNull Runnable runnable) {
        if (mVBThreadService == null) {
            Log.e(TAG, "execWorkTask mVBThreadService null");
            return;
        }
        // Work tasks have no dedicated executor; they go to the thread service's shared IO pool.
        mVBThreadService.execIOTask(runnable);
    }

    @Override
    public Looper getDataRollLooper() {
        // HandlerThread.getLooper blocks until the thread has created its looper, and returns null
        // if the thread is not alive.
        return DATA_ROLL_HANDLER_THREAD.getLooper();
    }

}
