/*
 * Runs the tab SDK's tasks on two kinds of threads: notify and report tasks go to one dedicated
 * handler thread, and work tasks go to the ad module's IO pool. The constructor starts the handler
 * thread through the crash-guard hooks and then binds a Handler to its looper, which is also
 * handed out as the data roll looper. Because notify and report tasks share one queue, they run
 * one at a time in the order they are posted.
 */
package com.tencent.qqlive.qadtab.qadimpl;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.tab.sdk.core.export.injector.thread.ITabThread;

public class QAdTabThreadImpl implements ITabThread {
    private HandlerThread mHandlerThread = new HandlerThread("QAdTabThreadImpl");
    private Handler mThreadHandler;

    public QAdTabThreadImpl() {
        INVOKEVIRTUAL_com_tencent_qqlive_qadtab_qadimpl_QAdTabThreadImpl_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(mHandlerThread);
        // The thread must be started first, because HandlerThread.getLooper returns null for a
        // thread that is not alive and otherwise waits until the looper is ready.
        mThreadHandler = new Handler(mHandlerThread.getLooper());
    }

    // Starts the handler thread through the crash guard, falling back to a plain thread start
    @HookClass(value = "android.os.HandlerThread", scope = Scope.ALL_SELF)
    @Skip({
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+",
            "com.tencent.tbscommon+",
            "com.tencent.tbs+",
            "com.tencent.smtt+",
            "com.tencent.mtt+",
            "com.tencent.xweb+",
    })
    @HookCaller(value = "start")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_qadtab_qadimpl_QAdTabThreadImpl_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(HandlerThread thread) {
        // ThreadHooker is tried first, and only when it reports false does the call move on to the
        // plain Thread start path below.
        if (!ThreadHooker.startHandlerThread(thread)) {
            INVOKEVIRTUAL_com_tencent_qqlive_qadtab_qadimpl_QAdTabThreadImpl_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(thread);
        }
    }

    @HookClass(value = "java.lang.Thread", scope = Scope.ALL_SELF)
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    @HookCaller(value = "start")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_qadtab_qadimpl_QAdTabThreadImpl_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(HandlerThread thread) {
        // When ThreadHooker.startThread also returns false, the thread is started with its own
        // start method.
        if (!ThreadHooker.startThread(thread)) {
            thread.start();
        }
    }

    @Override
    public void execNotifyTask(@NonNull Runnable task) {
        mThreadHandler.post(task);
    }

    @Override
    public void execReportTask(@NonNull Runnable task) {
        mThreadHandler.post(task);
    }

    @Override
    public void execWorkTask(@NonNull Runnable task) {
        // Work tasks do not touch the handler thread, so a long task here does not delay notify or
        // report tasks.
        QAdThreadManager.INSTANCE.execIo(task);
    }

    @Override
    public Looper getDataRollLooper() {
        return mHandlerThread.getLooper();
    }
}
