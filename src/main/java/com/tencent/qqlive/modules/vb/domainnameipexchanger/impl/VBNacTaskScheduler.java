/*
 * Supplies the NAC scheduler's looper by creating and starting a dedicated HandlerThread, and
 * gives the scheduler its log tag. Starting goes through two static helpers. The HandlerThread
 * helper first asks ThreadHooker.startHandlerThread, and if that returns false it falls through to
 * the Thread helper. The Thread helper asks ThreadHooker.startThread and only calls thread.start()
 * itself when that also returns false.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

class VBNacTaskScheduler extends VBAbstractTaskScheduler {

    private static final String TAG = "VBIPExchanger_VBNacTaskScheduler";

    public VBNacTaskScheduler() {
    }

    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "android.os.HandlerThread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver", "com.tencent.rfix+",
            "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+",
            "com.tencent.tbscommon+", "com.tencent.tbs+", "com.tencent.smtt+", "com.tencent.mtt+", "com.tencent.xweb+"})
    public static void INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_domainnameipexchanger_impl_VBNacTaskScheduler_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(HandlerThread thread) {
        // A true result means ThreadHooker has handled the start, so no further start is
        // attempted.
        if (!ThreadHooker.startHandlerThread(thread)) {
            INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_domainnameipexchanger_impl_VBNacTaskScheduler_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(thread);
        }
    }

    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_domainnameipexchanger_impl_VBNacTaskScheduler_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(HandlerThread thread) {
        if (!ThreadHooker.startThread(thread)) {
            // Reached only when both ThreadHooker paths have declined to start the thread.
            thread.start();
        }
    }

    @Override
    public Looper generateLooper() {
        // The name identifies this thread in thread dumps; priority -1 is passed as given.
        HandlerThread handlerThread = new HandlerThread("TaskScheduler-Nac", -1);
        INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_domainnameipexchanger_impl_VBNacTaskScheduler_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(handlerThread);
        // HandlerThread.getLooper blocks until the started thread has prepared its looper and
        // returns null if the thread is not alive, so the start call above must come first.
        return handlerThread.getLooper();
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
