/*
 * A timer task that counts image-ad playback up in 200 ms steps and reports progress, finish,
 * pause and resume to a single listener. Each call to doRepeatedWork is one tick, and period()
 * gives 200 ms as the interval between ticks. Callers set the played position and total through
 * updateCountDown and updateTotalCountdown. pause and resume flip a flag that makes ticks do
 * nothing. After release, later notifications only log.
 */
package com.tencent.qqlive.mediaad.player;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.BaseTimerRunnable;

public class QAdImagePlayerCountDown extends BaseTimerRunnable {

    private static final String TAG = "QAdImagePlayerCountDown";
    // 计时间隔，单位：ms，与 Pangolin 倒计时的刷新间隔一致
    private static final int PERIOD_MS = 200;
    // 当前的倒计时，单位：ms
    private long mCurrentCountDown = 0L;
    // 总时长，单位：ms
    private long mTotalCountDown;
    // 是否暂停
    private boolean isPausing = false;

    // 监听器
    private OnCountDownListener mCountDownListener;

    public QAdImagePlayerCountDown(@NonNull OnCountDownListener listener) {
        mCountDownListener = listener;
    }

    @Override
    public void doPreparation() {

    }

    @Override
    public int period() {
        return PERIOD_MS;
    }

    @Override
    public void doRepeatedWork() {
        QAdLog.v(TAG, "doRepeatedWork isPausing=" + isPausing
                + ", mCurrentCountDown=" + mCurrentCountDown + ",mTotalCountDown" + mTotalCountDown);
        // Ticks report nothing until a positive total is set. The default total of 0, or a total
        // later set to 0, keeps every tick on this branch.
        if (mCurrentCountDown < 0 || mTotalCountDown <= 0) {
            QAdLog.d(TAG, "doRepeatedWork, countdown invalid, mCurrentCountDown=" + mCurrentCountDown
                    + ",mTotalCountDown" + mTotalCountDown);
            return;
        }

        if (isPausing) {
            QAdLog.v(TAG, "doRepeatedWork isPausing");
            return;
        }

        // Example with total 1000 and current 900: the tick raises current to 1100 and reports
        // onCountDown(1100, 1000), so current can overshoot the total by up to one period. The
        // next tick sees 1100 >= 1000 and reports finish. Nothing here stops the ticks, so each
        // later tick reports finish again.
        if (mCurrentCountDown < mTotalCountDown) {
            mCurrentCountDown += period();
            notifyCountdown();
        } else {
            QAdLog.d(TAG, "doRepeatedWork finish. current=" + mCurrentCountDown
                    + ", total=" + mTotalCountDown);
            notifyCountdownFinish();
        }
    }

    public long getCurrentCountDown() {
        return mCurrentCountDown;
    }

    public boolean isPausing() {
        return isPausing;
    }

    /**
     * The listener is notified on every call, even if already paused; resume behaves the same way.
     */
    public void pause() {
        isPausing = true;
        notifyPause();
    }

    /**
     * Only the listener is dropped; counters and the pause flag keep their values.
     */
    public void release() {
        mCountDownListener = null;
    }

    public void resume() {
        isPausing = false;
        notifyContinuePlay();
    }

    /**
     * Overwrites the played position without notifying, so the next tick continues counting from
     * this value. Zero is accepted and restarts the count; negative values are logged and ignored.
     */
    public void updateCountDown(long playedDuration) {
        QAdLog.d(TAG, "updateCountDown playedDuration = " + playedDuration);
        if (playedDuration < 0) {
            QAdLog.e(TAG, "updateCountDown playedDuration = " + playedDuration + " is invalid");
            return;
        }
        mCurrentCountDown = playedDuration;
    }

    /**
     * Zero passes this check, but it then makes every tick return early at the validity check in
     * doRepeatedWork.
     */
    public void updateTotalCountdown(long totalDuration) {
        QAdLog.d(TAG, "updateTotalCountdown totalDuration = " + totalDuration);
        if (totalDuration < 0) {
            QAdLog.e(TAG, "updateTotalCountdown totalDuration = " + totalDuration + " is invalid");
            return;
        }
        mTotalCountDown = totalDuration;
    }

    /**
     * Each notify method copies the listener into a local first, so a release() between the null
     * check and the call cannot null it mid-call.
     */
    private void notifyContinuePlay() {
        OnCountDownListener listener = mCountDownListener;
        if (listener == null) {
            QAdLog.i(TAG, "notifyContinuePlay: mCountdownListener = null");
        } else {
            listener.onCountDownContinue();
        }
    }

    private void notifyCountdown() {
        OnCountDownListener listener = mCountDownListener;
        if (listener == null) {
            QAdLog.i(TAG, "notifyCountdown: mCountdownListener = null");
        } else {
            listener.onCountDown(mCurrentCountDown, mTotalCountDown);
        }
    }

    private void notifyCountdownFinish() {
        OnCountDownListener listener = mCountDownListener;
        if (listener == null) {
            QAdLog.i(TAG, "notifyCountdownFinish: mCountdownListener = null");
        } else {
            listener.onCountDownFinish();
        }
    }

    private void notifyPause() {
        OnCountDownListener listener = mCountDownListener;
        if (listener == null) {
            QAdLog.i(TAG, "notifyPause: mCountdownListener = null");
        } else {
            listener.onCountDownPause();
        }
    }

    /**
     * Times are in ms. onCountDown receives the position after the tick's 200 ms increment.
     */
    public interface OnCountDownListener {
        void onCountDown(long current, long total);

        void onCountDownFinish();

        void onCountDownPause();

        void onCountDownContinue();
    }

}
