/*
 * Runs a once-per-second countdown on the main thread and reports each tick and the end to a
 * TimeUpCallback. startCountdown marks the helper running, then calls onCountdown directly on the
 * main thread or posts it there from other threads. onCountdown reports the current value, then
 * either fires time-up and calls release, or decrements and schedules itself one second later.
 * mIsRunning blocks a second start while ticks are pending. Set the seconds and callback before
 * starting.
 */
package com.tencent.qqlive.qaduikit.feed.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class QAdCountdownUIHelper {
    private static final int DEFAULT_COUNTDOWN_TIME_INTERVAL = 5;
    private static final int ONE_SECOND = 1000;
    private static final String TAG = "CountdownHelper";
    private TimeUpCallback mTimeUpCallback;
    private int mCountdownSeconds = DEFAULT_COUNTDOWN_TIME_INTERVAL;
    private boolean mIsRunning = false;

    private Handler mUIHandler = new Handler(Looper.getMainLooper());

    private void onCountdown() {
        Log.d(TAG, "CurCountdownSeconds = " + this.mCountdownSeconds);
        if (null != mTimeUpCallback) {
            mTimeUpCallback.onTickTime(this.mCountdownSeconds);
        }

        // For a start value of 3, ticks report 3 at once, then 2, 1 and 0 a second apart, and
        // onTimeUp follows the 0 tick at about three seconds.
        if (mCountdownSeconds <= 0) {
            if (null != mTimeUpCallback) {
                mTimeUpCallback.onTimeUp();
            }

            // 释放资源，可通过再次startCountDown重新启动倒计时
            release();
            return;
        }

        this.mCountdownSeconds--;
        mUIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onCountdown();
            }
        }, ONE_SECOND);
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    public void release() {
        // The handler belongs to this instance, so passing null cancels only this helper's pending
        // ticks.
        mUIHandler.removeCallbacksAndMessages(null);
        mIsRunning = false;
    }

    public void setCountdownSeconds(int seconds) {
       mCountdownSeconds = seconds;
    }

    public void setOnTimeUpCallback(TimeUpCallback callback) {
        this.mTimeUpCallback = callback;
    }

    public void startCountdown() {
        // Zero is allowed and gives a single 0 tick followed straight away by time-up.
        if (mCountdownSeconds < 0) {
            Log.d(TAG, "cannot start countdown while countdown is negative");
            return;
        }

        if (mIsRunning) {
            Log.d(TAG, "cannot start countdown while counting down");
            return;
        }

        mIsRunning = true;
        if (Looper.getMainLooper() == Looper.myLooper()) {
            onCountdown();
        } else {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    onCountdown();
                }
            });
        }
    }

    public interface TimeUpCallback {
        /**
         * Time up callback
         */
        void onTimeUp();

        /**
         * Tick time callback
         * @param cdTick second of cd tick
         */
        void onTickTime(int cdTick);
    }
}
