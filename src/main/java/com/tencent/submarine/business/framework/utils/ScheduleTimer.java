/*
 * Runs a repeating beat through HandlerUtils: each BeatsTimerTask run notifies the registered
 * IOnBeatsListeners and reposts itself with mSecond as the delay. This goes on while the run flag
 * is true and stop has not cleared the task.
 */
package com.tencent.submarine.business.framework.utils;

import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.ListenerMgr;

/**
 * Timer
 */
public class ScheduleTimer {
    public boolean run = true;

    public ListenerMgr<IOnBeatsListener> mListenerMgr = new ListenerMgr<>();
    private int mSecond;
    private BeatsTimerTask mTimerTask;

    public ScheduleTimer(int second) {
        mSecond = second;
    }

    public void register(IOnBeatsListener listener) {
        mListenerMgr.register(listener);
    }

    public void setHeartRate(int second) {
        mSecond = second;
    }

    /**
     * Setting false only prevents the next repost. Setting true restarts the delay of the existing
     * task, or starts a new one, but does nothing when no listeners are registered.
     */
    public void setTimerRun(boolean state) {
        run = state;
        if (run) {
            if (mListenerMgr.size() == 0) {
                return;
            }
            if (mTimerTask != null) {
                HandlerUtils.removeCallbacks(mTimerTask);
                HandlerUtils.postDelayed(mTimerTask, mSecond);
            } else {
                start();
            }
        }
    }

    public void start() {
        mTimerTask = new BeatsTimerTask();
        HandlerUtils.postDelayed(mTimerTask, mSecond);
    }

    /**
     * Nulling mTimerTask keeps a run already in progress from reposting; all listeners are dropped
     * as well.
     */
    public void stop() {
        if (mTimerTask != null) {
            HandlerUtils.removeCallbacks(mTimerTask);
            mTimerTask = null;
        }
        mListenerMgr.clear();
    }

    public void unregister(IOnBeatsListener listener) {
        mListenerMgr.unregister(listener);
    }

    public interface IOnBeatsListener {
        /**
         * Timer 触发回调
         */
        boolean onTime();
    }

    public class BeatsTimerTask implements Runnable {
        private BeatsTimerTask() {
        }

        @Override
        public void run() {
            if (run) {
                mListenerMgr.startNotify(IOnBeatsListener::onTime);
                // This check is what lets stop end the chain.
                if (mTimerTask != null) {
                    HandlerUtils.postDelayed(mTimerTask, mSecond);
                }
            }
        }
    }
}
