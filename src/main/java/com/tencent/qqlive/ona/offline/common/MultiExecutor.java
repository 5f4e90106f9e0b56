/*
 * Throttles repeated posts of this runnable through HandlerUtils. The first post runs at once. So
 * does any post arriving more than the interval after the last immediate one. Posts in between
 * cancel the pending run and reschedule it after mDelayMillis. The current time comes from the
 * shared static IMultiExecutor, which must be set through setMultiExecutor before any post, since
 * post dereferences it.
 */
package com.tencent.qqlive.ona.offline.common;

import com.tencent.qqlive.universal.utils.LimitedExecutor;
import com.tencent.qqlive.utils.HandlerUtils;

public abstract class MultiExecutor extends LimitedExecutor {
    private static final int DEFAULT_INTERVAL_EXEC_TIME = 500;
    private long mLastPostTime = -1;
    private int mIntervalExecTime = DEFAULT_INTERVAL_EXEC_TIME;
    private static IMultiExecutor sMultiExecutor;

    public interface IMultiExecutor {
        long getComputedTime();
    }

    public static void setMultiExecutor(IMultiExecutor multiExecutor) {
        sMultiExecutor = multiExecutor;
    }

    public MultiExecutor() {
        super();
    }

    public MultiExecutor(int delayMillis, int intervalExecTime) {
        super(delayMillis);
        mIntervalExecTime = intervalExecTime;
    }

    @Override
    public void post() {
        long computedCurrentTime = sMultiExecutor.getComputedTime();
        if (mLastPostTime == -1) {
            mLastPostTime = computedCurrentTime;
            HandlerUtils.post(this);
        } else {
            // Example with the 500 ms default: a post at 0 runs at once. A post at 300 gives 300 -
            // 0, which is not above 500, so it is delayed. A post at 600 gives 600 - 0 above 500,
            // so it runs at once and becomes the new reference time.
            if ((computedCurrentTime - mLastPostTime) > mIntervalExecTime) {
                mLastPostTime = computedCurrentTime;
                HandlerUtils.removeCallbacks(this);
                HandlerUtils.post(this);
            } else {
                HandlerUtils.removeCallbacks(this);
                HandlerUtils.postDelayed(this, mDelayMillis);
            }
        }
    }
}
