/*
 * A single process-wide player message thread, created lazily through a holder class. Its post
 * either runs work on a shared QAdLimitMaxThreadManager or uses the base queue, depending on a
 * config flag.
 */
package com.tencent.qqlive.mediaad.player;

import com.tencent.qqlive.qadconfig.adinfo.QAdCoreConfig;
import com.tencent.qqlive.qadcore.thread.QAdLimitMaxThreadManager;
import com.tencent.qqlive.qadutils.thread.queuethread.QAdAbsMessageThread;

public class QAdPlayerMessageThread extends QAdAbsMessageThread {
    private static final QAdLimitMaxThreadManager mSingleThreadManager = new QAdLimitMaxThreadManager();

    public static class Holder {
        /**
         * Built when Holder is first loaded, which happens on the first getInstance call; JVM
         * class initialization runs this only once, even with concurrent callers.
         */
        private static final QAdPlayerMessageThread thread = new QAdPlayerMessageThread();

        private Holder() {
        }
    }

    public static QAdPlayerMessageThread getInstance() {
        return Holder.thread;
    }

    @Override
    public void setTagAndModule() {
        TAG = "QAdPlayerMessageThread";
        MODULE_NAME = "player";
    }

    @Override
    public void post(Runnable runnable) {
        // The flag is read on each post, so tasks posted before and after a toggle go to different
        // executors, and their relative order is not kept here.
        if (QAdCoreConfig.sUseLimitMaxThreadExecuteManager.get()) {
            mSingleThreadManager.execute(runnable);
        } else {
            super.post(runnable);
        }
    }

}
