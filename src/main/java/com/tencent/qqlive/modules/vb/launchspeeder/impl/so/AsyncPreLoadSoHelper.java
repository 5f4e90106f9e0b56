/*
 * Loads a configured list of native libraries, in order, on one named background thread, and
 * records each name's status (initial, loading or loaded) in a shared map. Callers register names
 * with initSoConfig, may set a callback, and then call preLoadSo. preLoadSo queues one task that
 * runs preloadLibraries between the callback's start and finish calls. The loadLibrary hook in
 * LoadLibraryHooker reads this status. A thread that finds its name still loading calls
 * waitLoadingFinish, which waits on the shared lock until the worker notifies after a library or
 * 500 ms pass.
 */
package com.tencent.qqlive.modules.vb.launchspeeder.impl.so;

import com.tencent.qqlive.modules.vb.launchspeeder.export.so.PreloadCallback;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * so异步加载
 * 在子线程中提前加载指定so
 */
public class AsyncPreLoadSoHelper {
    public static final String  TAG = "AsyncPreLoadSoHelper";

    /**
     * isAsyncPreLoadThread identifies the worker only by comparing a thread's name with this
     * value, so any other thread with the same name is treated as the worker.
     */
    private static final String THREAD_NAME = "#async-preload-so#";
    /**
     * Monitor shared by waitLoadingFinish and preloadLibraries; waiters release it inside wait so
     * the worker can take it and call notifyAll.
     */
    private static final Object lock        = new Object();

    /**
     * so加载状态
     */
    private static final int SO_LOAD_INIT_STATUS = 0;
    /**
     * A name moves from initial to loading when the worker reaches it, then to loaded on success,
     * or back to initial if loading throws.
     */
    private static final int SO_LOADING_STATUS   = 1;
    private static final int SO_LOADED_STATUS    = 2;

    /**
     * 异步线程池
     */
    private static ThreadPoolExecutor executor =
            new ThreadPoolExecutor(1,
                                   1,
                                   60,
                                   TimeUnit.MILLISECONDS,
                                   new LinkedBlockingQueue<Runnable>(),
                                   new ThreadFactory() {
                                       @Override
                                       public Thread newThread(Runnable r) {
                                           // With one core thread, one maximum thread and an
                                           // unbounded queue, queued tasks run one after another
                                           // on a single thread, and each such thread gets the
                                           // fixed name; a stack size of 0 leaves the size to the
                                           // VM.
                                           return new Thread(null, r, THREAD_NAME, 0);
                                       }
                                   });

    /**
     * May be null; the queued task reads it when it runs, so a callback set before the task starts
     * is the one used.
     */
    PreloadCallback callback;
    /**
     * Load order, with dependencies first; initSoConfig only appends, so names from repeated calls
     * accumulate and duplicates are kept.
     */
    private List<String> soList = new ArrayList<>();

    /**
     * 提前异步加载so功能开关（默认打开）
     */
    private boolean isNeedPreLoadSo = true;

    /**
     * 当前是否有线程处于锁等待的状态
     */
    private volatile boolean isWaitingLoading = false;

    /**
     * so加载状态
     */
    private Map<String, Integer> loadStatusMap = new ConcurrentHashMap<>();

    /**
     * With core timeout on and a 60 ms keep-alive, the worker thread ends soon after the queue
     * drains, and a later task starts a new thread with the same name.
     */
    private AsyncPreLoadSoHelper() {
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * The JVM initializes this holder the first time getInstance touches it, so the single
     * instance is created lazily and only once, without explicit locking.
     */
    public static class AsyncPreLoadSoHelperHolder {
        private static final AsyncPreLoadSoHelper instance = new AsyncPreLoadSoHelper();

        private AsyncPreLoadSoHelperHolder() {}
    }

    /**
     * 获取so加载类单例
     * @return AsyncPreLoadSoHelper
     */
    public static AsyncPreLoadSoHelper getInstance() {
        return AsyncPreLoadSoHelperHolder.instance;
    }

    /***
     * 设置要自动加载的so
     * @return 当前类
     */
    public AsyncPreLoadSoHelper initSoConfig(List<String> targetList) {
        // Every name in the accumulated list is set back to the initial status, including names
        // from earlier calls, so a library already marked loaded reads as not loaded again.
        soList.addAll(targetList);
        for (String soName : soList) {
            loadStatusMap.put(soName, SO_LOAD_INIT_STATUS);
        }
        return this;
    }

    /***
     * 设置要自动加载的so
     * @return 当前类
     */
    public AsyncPreLoadSoHelper initSoConfig(String[] array) {
        List<String> list = Arrays.asList(array);
        soList.addAll(list);
        for (String soName : soList) {
            loadStatusMap.put(soName, SO_LOAD_INIT_STATUS);
        }
        return this;
    }

    /**
     * 是否需要异步加载该so
     * @param soName so名称
     * @return true-需要异步加载；false-无需异步加载
     */
    public boolean isAsyncPreLoadSo(String soName) {
        // False for every name while the switch is off, so the hook then sends each call straight
        // to the original load.
        return isNeedPreLoadSo && loadStatusMap.containsKey(soName);
    }

    /**
     * 是否当前线程是执行so预加载的thread
     * @param thread    线程
     * @return true-是；false-不是
     */
    public boolean isAsyncPreLoadThread(Thread thread) {
        // Compares by name only.
        return THREAD_NAME.equals(thread.getName());
    }

    /**
     * 当前so是否已成功加载
     * @param soName    so名称
     * @return true-已加载；false-未加载
     */
    public boolean isSoLoaded(String soName) {
        if (!loadStatusMap.containsKey(soName)) {
            return false;
        }
        // Keys are never removed from the map, so a value exists after containsKey, and the
        // Integer is unboxed for the comparison.
        return loadStatusMap.get(soName) == SO_LOADED_STATUS;
    }

    /**
     * 当前so是否正在加载
     * @param soName    so名称
     * @return true-正在加载；false-不在加载
     */
    public boolean isSoLoading(String soName) {
        if (!loadStatusMap.containsKey(soName)) {
            return false;
        }
        return loadStatusMap.get(soName) == SO_LOADING_STATUS;
    }

    /**
     * 开子线程对指定so做预加载操作
     */
    public void preLoadSo() {
        // With the switch off, nothing is queued and no callback method is called.
        if (!isNeedPreLoadSo) {
            Logger.i(TAG , "preload so toggle is off, just return!");
            return;
        }
        // An empty list throws, even after initSoConfig was called with an empty list.
        if (soList.isEmpty()) {
            throw new RuntimeException("You need to call [initSoConfig] before calling [preLoadSo]");
        }
        // preLoadSo returns at once, and both callback methods run on the worker thread around the
        // load loop.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPreloadStart();
                }
                preloadLibraries();
                if (callback != null) {
                    callback.onPreloadFinish();
                }
            }
        });
    }

    /**
     * 开关提前异步加载so功能
     * @param isNeedPreLoadSo     是否需要开启预加载so功能（默认true，开启）
     * @return AsyncPreLoadSoHelper
     */
    public AsyncPreLoadSoHelper setIsPreLoadSo(boolean isNeedPreLoadSo) {
        this.isNeedPreLoadSo = isNeedPreLoadSo;
        return this;
    }

    public AsyncPreLoadSoHelper setLoadCallback(PreloadCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 等待so后台线程预加载结束
     */
    public void waitLoadingFinish() {
        try {
            // Sets the flag the worker checks after each library. wait(500) returns on a notify,
            // after 500 ms, or on a spurious wakeup, so callers must recheck the status
            // themselves, as the hook does.
            synchronized (lock) {
                this.isWaitingLoading = true;
                Logger.i(TAG, "wait preload thread execute finish，current thread："
                        + Thread.currentThread().getName());
                lock.wait(500); // wait最大阻塞时长为500ms
            }
        } catch (InterruptedException e) {
            // On interrupt the error is logged and the method returns as if the wait had ended.
            e.printStackTrace();
            Logger.e(TAG, "execute wait failed:" + e.toString());
        }
        // Cleared after the wait however it ended; the flag is shared by all waiting threads.
        this.isWaitingLoading = false;
    }

    /**
     * 加载指定so
     */
    void preloadLibraries() {
        String target = "";
        for (String soName : soList) {
            target = soName;
            // Marked loading before the native call, so a hooked load of this name on another
            // thread waits instead of loading at the same time.
            setSoIsLoading(target);
            // If loading throws, this name goes back to the initial status and the later
            // libraries are still loaded.
            try {
                // System.loadLibrary reports a missing library with UnsatisfiedLinkError; catching
                // Throwable covers Errors as well as exceptions.
                System.loadLibrary(target);
                setSoIsLoaded(target);
            } catch (Throwable t) {
                Logger.e(TAG, "preload so failed: " + target + ", " + t);
                loadStatusMap.put(target, SO_LOAD_INIT_STATUS);
            }
            // Notifies after each library, including failed ones. A woken waiter rechecks its own
            // name, and if that name is not loaded yet it goes on to load it itself.
            if (isWaitingLoading) {
                synchronized (lock) {
                    lock.notifyAll();
                    Logger.i(TAG,
                            "preload thread load " + target + " finish，notify other thread");
                }
            }
        }
    }

    /**
     * 标记so为正在加载态
     */
    private void setSoIsLoading(String soName) {
        Logger.i(TAG, "so is loading: " + soName);
        loadStatusMap.put(soName, SO_LOADING_STATUS);
    }

    /**
     * 标记so为已加载态
     */
    private void setSoIsLoaded(String soName) {
        Logger.i(TAG, "so is loaded: " + soName);
        loadStatusMap.put(soName, SO_LOADED_STATUS);
    }
}
