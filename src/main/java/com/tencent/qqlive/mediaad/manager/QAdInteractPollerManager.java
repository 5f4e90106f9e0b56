package com.tencent.qqlive.mediaad.manager;

import com.tencent.qqlive.util.timer.LongTimingManager;
import com.tencent.qqlive.util.timer.TimingLogicHandler;

/**
 * Counts how long an interactive ad has been shown, on the ticks of the shared long timer (one a
 * second), and hands the total to the listener on each tick. Paused time is not counted.
 */
public class QAdInteractPollerManager {

    public interface OnInteractAdPollListener {
        /**
         * @param playedPosition milliseconds the ad has been shown so far
         */
        void onTimeTick(long playedPosition);
    }

    private final OnInteractAdPollListener mListener;
    private volatile boolean mIsPaused;
    private volatile boolean mIsTiming;

    private final TimingLogicHandler mTimingHandler = new TimingLogicHandler() {
        @Override
        public void handleTimeUpLogic() {
            if (mIsPaused) {
                return;
            }
            long count;
            synchronized (this) {
                super.handleTimeUpLogic();
                count = mTimeCount;
            }
            if (mListener != null) {
                mListener.onTimeTick(count);
            }
        }
    };

    public QAdInteractPollerManager(OnInteractAdPollListener listener) {
        mListener = listener;
    }

    public void startTiming() {
        if (mIsTiming) {
            return;
        }
        mIsTiming = true;
        mIsPaused = false;
        LongTimingManager.getInstance().registerTimingHandler(mTimingHandler);
        LongTimingManager.getInstance().startTimingRunnable();
    }

    public void pause() {
        mIsPaused = true;
    }

    public void resume() {
        mIsPaused = false;
    }

    public void release() {
        mIsTiming = false;
        LongTimingManager.getInstance().unRegisterTimingHandler(mTimingHandler);
    }
}
