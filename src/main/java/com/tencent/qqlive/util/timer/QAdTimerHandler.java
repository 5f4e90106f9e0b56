/*
 * A one-shot timeout runs a callback on a private HandlerThread after a fixed delay. checkTimeout
 * lazily creates and starts the thread under mHandlerLock, and startCheck then posts
 * handleTimeOutCallback with a delay of mTimeOutMs. closeHandlerThread drops pending posts and
 * quits the thread, so a later checkTimeout builds a fresh one. The callback is held weakly, so
 * the timeout has no effect once its owner has been collected.
 */
package com.tencent.qqlive.util.timer;

import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.lang.ref.WeakReference;

public class QAdTimerHandler {
    public static final String TAG = "[QAd]QAdVideoTimeOutHandler";
    private final WeakReference<ITimeOutCallback> mITimeOutCallbackRef;
    private final int mTimeOutMs;

    private final Object mHandlerLock = new Object();
    private HandlerThread mHandlerThread;
    private Handler mHandler;

    public QAdTimerHandler(int timeoutMs, ITimeOutCallback callback) {
        this.mTimeOutMs = timeoutMs;
        mITimeOutCallbackRef = new WeakReference<>(callback);
    }

    public interface ITimeOutCallback {
        void timeOutToDo();
    }

    /**
     * This first tries ThreadHooker.startHandlerThread and falls back to startThread only when
     * that returns false. The annotations mark it for the weaver's hook on start calls of
     * android.os.HandlerThread, excluding the listed packages.
     */
    @HookCaller("start")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+",
            "com.tencent.tbscommon+",
            "com.tencent.tbs+",
            "com.tencent.smtt+",
            "com.tencent.mtt+",
            "com.tencent.xweb+"
    })
    @HookClass(scope = Scope.ALL_SELF, value = "android.os.HandlerThread")
    public static void startHandlerThread(HandlerThread thread) {
        if (!ThreadHooker.startHandlerThread(thread)) {
            startThread(thread);
        }
    }

    /**
     * The same pattern one level down: ThreadHooker.startThread is tried first, and plain
     * Thread.start runs only when it returns false.
     */
    @HookCaller("start")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
    })
    @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
    public static void startThread(HandlerThread thread) {
        if (!ThreadHooker.startThread(thread)) {
            thread.start();
        }
    }

    private void ensureHandlerThread(String threadName) {
        synchronized (mHandlerLock) {
            try {
                if (mHandlerThread == null) {
                    QAdLog.i(TAG, "ensureHandlerThread, create new handlerThread");
                    mHandlerThread = new HandlerThread(threadName);
                    startHandlerThread(mHandlerThread);
                    // getLooper waits until the new thread has prepared its looper, so the Handler
                    // is bound to that thread.
                    mHandler = new Handler(mHandlerThread.getLooper());
                }
            } catch (OutOfMemoryError oom) {
                QAdLog.e(TAG, oom.toString());
            }
        }
    }

    public void checkTimeout(String threadName) {
        // Holding the lock across both steps stops closeHandlerThread from clearing the handler
        // between creation and posting; the nested lock is the same reentrant monitor.
        synchronized (mHandlerLock) {
            ensureHandlerThread(threadName);
            startCheck();
        }
    }

    public void closeHandlerThread() {
        synchronized (mHandlerLock) {
            if (mHandlerThread == null) {
                return;
            }
            QAdLog.i(TAG, "closeHandlerThread");
            if (mHandler != null) {
                // Pending posts are dropped first so that a timeout not yet due never fires after
                // close.
                mHandler.removeCallbacksAndMessages(null);
            }
            mHandlerThread.quitSafely();
            mHandlerThread = null;
            mHandler = null;
        }
    }

    public void handleTimeOutCallback() {
        ITimeOutCallback timeout = mITimeOutCallbackRef.get();
        if (timeout != null) {
            timeout.timeOutToDo();
        }
    }

    public void startCheck() {
        synchronized (mHandlerLock) {
            int timeout = mTimeOutMs;
            QAdLog.i(TAG, "checkTimout, timeout is = " + timeout);
            if (mHandler == null) {
                return;
            }
            // Each call posts another delayed check while earlier posts stay queued, so two calls
            // give two callbacks.
            mHandler.postDelayed(this::handleTimeOutCallback, timeout);
        }
    }
}
