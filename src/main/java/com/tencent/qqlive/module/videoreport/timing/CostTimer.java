/*
 * Accumulates elapsed nanoseconds per key: startTiming stamps a start, and stopTiming adds the
 * interval to the key's count and total, then clears the stamp, so each start pairs with one stop.
 */
package com.tencent.qqlive.module.videoreport.timing;

import android.support.v4.util.ArrayMap;

import java.util.Map;

/**
 * 按key统计执行耗时（纳秒）
 */
public class CostTimer {

    private static class TimingRecord {
        int count = 0;
        long totalNanos = 0;

        /**
         * -1 means no timing is running; in that state stopTiming returns -1 without counting.
         */
        long startNanos = -1;
    }

    private static Map<String, TimingRecord> records = new ArrayMap<>();


    public static void startTiming(String key) {
        long currentNanos = System.nanoTime();
        TimingRecord record = getOrCreateRecord(key);
        record.startNanos = currentNanos;
    }

    public static long stopTiming(String key) {
        long endNanos = System.nanoTime();

        TimingRecord record = getOrCreateRecord(key);
        if (record.startNanos == -1) {
            return -1;
        }

        record.count++;

        // For example, a start at 1000 and an end at 4000 return 3000 and raise count to 1.
        long nanos = endNanos - record.startNanos;
        record.totalNanos += nanos;

        // 清空，下一轮统计
        record.startNanos = -1;

        return nanos;
    }

    private static TimingRecord getOrCreateRecord(String key) {
        TimingRecord record = records.get(key);
        if (record == null) {
            record = new TimingRecord();
            records.put(key, record);
        }
        return record;
    }
}
