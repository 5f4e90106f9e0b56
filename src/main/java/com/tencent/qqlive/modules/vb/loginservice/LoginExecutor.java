/*
 * Runs background work on the executor from the supplier given to setSupplier, first offering each
 * task to ThreadHooker. setSupplier must be called before executeBackground, because the supplier
 * is read on every call.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.concurrent.Executor;

class LoginExecutor {
    private static IVBLoginExecutor sExecutor;

    /**
     * The background executor is fetched again at each call, so replacing the supplier takes
     * effect for the next task.
     */
    public static void executeBackground(Runnable r) {
        INVOKEINTERFACE_com_tencent_qqlive_modules_vb_loginservice_LoginExecutor_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_execute(sExecutor.getBackgroundExecutor(), r);
    }

    /**
     * The annotations tie this wrapper to Executor.execute calls; ThreadHooker.execute gets the
     * task first, and the executor runs it only when that returns false.
     */
    @HookCaller("execute")
    @ImplementedInterface(scope = Scope.ALL_SELF, value = "java.util.concurrent.Executor")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+", "com.tencent.qqlive.log.XLogger"})
    public static void INVOKEINTERFACE_com_tencent_qqlive_modules_vb_loginservice_LoginExecutor_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_execute(Executor executor, Runnable r) {
        if (!ThreadHooker.execute(executor, r)) {
            executor.execute(r);
        }
    }

    public static void setSupplier(IVBLoginExecutor executor) {
        sExecutor = executor;
    }
}
