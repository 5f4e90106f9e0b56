/*
 * Queued listener entry that reports only failed tasks to an OnFailureListener on a chosen
 * Executor. onComplete filters out canceled and successful tasks, checks the listener under lock,
 * then submits a FailureRunnable. That runnable reads the listener and lock through the static
 * accessors and calls onFailure with the task's exception while holding the lock.
 */
package tasks;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.concurrent.Executor;

public final class FailureDispatcher<TResult> implements  PendingListener<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    public OnFailureListener listener;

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
        // Failure here means neither canceled nor successful. A canceled task or a successful one
        // is dropped, and only the remaining case reaches the executor.
        if (!task.isCanceled() && !task.isSuccessful()) {//任务失败
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            execute(executor, new FailureRunnable(this, task));
        } else {
            return;
        }
    }

    public FailureDispatcher(@NonNull Executor executor,@NonNull OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public static OnFailureListener getListener(FailureDispatcher dispatcher) {
        return dispatcher.listener;
    }

    public static Object getLock(FailureDispatcher dispatcher) {
        return dispatcher.lock;
    }
}
