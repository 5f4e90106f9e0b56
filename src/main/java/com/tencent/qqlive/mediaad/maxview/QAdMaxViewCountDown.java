/*
 * Counts a max view's show time down once per timer period and reports each value on the UI thread
 * to a weakly held QAdMaxViewShowHandler. The constructor reports the starting total immediately,
 * and finishCountDown reports 0 and stops the timer only on its first call.
 */
package com.tencent.qqlive.mediaad.maxview;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.BaseTimerRunnable;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

//互动贴片点播倒计时
public class QAdMaxViewCountDown extends BaseTimerRunnable {

    private static final String TAG = "[QAd]MaxViewCountDown";

    private AtomicInteger mTotalDuration;
    private boolean mIsCountDownFinish;

    private QAdMaxViewInfo mMaxViewInfo;
    private WeakReference<QAdMaxViewShowHandler> mMaxViewShowHandler;

    public QAdMaxViewCountDown(final QAdMaxViewShowHandler hander,
                               final @NonNull QAdMaxViewInfo maxViewInfo) {
        QAdLog.i(TAG, "init count down");
        mMaxViewShowHandler = new WeakReference<>(hander);
        mMaxViewInfo = maxViewInfo;
        mTotalDuration = new AtomicInteger(maxViewInfo.getTotalDuration());
        countDownCallback(maxViewInfo.getTotalDuration());
    }

    private void countDownCallback(final int count) {
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            if (mMaxViewShowHandler.get() != null) {
                QAdLog.d(TAG, "count downing, value = " + count);
                mMaxViewShowHandler.get().countDownCallback(mMaxViewInfo, count);
            }
        });
    }

    @Override
    public void doPreparation() {
        // Stops before the first tick if the handler has been collected or there is nothing to
        // count.
        if (mMaxViewShowHandler.get() == null
                || mTotalDuration.get() <= 0) {
            QAdLog.w(TAG, "doPreparation fail");
            stop();
        }
    }

    @Override
    public void doRepeatedWork() {
        // getAndDecrement yields the value before decrementing. With a total of 2, the ticks
        // report 2, 1 and 0. The tick that reads -1 calls finishCountDown, which reports 0 again,
        // and that tick then also reports -1.
        int count = mTotalDuration.getAndDecrement();
        if (count < 0) {
            QAdLog.i(TAG, "count down finish");
            finishCountDown();
        }
        countDownCallback(count);
    }

    public synchronized void finishCountDown() {
        // The flag plus synchronized means that of the timer and an early finish through
        // doScaleAnimRightNow, only the first reports and stops.
        if (mIsCountDownFinish) {
            return;
        }
        mIsCountDownFinish = true;
        countDownCallback(0);
        stop();
    }

    @Override
    public int period() {
        return 1000;
    }

}
