/*
 * Runs repeating checks on one shared background looper. schedule sends a message carrying a
 * DelayedTask. When the message fires, handleMessage asks the task for its next delay and
 * reschedules it while that delay is positive. The looper thread is created on first use of
 * WatchDogLooperHolder and is shared by all instances. quit detaches only this instance, after
 * which schedule does nothing.
 */
package com.ss.android.socialbase.downloader.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

/**
 * 按任务返回的延迟反复调度任务的看门狗
 */
public final class DownloadWatchDog implements Handler.Callback {
    private static final int MSG_DOG = 0;

    public static Looper getLooper() {
        return WatchDogLooperHolder.getLooper();
    }

    public static class WatchDogLooperHolder {
        /**
         * The holder class delays creating the thread until the first access to the looper.
         */
        private static final Looper looper;

        static {
            HandlerThread thread = new HandlerThread("DownloadWatchDog");
            startHandlerThread(thread);
            // HandlerThread.getLooper waits for a started thread's looper to be ready, so the
            // field is set once the thread is running.
            looper = thread.getLooper();
        }

        @HookClass(value = "android.os.HandlerThread",
                scope = Scope.ALL_SELF)
        @HookCaller("start")
        @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker", "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver", "com.tencent.rfix+",
                "com.tencent.tinker+", "com.tencent.mobileqq.qfix+","com.tencent.mobileqq.commonutils+", "com.tencent.tbscommon+",
                "com.tencent.tbs+",
                "com.tencent.smtt+", "com.tencent.mtt+",
                "com.tencent.xweb+"})
        public static void startHandlerThread(HandlerThread target) {
            // The hook is tried first, and the thread is started directly only when the hook
            // returns false.
            if(!ThreadHooker.startHandlerThread(target)) {
                startThread(target);
            }
        }

        @HookClass(value = "java.lang.Thread",
                scope = Scope.ALL_SELF)
        @HookCaller("start")
        @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker", "com.tencent.rfix+",
                "com.tencent.tinker+",
                 "com.tencent.mobileqq.qfix+",
                "com.tencent.mobileqq.commonutils+"})
        public static void startThread(HandlerThread target) {
            if(!ThreadHooker.startThread(target)) {
                target.start();
            }
        }

        public static Looper getLooper() {
            return looper;
        }
    }

    /**
     * volatile makes the null written by quit visible to schedule when it is called from other
     * threads.
     */
    private volatile Handler handler;

    public DownloadWatchDog() {
        handler = new Handler(WatchDogLooperHolder.getLooper(), this);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == MSG_DOG) {
            try {
                DelayedTask task = (DelayedTask) msg.obj;
                long delay = task.getDelay();
                // getDelay runs on the watchdog thread. A return of 1000 reruns the task after one
                // second; zero or less ends the chain.
                if (delay > 0) {
                    schedule(task, delay);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Returning true for every message stops Handler from calling its own handleMessage.
        return true;
    }

    public void quit() {
        // A local copy makes the null check and the removal use the same handler even if schedule
        // runs concurrently.
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        this.handler = null;
        // The null token removes every pending message of this handler only. Other instances and
        // the shared looper thread keep running.
        handler.removeCallbacksAndMessages(null);
    }

    public void schedule(DelayedTask task, long delay) {
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_DOG;
        msg.obj = task;
        // The first check runs after the given delay, not immediately, and getDelay is first
        // called only when it fires.
        handler.sendMessageDelayed(msg, delay);
    }

    public interface DelayedTask {
        long getDelay();
    }

}
