/*
 * Implements ThreadScheduler with a pool of five worker threads for background runnables, a plain
 * HandlerThread factory and a runOnMain that starts each runnable on a new Thread. Both thread
 * starts and pool creation go through ThreadHooker first. The weaver annotations redirect calls to
 * Thread.start() and Executors.newFixedThreadPool in the woven code to the two static methods,
 * except in the listed packages.
 */
package talvarix.internal;

import android.os.HandlerThread;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.concurrent.ExecutorService;

public final class ThreadManager implements ThreadScheduler {
    /**
     * The pool is built once per ThreadManager through newFixedPool, so ThreadHooker decides how
     * the executor is made.
     */
    public ExecutorService executor = newFixedPool(5);

    public ThreadManager() { }

    @Override
    public HandlerThread createHandlerThread(String name, int priority) {
        return new HandlerThread(name, priority);
    }

    @Override
    public void runOnWorker(Runnable runnable) {
        // A null runnable is dropped here, because ExecutorService.execute throws
        // NullPointerException on null.
        if (runnable == null) {
            return;
        }
        executor.execute(runnable);
    }

    @Override
    public void runOnMain(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // Each call makes a fresh thread, and nothing here posts to the main looper.
        Thread thread = new Thread(runnable);
        startThreadSafely(thread);
    }

    @Skip({
        "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
        "com.tencent.rfix+",
        "com.tencent.tinker+",
        "com.tencent.mobileqq.qfix+",
        "com.tencent.mobileqq.commonutils+"
    })
    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
    public static void startThreadSafely(Thread thread) {
        // When ThreadHooker returns false, the thread is started directly.
        if (!ThreadHooker.startThread(thread)) {
            thread.start();
        }
    }

    /**
     * Calls to Executors.newFixedThreadPool are redirected here, and the thread count is passed on
     * unchanged.
     */
    @HookCaller("newFixedThreadPool")
    @Skip({
        "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
        "com.tencent.rfix+",
        "com.tencent.tinker+",
        "com.tencent.mobileqq.qfix+",
        "com.tencent.mobileqq.commonutils+",
        "com.tencent.qqlive.log.XLogger"
    })
    @HookClass("java.util.concurrent.Executors")
    public static ExecutorService newFixedPool(int nThreads) {
        return ThreadHooker.newFixedThreadPool(nThreads);
    }
}
