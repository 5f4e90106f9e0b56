/*
 * Gathers thread helpers: starting HandlerThreads through ThreadHooker with a plain start as
 * fallback, a lazily created shared looper, and shortcuts that hand Runnables to SocketRegistry or
 * the main thread. getCommonLooper is where they meet, creating its thread through SocketRegistry
 * and starting it through startHandlerThreadSafely.
 */
package talvarix.internal;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtil {
    public static Looper s_commonLooper = null;
    public static Handler s_mainHandler = new Handler(Looper.getMainLooper());

    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker", "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver", "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+", "com.tencent.tbscommon+", "com.tencent.tbs+", "com.tencent.smtt+", "com.tencent.mtt+", "com.tencent.xweb+"})
    @HookClass(scope = Scope.ALL_SELF, value = "android.os.HandlerThread")
    @HookCaller("start")
    public static void startHandlerThreadSafely(HandlerThread thread) {
        // When ThreadHooker.startHandlerThread returns false, the thread goes to
        // startThreadSafely, which tries ThreadHooker.startThread before calling start itself.
        if (!ThreadHooker.startHandlerThread(thread)) {
            startThreadSafely(thread);
        }
    }

    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
    @HookCaller("start")
    public static void startThreadSafely(HandlerThread thread) {
        if (!ThreadHooker.startThread(thread)) {
            thread.start();
        }
    }

    public static HandlerThread createHandlerThread(String name, int priority) {
        return SocketRegistry.getInstance().createHandlerThread(name, priority);
    }

    public static ExecutorService newSingleThreadExecutor() {
        // Each call returns a new executor with its own thread.
        return Executors.newSingleThreadExecutor();
    }

    public static void executeBackground(Runnable task) {
        SocketRegistry.getInstance().runOnWorker(task);
    }

    public static Looper getCommonLooper() {
        // The class lock keeps two first callers from creating two loopers. getLooper blocks until
        // the started thread has prepared its looper, so the stored value is set once the thread
        // is running.
        synchronized (ThreadUtil.class) {
            if (s_commonLooper == null) {
                HandlerThread handlerThread = createHandlerThread("Shark-CommonLooper", -1);
                startHandlerThreadSafely(handlerThread);
                s_commonLooper = handlerThread.getLooper();
            }
        }
        return s_commonLooper;
    }

    public static void executeAsync(Runnable runnable) {
        // Runs through SocketRegistry.runOnMain, unlike postToMainThread, which posts to the
        // main-looper Handler directly.
        SocketRegistry.getInstance().runOnMain(runnable);
    }

    public static void postToMainThread(Runnable runnable) {
        s_mainHandler.post(runnable);
    }
}
