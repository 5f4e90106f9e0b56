/*
 * Static helpers that create tasks. call runs a Callable on an executor through a CallableRunnable
 * and returns its TaskImpl at once. forException returns a task that already holds an exception.
 * execute offers every submission to ThreadHooker before using the executor.
 */
package tasks;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Tasks {
    @Deprecated//过时的
    @NonNull
    public static <TResult> Task<TResult> call(@NonNull Callable<TResult> callable) {
        // This overload runs the callable on the main thread through a posted Handler message, not
        // in the background.
        return call(TaskExecutors.mainThreadExecutor, callable);//call()方法
    }

    @Deprecated
    @NonNull
    public static <TResult> Task<TResult> call(@NonNull Executor executor,
                                                @NonNull Callable<TResult> callable) {
        // checkNotNull throws NullPointerException with the given message before any task is
        // created.
        Preconditions.checkNotNull(executor, "Executor must not be null");
        Preconditions.checkNotNull(callable, "Callback must not be null");

        TaskImpl<TResult> completionSource = new TaskImpl<>();//TaskImpl
        // The task is returned right away, and whether the callable has already run depends on the
        // executor. For example, with mainThreadExecutor it runs only after this method returns.
        execute(executor, new CallableRunnable<>(completionSource, callable));

        return completionSource;
    }

    @NonNull
    public static <TResult> Task<TResult> forException(@NonNull Exception exception) {
        TaskImpl<TResult> completionSource = new TaskImpl<>();//TaskImpl
        completionSource.setException(exception);//Task是异常的Task

        return completionSource;
    }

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
        boolean resLx = ThreadHooker.execute(executor, command);
        if (!resLx) {
            executor.execute(command);
        }
    }
}
