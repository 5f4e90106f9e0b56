package com.tencent.rfix.lib.utils;

public class TimeCostUtils {

    public static long currentNanoTime() {
        return System.nanoTime();
    }

    /**
     * Milliseconds elapsed since startNanoTime, a value from currentNanoTime.
     */
    public static long timeCostMillis(long startNanoTime) {
        return (System.nanoTime() - startNanoTime) / 1000000L;
    }
}
