/*
 * Provides one shared message thread for media ad tasks, created lazily through Holder. Each post
 * or postDelayed reads QAdCoreConfig.sUseLimitMaxThreadExecuteManager at call time. It then hands
 * the task either to a static QAdLimitMaxThreadManager or to the parent class's own queue.
 */
package com.tencent.qqlive.util;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadconfig.adinfo.QAdCoreConfig;
import com.tencent.qqlive.qadcore.thread.QAdLimitMaxThreadManager;
import com.tencent.qqlive.qadutils.thread.queuethread.QAdAbsMessageThread;

public class QAdMediaMessageThread extends QAdAbsMessageThread {

    /**
     * Static, so it is shared across the class and created when this class is initialized, not
     * when Holder is.
     */
    private static final QAdLimitMaxThreadManager mSingleThreadManager = new QAdLimitMaxThreadManager();

    /**
     * 获取对外静态实例
     */
    public static @NonNull
    QAdMediaMessageThread getInstance() {
        return Holder._thread;
    }

    /**
     * 延迟加载的单例持有者
     */
    public static class Holder {
        /**
         * Built the first time getInstance touches Holder. Java class initialization runs this
         * once, so only one instance is ever created.
         */
        private static final QAdMediaMessageThread _thread = new QAdMediaMessageThread();

        private Holder() {}
    }

    @Override
    public void setTagAndModule() {
        TAG = "QAdMediaMessageThread";
        MODULE_NAME = "Media";
    }

    @Override
    public void post(Runnable runnable) {
        // The flag is read on each call, so flipping it reroutes only later tasks. Tasks already
        // queued stay on the path they were sent to.
        if (QAdCoreConfig.sUseLimitMaxThreadExecuteManager.get()) {
            mSingleThreadManager.execute(runnable);
        }else {
            super.post(runnable);
        }
    }

    @Override
    public void postDelayed(Runnable runnable, long delayTime) {
        if (QAdCoreConfig.sUseLimitMaxThreadExecuteManager.get()) {
            mSingleThreadManager.executeDelay(runnable, delayTime);
        }else {
            super.postDelayed(runnable, delayTime);
        }
    }
}
