/*
 * Two shared executors: one posts to the main thread, and one runs each runnable on the caller's
 * thread.
 */
package tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

//提供两个Executor
public final class TaskExecutors {
    @NonNull
    public static final Executor mainThreadExecutor = new MainThreadExecutor();//主线程中执行

    //直接执行，直接运行，在哪个线程调用execute()方法，就在哪个线程运行
    public static final Executor directExecutor = new DirectExecutor();
}
