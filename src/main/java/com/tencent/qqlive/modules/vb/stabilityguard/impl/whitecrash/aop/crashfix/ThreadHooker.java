/*
 * Wraps thread starts and thread-pool creation, execute and submit calls so that an
 * OutOfMemoryError from failed native thread creation is caught. On that error it runs a
 * collection, trims idle pool threads, retries the operation once and sends a sampled report.
 * Pools created through the factory methods, or first seen through execute or submit, are held
 * weakly by hash code. trimThreadPools briefly shortens each pool's keep-alive so idle workers
 * exit, then restores the saved settings. A main-looper handler repeats this check at a configured
 * interval, trimming when there are too many Java threads or a 32-bit process nears its
 * address-space ceiling. Each hook returns false or null when it did not perform the call itself.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardGlobalConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardProxy;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.DeviceUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.MemoryUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ThreadUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.ErrorReporter;
import com.tencent.qqlive.modules.vb.threadservice.service.VBLightMessageQueue;
import com.tencent.qqlive.whitecrash.ExceptionUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public class ThreadHooker {
    private static final String TAG = "ThreadHooker";

    private static final int DEFAULT_ERROR_REPORT_SAMPLE = 1;

    private static final int JAVA_THREAD_THRESHOLD = 200;
    private static final long MAX_STUB_THREAD_EXIT_TIME = 100;
    private static final long MAX_THREAD_POOL_TRIM_TIME = 100;
    /**
     * 4 * 1024^3 = 4294967296; multiplied by VSS_CELLING_THRESHOLD (0.85) this gives the ceiling
     * 3650722201.6 that isVssCelling compares against, in float arithmetic.
     */
    private static final long MAX_VSS = 4L * 1024 * 1024 *1024;
    private static final long MIN_KEEP_ALIVE_TIME = 1;
    private static final int MSG_CHECK_MEMORY_CELLING = 1;
    /**
     * 200 * 1024 = 204800, passed as the requested stack size of the stub thread.
     */
    private static final long STUB_THREAD_STACK_SIZE = 200 * 1024;
    private static final float VSS_CELLING_THRESHOLD = 0.85f;

    /**
     * Keyed by the executor's hashCode, so a second executor with an equal hash is not cached.
     * Values are weak so cached pools can still be collected; trimThreadPools skips cleared
     * entries, which stay in the map.
     */
    private static Map<Integer, MyWeakReference<ThreadPoolExecutor>> sThreadPools = new ConcurrentHashMap<>();
    /**
     * Lookups build a fresh MyWeakReference, which still finds the entry because equals and
     * hashCode delegate to the live referent.
     */
    private static Map<MyWeakReference<ThreadPoolExecutor>, ThreadPoolConfig> sThreadPoolConfigMap = new ConcurrentHashMap<>();
    /**
     * One map per hooked overload, since hookability depends on whether a subclass declares that
     * exact method signature; each maps executor hash to the cached answer.
     */
    private static Map<Integer, Boolean> sExecuteRunnableHookableMap = new ConcurrentHashMap<>();
    private static Map<Integer, Boolean> sSubmitRunnableHookableMap = new ConcurrentHashMap<>();
    private static Map<Integer, Boolean> sSubmitCallableHookableMap  = new ConcurrentHashMap<>();
    private static Map<Integer, Boolean> sSubmitRunableWithResultHookableMap = new ConcurrentHashMap<>();

    /**
     * Matches the default names that Thread's constructor assigns, such as "Thread-12", which
     * startThread replaces with the caller's class name.
     */
    private static final Pattern sAnonymousThreadNamePattern = Pattern.compile("Thread-[0-9]+");

    /**
     * Counted down by tryReleaseStubThread and then set to null; the stub thread installs a fresh
     * latch each time it runs.
     */
    private static volatile CountDownLatch stubThreadReleaseLatch = new CountDownLatch(1);

    /**
     * Written only by trimThreadPools: the number of threads it released and when it finished.
     */
    public static int lastTrimThreadCount = 0;
    public static long lastTrimTimestamp = 0;

    /**
     * Returns true only the first time a given ThreadPoolExecutor hash is seen;
     * tryCacheIsolateExecutor uses that to rename threads once.
     */
    private static boolean cacheThreadPool(ExecutorService executorService) {
        if (!(executorService instanceof ThreadPoolExecutor)) {
            return false;
        }

        if (sThreadPools.containsKey(executorService.hashCode())) {
            return false;
        }

        sThreadPools.put(executorService.hashCode(), new MyWeakReference<ThreadPoolExecutor>((ThreadPoolExecutor) executorService));
        return true;
    }

    /**
     * Accepts only an exact OutOfMemoryError, not a subclass, whose stack matches one of two
     * worker-start paths: a replacement worker added while another exits, or a worker prestarted
     * when a periodic scheduled task is re-queued.
     */
    public static boolean canIgnoreStartThreadOOMThreadPool(Throwable exception) {
        if (exception.getClass() != OutOfMemoryError.class) {
            return false;
        }

        if (ExceptionUtils.isStackTraceMatchWithPrefix(exception, "java.util.concurrent.ThreadPoolExecutor.addWorker",
                "java.util.concurrent.ThreadPoolExecutor.processWorkerExit")) {
            return true;
        }

        if (ExceptionUtils.isStackTraceMatchWithPrefix(exception, "java.util.concurrent.ThreadPoolExecutor.addWorker",
                "java.util.concurrent.ThreadPoolExecutor.ensurePrestart",
                "java.util.concurrent.ScheduledThreadPoolExecutor.reExecutePeriodic")) {
            return true;
        }

        return false;
    }

    /**
     * Returns false when the hook is off, the executor is not a ThreadPoolExecutor, or its class
     * overrides execute(Runnable); in those cases the command has not been run here.
     */
    public static boolean execute(Executor executor, Runnable command) {
        if (!needHook()) {
            return false;
        }

        if (!(executor instanceof ThreadPoolExecutor)) {
            return false;
        }

        ThreadPoolExecutor tpe = (ThreadPoolExecutor) executor;
        if (!trySaveThreadPool(tpe, sExecuteRunnableHookableMap, "execute", Runnable.class)) {
            return false;
        }

        try {
            tpe.execute(command);
        } catch (OutOfMemoryError error) {
            SGLogger.e(TAG, error.getMessage(), error);
            // Only the first failure is caught: if the retry throws again, that error propagates
            // and no report is sent.
            if (isRetryableOOM(error)) {
                System.gc();
                trimThreadPools();
                // A scheduled pool has already queued the task before failing to add a worker, so
                // only a worker is started. A plain pool may have queued it too, so it is removed
                // first to keep it from running twice.
                if (tpe instanceof ScheduledThreadPoolExecutor) {
                    tpe.prestartCoreThread();
                } else {
                    tpe.remove(command);
                    tpe.execute(command);
                }
                ErrorReporter.reportErrorWithSample(error, DEFAULT_ERROR_REPORT_SAMPLE);
            } else {
                throw error;
            }
        }
        return true;
    }

    /**
     * Snapshots the executor's current sizes, keep-alive and core time-out each call, reusing one
     * config object per live executor. trimThreadPools calls it before changing those settings so
     * they can be restored afterwards.
     */
    private static ThreadPoolConfig findOrUpdateThreadPoolConfigForExecutor(ThreadPoolExecutor executor) {
        ThreadPoolConfig config = sThreadPoolConfigMap.get(new MyWeakReference<ThreadPoolExecutor>(executor));
        if (config == null) {
            config = new ThreadPoolConfig();
            sThreadPoolConfigMap.put(new MyWeakReference<ThreadPoolExecutor>(executor), config);
        }
        config.coreThreadCount = executor.getCorePoolSize();
        config.maxThreadCount = executor.getMaximumPoolSize();
        config.allowCoreThreadTimeout = executor.allowsCoreThreadTimeOut();
        config.timeoutInMillis = executor.getKeepAliveTime(TimeUnit.MILLISECONDS);
        return config;
    }

    /**
     * Depth counts frames from the top of the current stack; public entry points pass 4 and
     * tryCacheIsolateExecutor passes 6 because it runs two calls deeper, under trySaveThreadPool.
     * Returns null if the stack is shorter.
     */
    private static String getCallerClass(int depth) {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        if (depth >= elements.length) {
            return null;
        }
        return elements[depth].getClassName();
    }

    /**
     * Returns true when the error is a pool worker-start OOM that has been logged, reported and
     * followed by a collection and trim, so the caller can treat it as handled.
     */
    public static boolean handleAddThreadWorkerFailedException(Throwable exception) {
        if (!canIgnoreStartThreadOOMThreadPool(exception)) {
            return false;
        }
        SGLogger.e(TAG, "ignorestartThreadOOMInThreadPool : " + exception.getMessage(), exception);
        ErrorReporter.reportErrorWithSample(exception, DEFAULT_ERROR_REPORT_SAMPLE);
        System.gc();
        trimThreadPools();
        return true;
    }

    private static void internalStartThread(Thread t) {
        // Reset the started flag so a thread whose first start failed can be started again
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT <= 23) {
            try {
                Field field = Thread.class.getDeclaredField("hasBeenStarted");
                field.setAccessible(true);
                field.set(t, false);
            } catch (NoSuchFieldException e) {
                ErrorReporter.reportErrorWithSample(e, DEFAULT_ERROR_REPORT_SAMPLE);
            } catch (IllegalAccessException e) {
                ErrorReporter.reportErrorWithSample(e, DEFAULT_ERROR_REPORT_SAMPLE);
            }
        }
        // A second OutOfMemoryError thrown here propagates to the caller.
        t.start();
    }

    /**
     * A subclass is hooked only if its own class does not declare start(); getDeclaredMethod
     * inspects just the runtime class, not intermediate superclasses.
     */
    private static boolean isHandlerThreadHookable(HandlerThread handlerThread) {
        if (handlerThread.getClass() != HandlerThread.class) {
            try {
                handlerThread.getClass().getDeclaredMethod("start");
                return false;
            } catch (NoSuchMethodException ex) {
                return true;
            }
        }
        return true;
    }

    /**
     * Only OOMs whose message starts with "pthread_create", meaning native thread creation failed,
     * are retried; all others are rethrown unchanged.
     */
    private static boolean isRetryableOOM(OutOfMemoryError e) {
        return e.getMessage() != null && e.getMessage().startsWith("pthread_create");
    }

    /**
     * Exact ThreadPoolExecutor and ScheduledThreadPoolExecutor instances are always hookable. A
     * subclass is hookable only if it does not itself declare methodName with these parameter
     * types; Object.class matches submit(Runnable, T) after erasure.
     */
    private static boolean isThreadPoolExecutorHookable(ThreadPoolExecutor executor, String methodName, Class<?>... parameters) {
        if (executor.getClass() != ThreadPoolExecutor.class && executor.getClass() != ScheduledThreadPoolExecutor.class) {
            try {
                executor.getClass().getDeclaredMethod(methodName, parameters);
                return false;
            } catch (NoSuchMethodException ex) {
                return true;
            }
        }
        return true;
    }

    private static boolean isThreadStartHookable(Thread t) {
        if (t.getClass() == Thread.class) {
            return true;
        }
        try {
            t.getClass().getDeclaredMethod("start");
            return false;
        } catch (NoSuchMethodException ex) {
            return true;
        }
    }

    /**
     * 64-bit processes never report a ceiling. For 32-bit ones, the second element returned by
     * getVss is compared with about 3.65e9.
     */
    private static boolean isVssCelling() {
        if (DeviceUtils.isProcess64Bit()) {
            return false;
        }
        long[] vss = MemoryUtils.getVss(android.os.Process.myPid());
        return vss[1] > MAX_VSS * VSS_CELLING_THRESHOLD;
    }

    /**
     * Read on every call, so a config update switches all hooks without restarting.
     */
    private static boolean needHook() {
        return StabilityGuardConfig.needHookThreadCreateOom();
    }

    public static ExecutorService newCachedThreadPool() {
        if (!needHook()) {
            return Executors.newCachedThreadPool();
        }

        // Threads of the new pool are named "<caller>-<n>"; if the caller lookup returns null, the
        // prefix becomes "null".
        String callerClass = getCallerClass(4);
        ExecutorService executor = Executors.newCachedThreadPool(new MyThreadFactory(callerClass));
        cacheThreadPool(executor);
        if (StabilityGuardGlobalConfig.isDebug()) {
            SGLogger.i(TAG, "new cached thread pool, caller=" + callerClass);
        }
        return executor;
    }

    public static ExecutorService newFixedThreadPool(int nThreads) {
        if (!needHook()) {
            return Executors.newFixedThreadPool(nThreads);
        }

        String callerClass = getCallerClass(4);
        ExecutorService executor = Executors.newFixedThreadPool(nThreads, new MyThreadFactory(callerClass));
        cacheThreadPool(executor);
        if (StabilityGuardGlobalConfig.isDebug()) {
            SGLogger.i(TAG, "new fixed thread pool, core size=" + nThreads + ", caller=" + callerClass + ", executor=" + executor);
        }
        return executor;
    }

    public static ScheduledExecutorService newScheduledThreadPool(int corePoolSize) {
        if (!needHook()) {
            return Executors.newScheduledThreadPool(corePoolSize);
        }

        String callerClass = getCallerClass(4);
        ScheduledExecutorService executor = Executors.newScheduledThreadPool(corePoolSize, new MyThreadFactory(callerClass));
        cacheThreadPool(executor);

        if (StabilityGuardGlobalConfig.isDebug()) {
            SGLogger.i(TAG, "new scheduled thread pool corePoolSize: " + corePoolSize + ", caller: " + callerClass);
        }
        return executor;
    }

    private static void onHandlerThreadStart(HandlerThread handlerThread) {
        VBLightMessageQueue.addToWhiteList(handlerThread);
    }

    /**
     * Keep-alive is restored only when the saved value is positive. A fixed pool saved with 0 ms
     * therefore keeps the 1 ms set during trimming. allowCoreThreadTimeOut is guarded because
     * enabling it with a zero keep-alive throws IllegalArgumentException.
     */
    private static void restoreThreadPoolConfig(ThreadPoolExecutor executor, ThreadPoolConfig config) {
        executor.setCorePoolSize(config.coreThreadCount);
        executor.setMaximumPoolSize(config.maxThreadCount);
        if (config.timeoutInMillis > 0) {
            executor.setKeepAliveTime(config.timeoutInMillis, TimeUnit.MILLISECONDS);
        }
        if (executor.getKeepAliveTime(TimeUnit.MILLISECONDS) > 0) {
            executor.allowCoreThreadTimeOut(config.allowCoreThreadTimeout);
        }
    }

    /**
     * Removing the pending message first keeps at most one check queued, whether this runs from
     * the config callback or from the handler itself. A non-positive interval, or the hook being
     * off, ends the cycle.
     */
    private static void scheduleAutoClearThreadPoolIfNeeded() {
        sHandler.removeMessages(MSG_CHECK_MEMORY_CELLING);
        long mInterval = StabilityGuardConfig.getThreadPoolAutoClearInterval();
        if (needHook() && mInterval > 0) {
            sHandler.sendEmptyMessageDelayed(MSG_CHECK_MEMORY_CELLING, mInterval);
        }
    }

    public static boolean startHandlerThread(HandlerThread thread) {
        // Whitelisting happens before the hook check, so every handler thread passing through here
        // is registered even when this returns false.
        onHandlerThreadStart(thread);
        if (!needHook()) {
            return false;
        }

        if (!isHandlerThreadHookable(thread)) {
            return false;
        }
        try {
            if (StabilityGuardGlobalConfig.isDebug()) {
                SGLogger.i(TAG, "start handler thread: " + thread.getName());
            }
            thread.start();
        } catch (OutOfMemoryError error) {
            SGLogger.e(TAG, error.getMessage(), error);
            if (isRetryableOOM(error)) {
                System.gc();
                trimThreadPools();
                internalStartThread(thread);
                ErrorReporter.reportErrorWithSample(error, DEFAULT_ERROR_REPORT_SAMPLE);
            } else {
                throw error;
            }
        }

        return true;
    }

    public static boolean startThread(Thread thread) {
        if (!needHook()) {
            return false;
        }

        // Renaming happens before the hookability check, so a thread named "Thread-7" gets the
        // caller's class name even if the method then returns false.
        if (sAnonymousThreadNamePattern.matcher(thread.getName()).matches()) {
            String callerClass = getCallerClass(4);
            if (!TextUtils.isEmpty(callerClass)) {
                String oldName = thread.getName();
                if (StabilityGuardGlobalConfig.isDebug()) {
                    SGLogger.i(TAG, "replace thread name from " + oldName + " to " + callerClass);
                }
                thread.setName(callerClass);
            }
        }

        if (!isThreadStartHookable(thread)) {
            return false;
        }

        try {
            thread.start();
        } catch (OutOfMemoryError error) {
            SGLogger.e(TAG, error.getMessage(), error);
            if (isRetryableOOM(error)) {
                System.gc();
                trimThreadPools();
                internalStartThread(thread);
                ErrorReporter.reportErrorWithSample(error, DEFAULT_ERROR_REPORT_SAMPLE);
            } else {
                throw error;
            }
        }
        return true;
    }

    /**
     * Returns null instead of a Future whenever the task was not submitted here, so callers must
     * distinguish null from a real result.
     */
    public static Future<?> submit(ExecutorService executor, Callable<?> task) {
        if (!needHook()) {
            return null;
        }

        if (!(executor instanceof ThreadPoolExecutor)) {
            return null;
        }

        ThreadPoolExecutor tpe = (ThreadPoolExecutor) executor;
        if (!trySaveThreadPool(tpe, sSubmitCallableHookableMap, "submit", Callable.class)) {
            return null;
        }

        try {
            return tpe.submit(task);
        } catch (OutOfMemoryError error) {
            SGLogger.e(TAG, error.getMessage(), error);
            if (isRetryableOOM(error)) {
                System.gc();
                trimThreadPools();
                Future<?> future = tpe.submit(task);
                ErrorReporter.reportErrorWithSample(error, DEFAULT_ERROR_REPORT_SAMPLE);
                return future;
            } else {
                throw error;
            }
        }
    }

    /**
     * Synchronized so two trims cannot interleave snapshotting and restoring the same pool's
     * settings. The stub thread is released first so its thread is not counted against the trim.
     */
    public static synchronized int trimThreadPools() {
        tryReleaseStubThread();

        int totalReleasedCount = 0, totalPoolCount = 0;
        for (WeakReference<ThreadPoolExecutor> weakReference : sThreadPools.values()) {
            ThreadPoolExecutor executor = weakReference.get();
            if (executor == null) {
                continue;
            }

            // Pools with one core and one maximum thread that never time out, such as
            // newFixedThreadPool(1), are left alone.
            if (executor.getCorePoolSize() == 1 && executor.getMaximumPoolSize() == 1 && !executor.allowsCoreThreadTimeOut()) {
                continue;
            }
            totalPoolCount += executor.getPoolSize();
            if (StabilityGuardGlobalConfig.isDebug()) {
                SGLogger.i(TAG, "start trim thread pool: " + executor);
            }

            ThreadPoolConfig config = findOrUpdateThreadPoolConfigForExecutor(executor);

            int poolSize = executor.getPoolSize();
            long startTime = System.currentTimeMillis();
            // A 1 ms keep-alive with core time-out enabled makes idle workers, core ones included,
            // exit almost at once.
            executor.setKeepAliveTime(MIN_KEEP_ALIVE_TIME, TimeUnit.MILLISECONDS);
            executor.allowCoreThreadTimeOut(true);
            // Polls every 5 ms for up to 100 ms until no idle workers remain. For example, 8
            // workers with 3 active stop at 3, so releasedCount is 8 - 3 = 5.
            while (true) {
                if (System.currentTimeMillis() - startTime >= MAX_THREAD_POOL_TRIM_TIME) {
                    break;
                }
                if (executor.getPoolSize() <= executor.getActiveCount()) {
                    break;
                }
                SystemClock.sleep(5);
            }
            int releasedCount = poolSize - executor.getPoolSize();
            totalReleasedCount += releasedCount;
            if (StabilityGuardGlobalConfig.isDebug()) {
                SGLogger.i(TAG, "trim thread pool success, release " + releasedCount + ", time cost: " + (System.currentTimeMillis() - startTime));
            }
            // Restored even if the wait timed out, so later tasks see the pool's original sizing.
            restoreThreadPoolConfig(executor, config);
        }
        lastTrimThreadCount = totalReleasedCount;
        lastTrimTimestamp = System.currentTimeMillis();
        SGLogger.i(TAG, "trim thread pool finish, total release thread count: " + totalReleasedCount +", total pool thread count: " + totalPoolCount);
        return totalReleasedCount;
    }

    /**
     * Applies only the first time a pool is seen. A pool still using the default thread factory
     * gets one that names its future threads after the caller; threads that already exist keep
     * their names.
     */
    private static void tryCacheIsolateExecutor(ThreadPoolExecutor executor) {
        if (!cacheThreadPool(executor)) {
            return;
        }

        if (executor.getThreadFactory().getClass() == Executors.defaultThreadFactory().getClass()) {
            String callerClass = getCallerClass(6);
            executor.setThreadFactory(new MyThreadFactory(callerClass));
            if (StabilityGuardGlobalConfig.isDebug()) {
                SGLogger.i(TAG, "cache isolate executor: " + executor + ", caller=" + callerClass);
            }
        } else {
            if (StabilityGuardGlobalConfig.isDebug()) {
                SGLogger.i(TAG, "cache isolate executor: " + executor + ", caller: " + getCallerClass(6));
            }
        }
    }

    /**
     * Returns false when there is no stub thread or it has already been released. Otherwise it
     * waits up to 100 ms, polling every 5 ms, for the stub to clear sStubThread, sleeps 5 ms more,
     * and returns true whether or not the stub exited.
     */
    private static boolean tryReleaseStubThread() {
        CountDownLatch latch = stubThreadReleaseLatch;
        if (sStubThread == null || latch == null ) {
            return false;
        }

        SGLogger.i(TAG, "start release stub thread");
        latch.countDown();
        // Nulling the field makes later calls return early until the next stub thread installs a
        // new latch.
        stubThreadReleaseLatch = null;

        long startTime = System.currentTimeMillis();
        while (sStubThread != null) {
            if (System.currentTimeMillis() - startTime >= MAX_STUB_THREAD_EXIT_TIME) {
                break;
            }
            SystemClock.sleep(5);
        }
        SystemClock.sleep(5);
        SGLogger.i(TAG,"stub thread release: " + ((sStubThread == null) ? "success" : "failed"));
        return true;
    }

    /**
     * On the first call for an executor in the given map, the pool is cached and hookability is
     * computed and stored; later calls return the stored answer without reflection.
     */
    private static boolean trySaveThreadPool(ThreadPoolExecutor executor, Map<Integer, Boolean> canHookMap, String methodName, Class<?>... parameters) {
        Integer hashCode = executor.hashCode();
        Boolean canHook = canHookMap.get(hashCode);
        if (canHook == null) {
            tryCacheIsolateExecutor(executor);
            boolean isHookable = isThreadPoolExecutorHookable(executor, methodName, parameters);
            canHookMap.put(hashCode, isHookable);
            return isHookable;
        } else {
            return canHook;
        }
    }

    private static Thread sStubThread = null;

    /**
     * Runs on the main looper but moves the trim check onto a computational task, then reschedules
     * itself, so checks repeat at the configured interval.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CHECK_MEMORY_CELLING) {
                StabilityGuardProxy.execComputationalTask(new Runnable() {
                    @Override
                    public void run() {
                        tryTrimThreadPools(false);
                        scheduleAutoClearThreadPoolIfNeeded();
                    }
                });
            }
        }
    };

    /**
     * At most one stub thread exists at a time. It is created in the current thread's group and
     * parks on a new latch until tryReleaseStubThread counts it down, then clears sStubThread.
     */
    private static void tryStartStubThreadIfNeeded() {
        if (sStubThread != null) {
            return;
        }

        sStubThread = new Thread(Thread.currentThread().getThreadGroup(), new Runnable() {
            @Override
            public void run() {
                try {
                    stubThreadReleaseLatch = new CountDownLatch(1);
                    stubThreadReleaseLatch.await();
                    SGLogger.e(TAG, "start await");
                    sStubThread = null;
                } catch (Exception e) {
                }
            }
        }, "TrimThreadPoolStub", STUB_THREAD_STACK_SIZE);
        sStubThread.start();
    }

    /**
     * Trims when forced, when more than 200 Java threads are alive, or when VSS is near the
     * ceiling. A stub thread is started only if VSS is still near the ceiling after trimming; the
     * handler passes force = false.
     */
    private static void tryTrimThreadPools(boolean force) {
        if (force || ThreadUtils.getAllActiveJavaThreads().length > JAVA_THREAD_THRESHOLD || isVssCelling()) {
            SGLogger.i(TAG, "trim thread pools, force: " + force);
            trimThreadPools();
            if (isVssCelling()) {
                tryStartStubThreadIfNeeded();
            }
        }
    }

    /**
     * Keeps the caller's thread factory and only registers the pool so it can be trimmed later.
     */
    public static ExecutorService newCachedThreadPool(ThreadFactory threadFactory) {
        if (!needHook()) {
            return Executors.newCachedThreadPool(threadFactory);
        }

        ExecutorService executor = Executors.newCachedThreadPool(threadFactory);
        cacheThreadPool(executor);

        if (StabilityGuardGlobalConfig.isDebug()) {
            SGLogger.i(TAG, "new cached thread pool, caller: " + getCallerClass(4));
        }
        return executor;
    }

    public static ExecutorService newFixedThreadPool(int nThreads, ThreadFactory threadFactory) {
        if (!needHook()) {
            return Executors.newFixedThreadPool(nThreads, threadFactory);
        }

        ExecutorService executor = Executors.newFixedThreadPool(nThreads, threadFactory);
        cacheThreadPool(executor);

        if (StabilityGuardGlobalConfig.isDebug()) {
            SGLogger.i(TAG, "new fixed thread pool, core size=" + nThreads + ", caller: " + getCallerClass(4));
        }
        return executor;
    }

    public static ScheduledExecutorService newScheduledThreadPool(int corePoolSize, ThreadFactory threadFactory) {
        if (!needHook()) {
            return Executors.newScheduledThreadPool(corePoolSize, threadFactory);
        }

        ScheduledExecutorService executor = Executors.newScheduledThreadPool(corePoolSize, threadFactory);
        cacheThreadPool(executor);

        if (StabilityGuardGlobalConfig.isDebug()) {
            SGLogger.i(TAG, "new scheduled thread pool with threadFactory ,corePoolSize :" + corePoolSize + ", caller: " + getCallerClass(4));
        }
        return executor;
    }

    /**
     * Same flow as the Callable overload, with hookability cached separately in
     * sSubmitRunnableHookableMap.
     */
    public static Future<?> submit(ExecutorService executor, Runnable task) {
        if (!needHook()) {
            return null;
        }

        if (!(executor instanceof ThreadPoolExecutor)) {
            return null;
        }

        ThreadPoolExecutor tpe = (ThreadPoolExecutor) executor;
        if (!trySaveThreadPool(tpe, sSubmitRunnableHookableMap, "submit", Runnable.class)) {
            return null;
        }

        try {
            return tpe.submit(task);
        } catch (OutOfMemoryError error) {
            SGLogger.e(TAG, error.getMessage(), error);
            if (isRetryableOOM(error)) {
                System.gc();
                trimThreadPools();
                Future<?> future = tpe.submit(task);
                ErrorReporter.reportErrorWithSample(error, DEFAULT_ERROR_REPORT_SAMPLE);
                return future;
            } else {
                throw error;
            }
        }
    }

    /**
     * Hookability is checked against submit(Runnable, Object), the erased signature of
     * submit(Runnable, T).
     */
    public static <T> Future<T> submit(ExecutorService executor, Runnable task, T result) {
        if (!needHook()) {
            return null;
        }

        if (!(executor instanceof ThreadPoolExecutor)) {
            return null;
        }

        ThreadPoolExecutor tpe = (ThreadPoolExecutor) executor;
        if (!trySaveThreadPool(tpe, sSubmitRunableWithResultHookableMap, "submit", Runnable.class, Object.class)) {
            return null;
        }

        try {
            return tpe.submit(task, result);
        } catch (OutOfMemoryError error) {
            SGLogger.e(TAG, error.getMessage(), error);
            if (isRetryableOOM(error)) {
                System.gc();
                trimThreadPools();
                Future<T> future = tpe.submit(task, result);
                ErrorReporter.reportErrorWithSample(error, DEFAULT_ERROR_REPORT_SAMPLE);
                return future;
            } else {
                throw error;
            }
        }
    }

    /**
     * A weak reference usable as a map key. Two instances are equal only while both referents are
     * alive and equal, so a cleared reference equals nothing, itself included.
     */
    public static class MyWeakReference<T> extends WeakReference<T> {
        // Hash of the referent taken at creation, so equal references land in the same bucket
        private final int referentHash;

        public MyWeakReference(T referent) {
            super(referent);
            // Fixed at creation so the hash stays stable after the referent is cleared, keeping
            // hash-map buckets consistent.
            referentHash = referent == null ? 0 : referent.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof MyWeakReference)) {
                return false;
            }

            T t = ((MyWeakReference<T>) obj).get();
            T oldT = this.get();
            return (oldT == null || t == null) ? false : oldT.equals(t);
        }

        @Override
        public int hashCode() {
            return referentHash;
        }
    }

    /**
     * The counter belongs to each factory and starts from 0, so a pool's threads are numbered
     * "<prefix>-1", "<prefix>-2", and so on.
     */
    public static class MyThreadFactory implements ThreadFactory {
        private AtomicInteger sThreadIndex = new AtomicInteger();
        private String threadPrefix;

        public MyThreadFactory(String prefix) {
            threadPrefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r);
            t.setName(threadPrefix + "-" + sThreadIndex.incrementAndGet());
            return t;
        }
    }

    /**
     * Holds the pre-trim settings of one pool; instances are created only in
     * findOrUpdateThreadPoolConfigForExecutor.
     */
    public static class ThreadPoolConfig {
        public int maxThreadCount;
        public int coreThreadCount;
        public long timeoutInMillis;
        public boolean allowCoreThreadTimeout;

        private ThreadPoolConfig() {
        }
    }

    static{
        // Runs after sHandler is initialized, since static initializers run in source order. A
        // change to the threadCreateOomHook setting reschedules the periodic check, and the first
        // check is scheduled when the class loads.
        StabilityGuardConfig.registerUpdateCallback("threadCreateOomHook", value -> scheduleAutoClearThreadPoolIfNeeded());
        scheduleAutoClearThreadPoolIfNeeded();
    }
}
