/*
 * Per-tag counter with a start time; the constructor calls reset, so a new instance starts at
 * count 0, stamped with the current time.
 */
package com.tencent.qqlive.modules.vb.log;

/**
 * 一个标签在当前1秒窗口内的日志条数，窗口从首条日志的时间算起
 */
class TagInfo {
    private long mFirstLogTime;
    /**
     * Number of updateCount calls since the last reset.
     */
    private int mCount;

    TagInfo() {
        reset();
    }

    public long getFirstLogTime() {
        return mFirstLogTime;
    }

    public int getCount() {
        return mCount;
    }

    public void updateCount() {
        mCount++;
    }

    /**
     * Starts a new, empty window now.
     */
    public void reset() {
        mFirstLogTime = System.currentTimeMillis();
        mCount = 0;
    }
}
