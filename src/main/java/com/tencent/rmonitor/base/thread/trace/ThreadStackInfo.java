package com.tencent.rmonitor.base.thread.trace;

/**
 * One sampled stack of a thread: when it was taken, what walking the stack and suspending the
 * thread cost (ms), and the stack text.
 */
public class ThreadStackInfo {

    public long mTimeStamp;

    public long mWalkStackTimeCost;

    public long mSuspendTimeCost;

    public String mStacks;

    @Override
    public String toString() {
        return "ThreadStackInfo{timeStamp=" + mTimeStamp + ", walkStackTimeCost=" + mWalkStackTimeCost
                + ", suspendTimeCost=" + mSuspendTimeCost + '}';
    }
}
