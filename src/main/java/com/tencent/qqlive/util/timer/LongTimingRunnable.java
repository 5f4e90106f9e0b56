/*
 * A shared repeating job calls handleTimeUpLogic on every non-null registered handler once per
 * period. The copy-on-write list lets handlers register or unregister from other threads while a
 * tick iterates over a snapshot of the list.
 */
package com.tencent.qqlive.util.timer;

import com.tencent.qqlive.util.BaseTimerRunnable;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 *  定时器，用来刷新计时时间。
 **/
public class LongTimingRunnable extends BaseTimerRunnable {

    private CopyOnWriteArrayList<TimingLogicHandler> mTimingHandlers = new CopyOnWriteArrayList<>();

    @Override
    public int period() {
        // 定时器每秒钟执行一次
        return 1000;
    }

    @Override
    public void doPreparation() {

    }

    @Override
    public void doRepeatedWork() {
        for (TimingLogicHandler runnable : mTimingHandlers) {
            if (runnable != null) {
                runnable.handleTimeUpLogic();
            }
        }
    }

    public void registerTiming(TimingLogicHandler timingLogicHandler) {
        mTimingHandlers.add(timingLogicHandler);
    }

    public void unRegisterTiming(TimingLogicHandler timingLogicHandler) {
        mTimingHandlers.remove(timingLogicHandler);
        // Removing the last handler stops the runnable, and registerTiming does not restart it, so
        // the manager's startTimingRunnable must be called again.
        if (mTimingHandlers.size() == 0) {
            stop();
        }
    }
}
