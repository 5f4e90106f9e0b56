/*
 * Counts a whole-second value down by one in each 1000 ms period, tells an optional listener the
 * new value each time, and calls stop once the value reaches zero or below.
 */
package com.tencent.qqlive.util;

public class QAdCountdownRunnable extends BaseTimerRunnable {

    private static final int DURATION_PERIOD = 1000; // 毫秒

    private int mCurrentTime;

    private CountDownListener mCountDownListener;

    public QAdCountdownRunnable(int currentTime) {
        mCurrentTime = currentTime;
    }

    @Override
    public void doRepeatedWork() {
        // Decrements before reporting, so a start of 3 reports 2, 1, 0, and a start of 0 reports
        // -1 and stops.
        --mCurrentTime;

        if (mCountDownListener != null) {
            mCountDownListener.countDown(mCurrentTime);
        }

        if (mCurrentTime <= 0) {
            stop();
        }
    }

    @Override
    public void doPreparation() {

    }

    @Override
    public int period() {
        return DURATION_PERIOD;
    }

    public int getCurrentTime() {
        return mCurrentTime;
    }

    public void setCountDownListener(CountDownListener listener) {
        this.mCountDownListener = listener;
    }

    public interface CountDownListener {
        void countDown(int currentSeconds);
    }
}
