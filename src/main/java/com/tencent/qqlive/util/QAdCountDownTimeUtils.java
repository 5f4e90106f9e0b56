/*
 * Runs a countdown through ThreadManager's execIo, reporting the remaining whole seconds to a
 * listener once per 1000 ms period and then calling endCountDown. CountDownRunnable fills
 * BaseTimerRunnable's doPreparation, doRepeatedWork and period hooks and ends the run with stop.
 */
package com.tencent.qqlive.util;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.ThreadManager;

public class QAdCountDownTimeUtils {

    public interface CountDownListener {
        void countDownCallback(long leftSecond);

        void endCountDown();
    }

    public static void startCountDown(long totalDuration, CountDownListener listener) {
        CountDownRunnable countDownRunnable = new CountDownRunnable(totalDuration, listener);
        ThreadManager.getInstance().execIo(countDownRunnable);
    }

    public static class CountDownRunnable extends BaseTimerRunnable {

        private long mTotalDuration;
        private CountDownListener mCountDownListener;
        private long mLeftDuration;

        public CountDownRunnable(long totalDuration, @NonNull CountDownListener listener) {
            this.mTotalDuration = totalDuration;
            this.mCountDownListener = listener;
        }

        @Override
        public void doPreparation() {
            mLeftDuration = mTotalDuration;
        }

        @Override
        public void doRepeatedWork() {
            // 把剩余毫秒数转化为秒数传出去
            mCountDownListener.countDownCallback(mLeftDuration / 1000);
            if (mLeftDuration <= 0) {
                mCountDownListener.endCountDown();
                stop();
                return;
            }
            mLeftDuration = mLeftDuration - period();
        }

        @Override
        public int period() {
            return 1000;
        }
    }
}
