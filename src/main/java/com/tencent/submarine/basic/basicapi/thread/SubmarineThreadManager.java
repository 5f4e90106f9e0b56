/*
 * Central entry for scheduling work on background pools, on a shared handler thread and on the
 * main thread. Computational, IO and handler-thread calls check enableUnifyThreadPool: when it is
 * false they go to ThreadManager, and when it is true they go to the injected IThreadProxy or a
 * lazily started HandlerThread. The pool getters, the pool factories and off-main-thread posts go
 * through the proxy, so setThreadProxy is needed before them. The scheduled executor is built
 * once, in the constructor, from the RAFT thread service.
 */
package com.tencent.submarine.basic.basicapi.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlive.utils.ThreadManager;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public class SubmarineThreadManager {

    private static final String TAG = "SubmarineThreadManager";

    /**
     * Static, but assigned by the instance constructor, so it stays null until InstanceHolder
     * creates the singleton.
     */
    private static ScheduledExecutorService mScheduledExecutorService = null;

    /**
     * Volatile, so a value set through setEnableUnifyThreadPool is seen by later calls on other
     * threads; the default false routes work to ThreadManager.
     */
    private static volatile boolean enableUnifyThreadPool = false;

    private IThreadProxy mThreadProxy;

    private SubmarineThreadManager() {
        // The core size equals the processor count, for example 8 threads on an 8-core device.
        mScheduledExecutorService = RAFT.get(IVBThreadService.class).newScheduledThreadPool(Runtime.getRuntime().availableProcessors(),
                "Submarine-Scheduled-Thread-", VBThreadPriority.THREAD_PRIORITY_DEFAULT);
    }

    // handler thread
    private static volatile HandlerThread handlerThread = null;
    /**
     * checkHandlerCreated builds this on handlerThread's looper; both fields use double-checked
     * locking on the class, which relies on their being volatile.
     */
    private static volatile Handler threadHandler;

    /**
     * Starts a HandlerThread through ThreadHooker.startHandlerThread and falls back to
     * hookStartThread when that returns false; the annotations mark it as the hook for start calls
     * outside the listed packages.
     */
    @HookClass(value = "android.os.HandlerThread", scope = Scope.ALL_SELF)
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver",
            "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+", "com.tencent.tbscommon+", "com.tencent.tbs+", "com.tencent.smtt+", "com.tencent.mtt+", "com.tencent.xweb+"})
    @HookCaller("start")
    public static void hookStartHandlerThread(HandlerThread thread) {
        if (!ThreadHooker.startHandlerThread(thread)) {
            hookStartThread(thread);
        }
    }

    @HookClass(value = "java.lang.Thread", scope = Scope.ALL_SELF)
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    @HookCaller("start")
    public static void hookStartThread(HandlerThread thread) {
        // If ThreadHooker does not start the thread, it is started directly.
        if (!ThreadHooker.startThread(thread)) {
            thread.start();
        }
    }

    /**
     * The thread must exist first because the Handler needs its looper; HandlerThread.getLooper
     * waits until the started thread has prepared it.
     */
    private void checkHandlerCreated() {
        checkHandlerThreadCreated();
        if (threadHandler == null) {
            synchronized (SubmarineThreadManager.class) {
                if (threadHandler == null) {
                    threadHandler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    private void checkHandlerThreadCreated() {
        if (handlerThread == null) {
            synchronized (SubmarineThreadManager.class) {
                if (handlerThread == null) {
                    handlerThread = new HandlerThread("SubmarineThreadManager-Handler-Thread");
                    // Started inside the lock, so at most one handler thread is created and
                    // started.
                    SubmarineThreadManager.hookStartHandlerThread(handlerThread);
                }
            }
        }
    }

    /**
     * InstanceHolder's static INSTANCE is created once, when the JVM first initializes that class.
     */
    public static SubmarineThreadManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void execComputationalTask(Runnable runnable) {
        // Logs the flag on every call, then routes to ThreadManager or to the proxy.
        QQLiveLog.i(TAG, "execComputationalTask:" + enableUnifyThreadPool);
        if (enableUnifyThreadPool) {
            execTask(runnable);
        } else {
            ThreadManager.getInstance().execTask(runnable);
        }
    }

    public void execIOTask(Runnable runnable) {
        QQLiveLog.i(TAG, "execIOTask:" + enableUnifyThreadPool);
        if (enableUnifyThreadPool) {
            execIo(runnable);
        } else {
            ThreadManager.getInstance().execIo(runnable);
        }
    }

    /**
     * Skips the flag check and goes straight to the proxy, unlike execIOTask.
     */
    public void execIo(Runnable runnable) {
        mThreadProxy.execIOTask(runnable);
    }

    public void execTask(Runnable runnable) {
        mThreadProxy.execComputationalTask(runnable);
    }

    public ExecutorService getIoExecutor() {
        return mThreadProxy.getIOExecutorService();
    }

    /**
     * Returns the pool built in the constructor, not one from the proxy.
     */
    public ScheduledExecutorService getScheduledExecutorService() {
        return mScheduledExecutorService;
    }

    public ExecutorService getTaskExecutor() {
        return mThreadProxy.getTaskExecutorService();
    }

    public ExecutorService newCacheThreadPool(String threadNamePrefix, VBThreadPriority priority) {
        return mThreadProxy.newCacheThreadPool(threadNamePrefix, priority);
    }

    public ExecutorService newFixedThreadPool(int nThreads, String threadNamePrefix) {
        return newFixedThreadPool(nThreads, threadNamePrefix, VBThreadPriority.THREAD_PRIORITY_DEFAULT);
    }

    public ExecutorService newFixedThreadPool(int nThreads, String threadNamePrefix, VBThreadPriority priority) {
        return mThreadProxy.newFixedThreadPool(nThreads, threadNamePrefix, priority);
    }

    public ExecutorService newSingleThreadPool(String threadNamePrefix, VBThreadPriority priority) {
        return mThreadProxy.newSingleThreadPool(threadNamePrefix, priority);
    }

    /**
     * With the flag on, the first post creates the handler thread; with it off, ThreadManager's
     * own post is used and no HandlerThread is made.
     */
    public void postHandlerThread(Runnable runnable) {
        if (!enableUnifyThreadPool) {
            ThreadManager.getInstance().post(runnable);
        } else {
            checkHandlerCreated();
            threadHandler.post(runnable);
        }
    }

    public void postHandlerThreadDelayed(Runnable run, long delayMillis) {
        if (!enableUnifyThreadPool) {
            ThreadManager.getInstance().postDelayed(run, delayMillis);
        } else {
            checkHandlerCreated();
            threadHandler.postDelayed(run, delayMillis);
        }
    }

    /**
     * Posts to the main thread without checking the current thread.
     */
    public void postOnMainThread(Runnable runnable) {
        // Null runnables are ignored rather than passed to the proxy.
        if (runnable == null) {
            return;
        }
        mThreadProxy.execToMain(runnable);
    }

    public void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // On the main thread the runnable runs synchronously before this returns; on any other
        // thread it is queued through the proxy.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mThreadProxy.execToMain(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Posts to the main thread with a delay without checking the current thread.
     */
    public void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        // The delay goes to the two-argument execToMain, and unlike runOnMainThread this never
        // runs the task inline.
        mThreadProxy.execToMain(runnable, delayMillis);
    }

    /**
     * Sets enable thread managed by unify thread center
     */
    public void setEnableUnifyThreadPool(boolean isEnableUnify) {
        // Affects only later calls; work already dispatched stays where it was sent.
        enableUnifyThreadPool = isEnableUnify;
    }

    public void setThreadProxy(IThreadProxy threadProxy) {
        this.mThreadProxy = threadProxy;
    }

    /**
     * InstanceHolder calls this with a null marker; the argument is ignored, and the private
     * constructor builds the scheduled pool.
     */
    public SubmarineThreadManager(ThreadConstructorMarker marker) {
        this();
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, which the first
     * getInstance call triggers.
     */
    public static class InstanceHolder {
        private static final SubmarineThreadManager INSTANCE = new SubmarineThreadManager(null);

        private InstanceHolder() {
        }

        public static SubmarineThreadManager getInstance() {
            return INSTANCE;
        }
    }
}
