/*
 * Supplies the looper for HttpDns tasks by creating a dedicated HandlerThread with raised priority
 * and starting it before its looper is read. Starting goes through a chain:
 * ThreadHooker.startHandlerThread first, then ThreadHooker.startThread, and a direct start() only
 * if both return false. generateLooper depends on that start having happened, since getLooper
 * waits on the running thread to prepare its looper.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

class VBHttpDnsTaskScheduler extends VBAbstractTaskScheduler {

    private static final String TAG = "VBIPExchanger_TaskScheduler";

    /**
     * First stage of the start chain; a false result from ThreadHooker.startHandlerThread hands
     * the thread to the startThread wrapper below.
     */
    @HookCaller("start")
    @HookClass(value = "android.os.HandlerThread", scope = Scope.ALL_SELF)
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+",
            "com.tencent.tbscommon+",
            "com.tencent.tbs+",
            "com.tencent.smtt+",
            "com.tencent.mtt+",
            "com.tencent.xweb+"})
    public static void INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_domainnameipexchanger_impl_VBHttpDnsTaskScheduler_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(HandlerThread listener) {
        if (!ThreadHooker.startHandlerThread(listener)) {
            INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_domainnameipexchanger_impl_VBHttpDnsTaskScheduler_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(listener);
        }
    }

    @HookCaller("start")
    @HookClass(value = "java.lang.Thread", scope = Scope.ALL_SELF)
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_domainnameipexchanger_impl_VBHttpDnsTaskScheduler_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(HandlerThread listener) {
        // Second stage: a false result from ThreadHooker.startThread falls back to calling start()
        // directly.
        if (!ThreadHooker.startThread(listener)) {
            listener.start();
        }
    }

    @Override
    public Looper generateLooper() {
        // Raised priority via Process.THREAD_PRIORITY_MORE_FAVORABLE.
        HandlerThread handlerThread = new HandlerThread("TaskScheduler-HttpDns", Process.THREAD_PRIORITY_MORE_FAVORABLE);
        INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_domainnameipexchanger_impl_VBHttpDnsTaskScheduler_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(handlerThread);
        // getLooper blocks until the new thread has prepared its looper; on a thread that was
        // never started it would return null.
        return handlerThread.getLooper();
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
