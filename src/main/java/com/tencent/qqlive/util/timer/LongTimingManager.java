/*
 * Process-wide singleton that routes handler registration and unregistration to one shared
 * LongTimingRunnable. It submits that runnable to the IO thread pool only when the runnable
 * reports that it is not already running.
 */
package com.tencent.qqlive.util.timer;

import com.tencent.qqlive.utils.ThreadManager;

public class LongTimingManager {

    public LongTimingRunnable mLongTimingRunnable = new LongTimingRunnable();

    public static LongTimingManager getInstance() {
        return LongTimingManager.Holder.INSTANCE;
    }

    public void registerTimingHandler(TimingLogicHandler timingLogicHandler) {
        mLongTimingRunnable.registerTiming(timingLogicHandler);
    }

    public void unRegisterTimingHandler(TimingLogicHandler timingLogicHandler) {
        mLongTimingRunnable.unRegisterTiming(timingLogicHandler);
    }

    public static class Holder {
        private static LongTimingManager INSTANCE = new LongTimingManager();

        private Holder() {}
    }

    public synchronized void startTimingRunnable() {
        // The method lock makes this check and the submission one step with respect to other
        // callers of this method.
        final boolean running = mLongTimingRunnable.isRunning();
        if (!running) {
            ThreadManager.getInstance().execIo(mLongTimingRunnable);
        }
    }

}
