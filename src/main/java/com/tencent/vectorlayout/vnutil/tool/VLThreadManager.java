/*
 * Gives the whole app one place to run work off or on specific threads: a per-CPU task pool, an
 * unbounded IO pool, a lazily started shared HandlerThread, a dedicated DOM HandlerThread and a
 * main-thread Handler. getInstance builds the singleton, whose constructor creates the default
 * pools only when none were injected and starts the DOM thread before caching its Looper.
 * setIoExecutor and setTaskExecutor swap pools under the class lock, which execIo and execTask
 * also hold while submitting. The synchronous variants post a FutureTask to the main or DOM Looper
 * and block until it finishes, or run inline when already on that Looper.
 */
package com.tencent.vectorlayout.vnutil.tool;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.vectorlayout.vnutil.trace.VLSystrace;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 全局异步线程管理
 */
public class VLThreadManager {
    public static final String GLOABL_HANDLER_THREAD = "ThreadManager-Handler-Thread";
    /**
     * Created on first use by ensureHandlerCreated; serves postSub, postDelayedSub,
     * removeCallbackSub and the out-of-memory fallback of execIo and execTask.
     */
    private static volatile Handler globalThreadHandler = null;
    private static volatile ExecutorService ioExecutor = null;
    private static volatile ExecutorService taskExecutor = null;
    /**
     * Holds the pool this class built itself, or null once an external pool replaced it, so the
     * setters shut down only pools they own.
     */
    private static volatile ExecutorService myIoExecutor = null;
    private static volatile ExecutorService myTaskExecutor = null;
    private static volatile HandlerThread handlerThread = null;
    /**
     * Bound explicitly to the main Looper, so class initialisation may happen on any thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by both thread factories, so suffixes are unique across the task and IO pools but not
     * consecutive within one.
     */
    private static AtomicInteger counter = null;
    private final HandlerThread mDomThread;
    private final Handler mDomThreadHandler;
    /**
     * Cached so execOnTargetThreadSync can route by plain identity comparison.
     */
    private final Looper mMainLooper, mDomLooper;

    private static VLThreadManager sInstance;

    private VLThreadManager() {
        int cpu = Runtime.getRuntime().availableProcessors();
        // The counter is reset on each construction, but getInstance constructs only once.
        counter = new AtomicInteger(1);
        if (taskExecutor == null) {
            // Skipped if setTaskExecutor ran before the singleton existed; the injected pool is
            // kept and myTaskExecutor stays null. The pool size equals the CPU count, e.g. 8
            // threads on an 8-core device.
            taskExecutor = myTaskExecutor = INVOKESTATIC_com_tencent_vectorlayout_vnutil_tool_VLThreadManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_newFixedThreadPool(cpu, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    // The last argument requests a 64 KiB stack for each pool thread.
                    Thread thread = new Thread(null, r, "Task-Thread-" + counter.getAndIncrement(), 64 * 1024);
                    return thread;
                }
            });
        }

        if (ioExecutor == null) {
            // With zero core threads and a SynchronousQueue each submit is handed to an idle
            // thread or spawns a new one; idle threads exit after 60 seconds.
            ioExecutor = myIoExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
                    new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread thread = new Thread(null, r, "IO-Thread-" + counter.getAndIncrement(), 64 * 1024);
                            return thread;
                        }
                    });
        }
        mDomThread = new HandlerThread("VL-DOM-Thread");
        // The thread must be started before getLooper, which blocks until the new thread has
        // prepared its Looper.
        INVOKEVIRTUAL_com_tencent_vectorlayout_vnutil_tool_VLThreadManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(mDomThread);
        Looper looper = mDomThread.getLooper();
        mDomThreadHandler = new Handler(looper);
        mMainLooper = Looper.getMainLooper();
        mDomLooper = looper;
    }

    /**
     * Returns whatever pool ThreadHooker.newFixedThreadPool builds for the given size and factory.
     */
    @HookCaller("newFixedThreadPool")
    @HookClass("java.util.concurrent.Executors")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+",
            "com.tencent.qqlive.log.XLogger"})
    public static ExecutorService INVOKESTATIC_com_tencent_vectorlayout_vnutil_tool_VLThreadManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_newFixedThreadPool(int nThreads, ThreadFactory threadFactory) {
        return ThreadHooker.newFixedThreadPool(nThreads, threadFactory);
    }

    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "android.os.HandlerThread")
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
            "com.tencent.xweb+"})
    public static void INVOKEVIRTUAL_com_tencent_vectorlayout_vnutil_tool_VLThreadManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(HandlerThread thread) {
        // When ThreadHooker.startHandlerThread returns false, start is attempted through the
        // method below.
        if (!ThreadHooker.startHandlerThread(thread)) {
            INVOKEVIRTUAL_com_tencent_vectorlayout_vnutil_tool_VLThreadManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(thread);
        }
    }

    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void INVOKEVIRTUAL_com_tencent_vectorlayout_vnutil_tool_VLThreadManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(HandlerThread thread) {
        // A false result from ThreadHooker falls back to a direct Thread.start.
        if (!ThreadHooker.startThread(thread)) {
            thread.start();
        }
    }

    //创建HandlerThread和Handler并且HandlerThread开启
    private void ensureHandlerCreated() {
        // Runs first because the Handler needs the started thread's Looper.
        ensureHandlerThread();
        if (globalThreadHandler == null) { // 确保只调用一次
            synchronized (VLThreadManager.class) {//双重校验
                if (globalThreadHandler == null) {
                    // Blocks until the shared HandlerThread has prepared its Looper.
                    globalThreadHandler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }


    //HandlerThread开启
    private void ensureHandlerThread() {
        if (handlerThread == null) {
            synchronized (VLThreadManager.class) {
                if (handlerThread == null) {
                    // Created and started under the class lock, so concurrent first calls start
                    // exactly one thread.
                    handlerThread = new HandlerThread(GLOABL_HANDLER_THREAD);
                    INVOKEVIRTUAL_com_tencent_vectorlayout_vnutil_tool_VLThreadManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(handlerThread);
                }
            }
        }
    }

    private <T> T execOnTargetThreadSync(final Callable<T> callable, Looper targetLooper) {
        if (callable == null) {
            return null;
        }
        T result = null;
        try {
            // Running inline when already on the target Looper avoids posting to one's own queue
            // and then waiting on it forever.
            if (Looper.myLooper() == targetLooper) {
                result = callable.call();
            } else {
                // The FutureTask carries the callable's result or exception back to the blocked
                // caller.
                FutureTask<T> futureTask = new FutureTask<>(callable);
                if (targetLooper == mMainLooper) {
                    postMain(futureTask);
                } else if (targetLooper == mDomLooper) {
                    postDom(futureTask);
                } else {
                    // Any other Looper, e.g. the shared handler thread's, is rejected here.
                    throw new IllegalArgumentException("Only support Dom and Ui thread");
                }
                // Blocks the caller until the target thread has run the task.
                result = futureTask.get();
            }
        } catch (Exception ignored) {
        }
        // Every exception, including the rejection above and failures inside the callable, is
        // swallowed, so null also signals failure.
        return result;
    }

    public static VLThreadManager getInstance() {
        if (sInstance == null) {
            synchronized (VLThreadManager.class) {
                if (sInstance == null) {
                    sInstance = new VLThreadManager();
                }
            }
        }
        return sInstance;
    }

    public static void setIoExecutor(ExecutorService io) {
        // A null executor is ignored and the current one kept.
        if (io == null) return;
        ExecutorService shut;
        synchronized (VLThreadManager.class) {
            ioExecutor = io;
            // Only the built-in pool is handed over for shutdown; after the first swap
            // myIoExecutor is null, so a second swap leaves the previous external pool running.
            shut = myIoExecutor;
            myIoExecutor = null;
        }
        if (shut != null) {
            // Called outside the lock; shutdown lets already-submitted tasks finish while refusing
            // new ones.
            shut.shutdown();
        }
    }

    public static void setTaskExecutor(ExecutorService task) {
        if (task == null) return;
        ExecutorService shut;
        synchronized (VLThreadManager.class) {
            taskExecutor = task;
            shut = myTaskExecutor;
            myTaskExecutor = null;
        }
        if (shut != null) {
            shut.shutdown();
        }
    }

    public void execIo(Runnable r) {
        // The class lock keeps setIoExecutor from swapping the executor mid-submit. If thread
        // creation runs out of memory, the runnable goes to the handler thread.
        synchronized (VLThreadManager.class) {
            try {
                ioExecutor.execute(r);
            } catch (OutOfMemoryError e) {
                // Requests a collection before falling back, as creating another pool thread just
                // failed.
                System.gc();
                postSub(r);
            }
        }
    }

    public void execOnDomThreadSync(final Runnable task) {
        if (task == null) {
            return;
        }

        // The Runnable is wrapped as a Callable returning null so it shares the blocking path.
        execOnDomThreadSync(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                task.run();
                return null;
            }
        });
    }

    public void execOnUiThreadSync(final Runnable task) {
        if (task == null) {
            return;
        }

        execOnUiThreadSync(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                task.run();
                return null;
            }
        });
    }

    public void execTask(Runnable r) {
        synchronized (VLThreadManager.class) {
            try {
                // Holds the same lock as setTaskExecutor. On OutOfMemoryError the task goes to the
                // handler thread.
                taskExecutor.execute(r);
            } catch (OutOfMemoryError e) {
                System.gc();
                postSub(r);
            }
        }
    }

    public void executeInDomThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // Unlike postDom, this runs at once when called on the DOM thread, so ordering relative to
        // queued messages differs.
        if (Looper.myLooper() == mDomThread.getLooper()) {
            runnable.run();
        } else {
            mDomThreadHandler.post(runnable);
        }
    }

    public Looper getDomLooper() {
        // Same Looper as mDomLooper, read through the Handler.
        return mDomThreadHandler.getLooper();
    }

    public ExecutorService getIoExecutor() {
        return ioExecutor;
    }

    public ExecutorService getTaskExecutor() {
        return taskExecutor;
    }

    public void postDelayedMain(Runnable runnable, long l) {
        // The delay l is in milliseconds, measured by the Handler's uptime clock.
        sMainHandler.postDelayed(runnable, l);
    }

    public void postDelayedSub(Runnable r, long delay) {
        ensureHandlerCreated();
        globalThreadHandler.postDelayed(r, delay);
    }

    public void postDom(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // The systrace section times only the enqueue, not the runnable's execution.
        VLSystrace.beginSection("VLThreadManager DomThreadHandler Post");
        mDomThreadHandler.post(runnable);
        VLSystrace.endSection();
    }

    public void postDomThreadDelayed(Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }

        // Unlike postDom this records no systrace section.
        mDomThreadHandler.postDelayed(runnable, delay);
    }

    public void postMain(Runnable runnable) {
        sMainHandler.post(runnable);
    }

    public void postSub(Runnable r) {
        // May start the shared HandlerThread on first call.
        ensureHandlerCreated();
        globalThreadHandler.post(r);
    }

    public void removeCallbackSub(Runnable r) {
        ensureHandlerCreated();
        // Even a removal starts the shared thread if it is not yet running.
        globalThreadHandler.removeCallbacks(r);
    }

    public void removeCallbacksMain(Runnable runnable) {
        sMainHandler.removeCallbacks(runnable);
    }

    public void removeFromDom(Runnable runnable) {
        mDomThreadHandler.removeCallbacks(runnable);
    }

    public void runInMain(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }

    public void runInMainFront(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            // postAtFrontOfQueue places the runnable ahead of every message already queued on the
            // main thread.
            sMainHandler.postAtFrontOfQueue(runnable);
        }
    }

    public <T> T execOnDomThreadSync(Callable<T> task) {
        // Returns null when the task is null or throws, so callers cannot tell those cases from a
        // real null result.
        return execOnTargetThreadSync(task, mDomLooper);
    }

    public <T> T execOnUiThreadSync(Callable<T> task) {
        return execOnTargetThreadSync(task, mMainLooper);
    }

    // Direct call to the original, unhooked thread pool factory
    public static ExecutorService access$001(int nThreads, ThreadFactory threadFactory) {
        // Builds a pool with nThreads core and maximum threads over an unbounded queue, so surplus
        // tasks wait instead of adding threads.
        return Executors.newFixedThreadPool(nThreads, threadFactory);
    }
}
