package com.tencent.qqlive.util.timer;

/**
 * Counts play time on the ticks of LongTimingRunnable (one a second) against an interval.
 */
public class TimingLogicHandler {

    private static final long TICK_MS = 1000;

    protected long mTimeInterval;
    protected long mTimeCount;

    /**
     * Called on each tick of the long timer.
     */
    public synchronized void handleTimeUpLogic() {
        mTimeCount += TICK_MS;
    }

    public synchronized long getLeftTime() {
        return mTimeInterval - mTimeCount;
    }

    public synchronized void setTimeInterval(long timeInterval) {
        mTimeInterval = timeInterval;
    }
}
