/*
 * Builds the countdown text for a timeline badge, recomputing the remaining time on each update as
 * mRemainingTime minus the elapsedRealtime since a start stamp, so a pause stops updates but not
 * the countdown. start sets the stamp if none was given and listens for app foreground and
 * background switches. Going to the background cancels the ticking timer, and coming to the
 * foreground calls checkNeedCount, which either finishes or emits text once and restarts a 200 ms
 * CountDownTimer that never ends on its own. Finishing notifies the listener, then destroy cancels
 * the timer and unregisters the switch listener.
 */
package com.tencent.qqlive.util.timer;

import android.os.CountDownTimer;
import android.os.SystemClock;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.qadutils.QAdAppSwitchObserver;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;

import java.util.concurrent.TimeUnit;

/***
 * 时间轴角标 倒计时逻辑
 */
public class TimeLineCountDownUtil {
    private static final String TAG = "TimeLineCountDownUtil";
    private static final long COUNT_DOWN_INTERVAL = 200L; //毫秒
    private static final String TIME_FORMAT = "%02d";
    private static final String TIME_SEPARATOR = ":";


    private final String mDayUnitSuffix; //天 后缀
    private CountDownTimer mCountDownTimer;
    /**
     * A value of -1 or any non-positive value means there is no start stamp, and start replaces it
     * with the current elapsed time.
     */
    private long mStartTime = -1L;
    private final long mRemainingTime;
    private TimeLineCountDownListener mListener;
    private QAdAppSwitchObserver.IFrontBackgroundSwitchListener mIFrontBackgroundSwitchListener =
            new QAdAppSwitchObserver.IFrontBackgroundSwitchListener() {
                @Override
                public void onReSwitchFont() {
                    resume();
                }

                @Override
                public void onSwitchBackground() {
                    pause();
                }

                @Override
                public void onSwitchFront() {
                    resume();
                }
            };

    /***
     * remainingTime 剩余时间轴时长。
     * startTime 开始时间，以 SystemClock.elapsedRealtime() 为基准
     */
    public TimeLineCountDownUtil(long remainingTime, long startTime) {
        mRemainingTime = remainingTime;
        mStartTime = startTime;
        mDayUnitSuffix = Utils.getString(R.string.roll_banner_time_line_day_unit);
    }

    private void initTime() {
        if (mCountDownTimer == null) {
            // millisInFuture用很大的值，模拟一直会调用onTick方法。
            mCountDownTimer = new CountDownTimer(Long.MAX_VALUE, COUNT_DOWN_INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    doWork();
                }

                @Override
                public void onFinish() {
                }
            };
        }
    }

    private void checkNeedCount() {
        //检查mRemainingTime的剩余时长，判断是否还需要进行继续倒计时。
        if (mRemainingTime <= 0 || SystemClock.elapsedRealtime() - mStartTime >= mRemainingTime) {
            onFinish();
        } else {
            // Emitting text here gives the listener a value right away on start or resume, before
            // the timer's first tick.
            doWork();
            // initTime reuses a paused timer, and start runs it again after a cancel.
            initTime();
            mCountDownTimer.start();
        }
    }

    private void doWork() {
        long buildAlreadyTime = SystemClock.elapsedRealtime() - mStartTime;
        final long timeM = mRemainingTime - buildAlreadyTime;
        // This check, made on every tick, is what ends the countdown while the timer runs.
        if (timeM <= 0) {
            onFinish();
            return;
        }
        // For example, 90061000 ms remaining with nothing elapsed gives d=1, h=1, m=1, s=1, which
        // is shown as 1, the day suffix, then 01:01:01.
        long d = timeM / TimeUnit.DAYS.toMillis(1);
        long h = timeM % TimeUnit.DAYS.toMillis(1) / TimeUnit.HOURS.toMillis(1);
        long m = timeM % TimeUnit.HOURS.toMillis(1) / TimeUnit.MINUTES.toMillis(1);
        long s = timeM % TimeUnit.MINUTES.toMillis(1) / TimeUnit.SECONDS.toMillis(1);
        buildCountDownString(d, h, m, s);
    }

    private void buildCountDownString(long day, long hour, long min, long second) {
        StringBuilder builder = new StringBuilder();
        // The day count and its suffix appear only when at least a full day remains; hours,
        // minutes and seconds are always two digits.
        if (day > 0) {
            builder.append(day).append(mDayUnitSuffix);
        }
        String hourAppend = String.format(TIME_FORMAT, hour);
        String minAppend = String.format(TIME_FORMAT, min);
        String secondAppend = String.format(TIME_FORMAT, second);
        builder.append(hourAppend)
                .append(TIME_SEPARATOR)
                .append(minAppend)
                .append(TIME_SEPARATOR)
                .append(secondAppend);

        String countDownText = builder.toString();
        QAdLog.d(TAG, "text=" + countDownText);

        if (mListener != null) {
            mListener.onTick(countDownText);
        }
    }

    private void onFinish() {
        QAdLog.i(TAG, "onFinish");
        if (mListener != null) {
            mListener.onFinish();
        }
        // destroy clears the listener, so later ticks or resumes reach no listener unless one is
        // set again.
        destroy();
    }

    public void destroy() {
        QAdLog.i(TAG, "destroy");
        mListener = null;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mListener = null;
        QAdAppSwitchObserver.unregister(mIFrontBackgroundSwitchListener);
    }

    public void pause() {
        QAdLog.i(TAG, "pause");
        if (mCountDownTimer != null) {
            // The timer object is kept so that resume can restart it, and elapsed time keeps
            // advancing while paused.
            mCountDownTimer.cancel();
        }
    }

    public void resume() {
        QAdLog.i(TAG, "resume");
        checkNeedCount();
    }

    public void setCountDownListener(TimeLineCountDownListener listener) {
        this.mListener = listener;
    }


    public interface TimeLineCountDownListener {
        void onTick(String countDownTime);

        void onFinish();
    }

    public void start() {
        if (mStartTime <= 0) {
            mStartTime = SystemClock.elapsedRealtime();
        }
        QAdLog.i(TAG, "start mRemainingTime" +
                mRemainingTime + " mStartTime=" + mStartTime);
        QAdAppSwitchObserver.register(mIFrontBackgroundSwitchListener);
        checkNeedCount();
    }
}
