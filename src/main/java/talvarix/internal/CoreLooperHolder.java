/*
 * Lazily provides the Looper of one shared background HandlerThread, creating and starting a new
 * thread whenever the stored one is absent or has died. Each start goes through ThreadHooker first
 * and uses the plain start only when ThreadHooker reports false. Creation happens under the shared
 * lock, so concurrent callers end up with the same thread.
 */
package talvarix.internal;

import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

/**
 * Holds one shared HandlerThread named talvarix_core, which is recreated after it dies.
 */
public final class CoreLooperHolder {
    public static HandlerThread thread;
    public static Object lock = new Object();

    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "android.os.HandlerThread")
    @Skip(value = {"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker","com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver","com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+","com.tencent.mobileqq.commonutils+","com.tencent.tbscommon+","com.tencent.tbs+","com.tencent.smtt+","com.tencent.mtt+","com.tencent.xweb+"})
    public static void startHandlerThread(final HandlerThread ht) {
        // There are two stages: if ThreadHooker does not start the HandlerThread, startPlainThread
        // starts it as an ordinary Thread.
        if (!ThreadHooker.startHandlerThread(ht)) {
            startPlainThread(ht);
        }
    }

    public static Looper getLooper() {
        synchronized(lock) {
            try {
                // The thread is stored before it is started, and any failure while creating or
                // starting it is swallowed here.
                if (thread == null || !thread.isAlive()) {
                    CoreLooperHolder.startHandlerThread(thread = new HandlerThread("talvarix_core"));
                }
            } catch (Throwable e) {
            }

            // HandlerThread.getLooper waits until the new thread has prepared its Looper, and it
            // yields null if that thread is not alive.
            return thread != null ? thread.getLooper() : null;
        }
    }
    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+","com.tencent.mobileqq.commonutils+"})
    public static void startPlainThread(HandlerThread thread) {
        if(!ThreadHooker.startThread(thread)) {
            thread.start();
        }
    }

}
