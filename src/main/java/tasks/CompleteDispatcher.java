/*
 * Queued listener entry that hands a completed Task to an OnCompleteListener on a chosen Executor.
 * onComplete checks the listener under lock and, if it is set, submits a CompleteRunnable. That
 * runnable reads the listener and lock back through the static accessors and invokes the listener
 * while holding the same lock. With directExecutor the listener runs on the calling thread; with
 * mainThreadExecutor it runs later on the main looper.
 */
package tasks;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.concurrent.Executor;

public final class CompleteDispatcher<TResult> implements  PendingListener<TResult> {
    public final  Executor executor;
    /**
     * Shared with CompleteRunnable: it guards every read of listener and is held while the
     * listener runs.
     */
    public final Object lock = new Object();
    public  OnCompleteListener<TResult> listener;

    @HookCaller("execute")
    @ImplementedInterface(scope = Scope.ALL_SELF, value = "java.util.concurrent.Executor")
    @Skip({
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+",
            "com.tencent.qqlive.log.XLogger"
    })
    public static void execute(Executor executor, Runnable command) {
        // Only a false return makes this method submit the command to the executor itself.
        boolean resLx = ThreadHooker.execute(executor, command);
        if (!resLx) {
            executor.execute(command);
        }
    }

    @Override
    public final void onComplete(@NonNull Task<TResult> task) {
        synchronized (lock) {
            // The same null check is repeated in CompleteRunnable at the moment the executor
            // actually runs it.
            if (listener == null) {
                return;
            }
        }

        //任务完成回调
        execute(executor, new CompleteRunnable(this, task));
    }

    public CompleteDispatcher(@NonNull  Executor executor,@NonNull OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public static OnCompleteListener getListener(CompleteDispatcher dispatcher) {
        return dispatcher.listener;
    }

    public static Object getLock(CompleteDispatcher dispatcher) {
        return dispatcher.lock;
    }
}
