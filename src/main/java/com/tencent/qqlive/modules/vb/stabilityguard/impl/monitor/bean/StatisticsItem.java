package com.tencent.qqlive.modules.vb.stabilityguard.impl.monitor.bean;

/**
 * Sums values to give their average (0 when none was added).
 */
public class StatisticsItem {
    private long sum;
    private int count;

    public void add(long value) {
        sum += value;
        count++;
    }

    public long getAverage() {
        return count == 0 ? 0 : sum / count;
    }
}
