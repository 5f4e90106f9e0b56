/*
 * Holds one shared I/O executor and submits work to it. The executor must first be supplied
 * through setIoExecutor; until then execIo drops every command. Each submitted runnable goes
 * through hookedExecute, which offers it to ThreadHooker first and hands it to the executor only
 * when ThreadHooker reports it was not handled. The single instance lives in the nested Holder
 * class, so it is created when getInstance first touches Holder.
 */
package com.tencent.qqlive.qadutils.thread;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.concurrent.Executor;

public class QAdInjectThreadManager {

    /**
     * Stays null until setIoExecutor receives a non-null executor.
     */
    private Executor ioExecutor;

    public static class Holder {
        /**
         * Built during initialization of the Holder class, which the JVM performs once and
         * thread-safely.
         */
        private static QAdInjectThreadManager holder = new QAdInjectThreadManager();

        private Holder() {}
    }

    public static QAdInjectThreadManager getInstance() {
        return Holder.holder;
    }

    public void execIo(Runnable command) {
        // A missing executor or a null command makes this a silent no-op, with no error and no
        // queuing for later.
        if (ioExecutor != null && command != null) {
            try {
                hookedExecute(ioExecutor, command);
            } catch (OutOfMemoryError error) {
                // An OutOfMemoryError thrown while submitting is swallowed after a GC request;
                // that command is lost, not retried.
                System.gc();
            }
        }
    }



    public void setIoExecutor(Executor executor) {
        // A null argument is ignored, so an executor set earlier stays in place.
        if (executor == null) {
            return;
        }
        this.ioExecutor = executor;
    }

    // 优先交给 ThreadHooker 处理，未处理时直接由 executor 执行
    @HookCaller("execute")
    @ImplementedInterface(value = {"java.util.concurrent.Executor"}, scope = Scope.ALL_SELF)
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+", "com.tencent.qqlive.log.XLogger"})
    public static void hookedExecute(java.util.concurrent.Executor executor, java.lang.Runnable runnable) {
        if (!ThreadHooker.execute(executor, runnable)) {
            executor.execute(runnable);
        }
    }

}
