/*
 * Holds process-wide Lottie settings as static state: the download directory, the worker executor,
 * the logger, the reporter and the hardware-acceleration flag. Each getter first returns a value
 * that was set explicitly. Otherwise it falls back to RAFT services when RAFT is initialised, and
 * to local defaults, null or an exception when it is not. setConfig applies a VBLottieConfig only
 * on its first call. Any executor that is chosen is also installed as LottieTask.EXECUTOR, so
 * Lottie's own loading tasks run on it.
 */
package com.tencent.qqlive.modules.vb.lottie.adapter;

import android.content.Context;

import com.airbnb.lottie.LottieTask;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.lottie.export.IVBLottieReport;
import com.tencent.qqlive.modules.vb.lottie.service.IVBLottieConfig;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.raft.raftframework.RAFT;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

class VBLottie {
    /**
     * Guards setConfig so that only the first configuration is applied; later calls return at
     * once.
     */
    private static Boolean sIsInited = false;
    private static IVBLottieLogger sLogger;
    private static WeakReference<IVBLottieReport> sReporter;

    private static String sDownloadDir;
    /**
     * A one-element array separates "not resolved yet" (a null array) from a resolved value that
     * may itself be null.
     */
    private static Boolean[] sEnableHardwareAccelerate;

    private static Executor sExecutor;

    public VBLottie() {}

    /**
     * 默认下载路径：缓存目录下的lottie_network_cache
     *
     * @param context
     */
    private static String defaultDownloadDir(Context context) {
        // A null context yields null, which getDownloadDir turns into an exception when nothing
        // else supplies a directory.
        if (context == null) {
            return null;
        }
        String path = context.getCacheDir().getAbsolutePath();
        // Example: ".../cache" becomes ".../cache/" and then ".../cache/lottie_network_cache". A
        // path already ending in "/" gets no second slash.
        if (!path.endsWith("/")) {
            path += "/";
        }
        path += "lottie_network_cache";
        return path;
    }

    public static String getDownloadDir() {
        // This is a lock-free fast path for a directory that is already set; everything else goes
        // through the locked block.
        if (!StringUtils.isEmpty(sDownloadDir)) {
            return sDownloadDir;
        }
        synchronized (VBLottie.class) {
            if (sDownloadDir == null) {
                // Without RAFT and without an earlier setDownloadDir or setConfig, the field stays
                // null and the call below throws.
                if (RAFT.isInit()) {
                    sDownloadDir = RAFT.get(IVBLottieConfig.class).getDownloadDirPath();
                    if (StringUtils.isEmpty(sDownloadDir)) {
                        sDownloadDir = defaultDownloadDir(RAFT.getContext());
                    }
                }
            }
            if (sDownloadDir == null) {
                throw new IllegalArgumentException("必须先调用VBLottieInitTask.init初始化配置");
            }
            return sDownloadDir;
        }
    }

    public static Executor getExecutor() {
        // Creates the executor lazily on first use; initExecutor re-checks under the class lock.
        if (null == sExecutor) {
            initExecutor();
        }
        return sExecutor;
    }

    public static IVBLottieLogger getLogger() {
        if (null != sLogger) {
            return sLogger;
        }
        // With RAFT, the logger forwards to IVBLogService. The d and w overloads that take a
        // Throwable append its toString() to the message, so that throwable must be non-null.
        if (RAFT.isInit()) {
            final IVBLogService logService = RAFT.get(IVBLogService.class);
            sLogger = new IVBLottieLogger() {

                @Override
                public void d(String tag, String log) {
                    logService.d(tag, log);
                }

                @Override
                public void e(String tag, String log, Throwable throwable) {
                    logService.e(tag, log, throwable);
                }

                @Override
                public void w(String tag, String log) {
                    logService.w(tag, log);
                }

                @Override
                public void d(String tag, String log, Throwable throwable) {
                    logService.d(tag, log + ",exception:" + throwable.toString());
                }

                @Override
                public void w(String tag, String log, Throwable throwable) {
                    logService.w(tag, log + ",exception:" + throwable.toString());
                }
            };
        } else {
            sLogger = new VBLottieLog.LogPrinter();
        }
        return sLogger;

    }

    public static IVBLottieReport getReporter() {
        // Resolved from RAFT only while sReporter is still null. Because it is held weakly, get()
        // can return null once the reporter is no longer strongly referenced elsewhere.
        if (null == sReporter && RAFT.isInit()) {
            sReporter = new WeakReference<>(RAFT.get(IVBLottieConfig.class).getReporter());
        }
        return null == sReporter ? null : sReporter.get();
    }

    /**
     * 初始化默认TaskRunner
     */
    public static void initExecutor() {
        synchronized (VBLottie.class) {
            if (null == sExecutor) {
                if (RAFT.isInit()) {
                    // Both branches create a pool of 10 workers named LOTTIE_EXECUTOR.
                    sExecutor = RAFT.get(IVBThreadService.class).newFixedThreadPool(10,
                            "LOTTIE_EXECUTOR",
                            VBThreadPriority.THREAD_PRIORITY_DEFAULT);
                } else {
                    sExecutor = newFixedThreadPool(10, "LOTTIE_EXECUTOR");
                }
                // Replaces Lottie's static executor so that every LottieTask runs on this pool.
                LottieTask.EXECUTOR = sExecutor;
            }
        }
    }

    public static Boolean isEnableHardwareAccelerate() {
        if (null == sEnableHardwareAccelerate && RAFT.isInit()) {
            sEnableHardwareAccelerate = new Boolean[] {
                    RAFT.get(IVBLottieConfig.class).isEnableHardwareAccelerate() };
        }
        // Null means no preference; VBLottieAnimationView.playAnimation then leaves the render
        // mode untouched.
        return null == sEnableHardwareAccelerate ? null : sEnableHardwareAccelerate[0];
    }

    private static ThreadPoolExecutor newFixedThreadPool(int maxWorkerCount, final String name) {
        // Core and maximum size are equal and the queue is unbounded, so extra tasks wait in the
        // queue. With allowCoreThreadTimeOut and a 1000 ms keep-alive, idle workers exit after one
        // second.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(maxWorkerCount, maxWorkerCount, 1000,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            final AtomicInteger threadCount = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                // Threads are numbered from 1, for example LOTTIE_EXECUTOR_1, LOTTIE_EXECUTOR_2.
                return new Thread(r, name + "_" + threadCount.getAndIncrement());
            }
        });
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * 初始化配置
     *
     */
    public static void setConfig(VBLottieConfig config) {
        // Double-checked under the class lock; config must be non-null.
        if (sIsInited) {
            return;
        }
        synchronized (VBLottie.class) {
            if (sIsInited) {
                return;
            }
            sIsInited = true;
            // setDownloadDir writes only while the field is null, so a directory already resolved
            // by getDownloadDir is kept.
            setDownloadDir(config.mContext, config.mDownloadDir);
            // A null executor keeps the current or lazily created one.
            setExecutor(config.mExecutor);
            // Passing null clears the logger, so the next getLogger builds a default one again.
            setLogger(config.mLogger);
            // Even a null reporter is wrapped. sReporter is then non-null, so getReporter no
            // longer consults RAFT and returns null.
            setReporter(config.mReporter);
            // A null flag is stored inside the array, so isEnableHardwareAccelerate returns null
            // without consulting RAFT.
            setEnableHardwareAccelerate(config.mEnableHardwareAccelerate);
        }

    }

    public static void setDownloadDir(Context context, String downloadDir) {
        // The first non-null value wins; an empty or null argument falls back to the
        // cache-directory default.
        if (sDownloadDir == null) {
            if (downloadDir == null || downloadDir.equals("")) {
                sDownloadDir = defaultDownloadDir(context);
            } else {
                sDownloadDir = downloadDir;
            }
        }
    }

    public static void setEnableHardwareAccelerate(Boolean enable) {
        sEnableHardwareAccelerate = new Boolean[] {enable };
    }

    public static void setExecutor(Executor executor) {
        if (executor != null) {
            sExecutor = executor;
            // Keeps Lottie's static executor in step with sExecutor, as initExecutor does.
            LottieTask.EXECUTOR = executor;
        }
    }

    public static void setLogger(IVBLottieLogger logger) {
        sLogger = logger;
    }

    public static void setReporter(IVBLottieReport reporter) {
        sReporter = new WeakReference<>(reporter);
    }
}
