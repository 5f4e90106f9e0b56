package com.tencent.qqlive.qadsplash.cache;

import com.tencent.qqlive.qadconfig.adinfo.QAdCoreConfig;
import com.tencent.qqlive.qadcore.thread.QAdLimitMaxThreadManager;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;

/**
 * Runs splash download tasks on one of two pools, each limited to 5 threads, so video downloads
 * and other downloads never share a limit. The process-wide instance is created lazily by the
 * holder class. QAdCoreConfig.sUseLimitMaxThreadExecuteManager is read on every call; when it is
 * off, all tasks go to the shared IO executor instead.
 */
public class QAdSplashDownloadThreadManager {

    private final QAdLimitMaxThreadManager mVideoThreadManager;
    private final QAdLimitMaxThreadManager mOtherThreadManager;

    public QAdSplashDownloadThreadManager() {
        mVideoThreadManager = new QAdLimitMaxThreadManager(5);
        mOtherThreadManager = new QAdLimitMaxThreadManager(5);
    }

    /**
     * The holder idiom: the JVM creates the instance on the first get() call, and class
     * initialization makes that creation thread-safe without locking.
     */
    public static class Holder {
        private static final QAdSplashDownloadThreadManager holder = new QAdSplashDownloadThreadManager();

        private Holder() {}
    }

    public static QAdSplashDownloadThreadManager get() {
        return Holder.holder;
    }

    public void executeVideoDownTask(Runnable runnable) {
        // The flag is read per task, so changing it affects only tasks submitted afterwards.
        if (QAdCoreConfig.sUseLimitMaxThreadExecuteManager.get()) {
            mVideoThreadManager.execute(runnable);
        } else {
            QAdThreadManager.INSTANCE.execIo(runnable);
        }
    }

    public void executeOtherDownTask(Runnable runnable) {
        if (QAdCoreConfig.sUseLimitMaxThreadExecuteManager.get()) {
            mOtherThreadManager.execute(runnable);
        } else {
            QAdThreadManager.INSTANCE.execIo(runnable);
        }
    }

    public void executeOtherDownTaskDelay(Runnable runnable, long delay) {
        if (QAdCoreConfig.sUseLimitMaxThreadExecuteManager.get()) {
            mOtherThreadManager.executeDelay(runnable, delay);
        } else {
            // With the flag off, delayed tasks use the shared IO executor's delay method.
            QAdThreadManager.INSTANCE.execIoDelay(runnable, delay);
        }
    }
}
