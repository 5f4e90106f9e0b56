/*
 * Tracks one connection's retry budget and timeouts. Callers report written byte counts and the
 * measured request time. canRetry uses these to measure speed since the first write, pick a speed
 * level, update the retry limit and timeouts, and then clear the measurements. getRetryDelay
 * increments the retry count and returns the wait before the next attempt.
 */
package com.tencent.tkd.downloader.core;

import android.os.SystemClock;

import com.tencent.tkd.downloader.utils.DownloadLog;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Default algorithm, that adapts retry count and timeouts to the measured download speed
 */

final class DownloadConnConfigurator implements RetryPolicy {
    /**
     * Indexed by the retry count after it is incremented, so the first entry is never used; a
     * count of nine or more gets 2000 ms.
     */
    private static final int[] retryTimeouts = new int[] {2000, 2000, 4000, 3000, 4000, 2000, 2000, 3000, 4000};
    private AtomicInteger retryCount = new AtomicInteger(0);
    private long downloadedBytes = 0;
    private long startTime = 0;
    private long connectTime = 0;
    public enum Level {
        LOW, MEDIUM, HIGH, EXCELLENT, UNKNOWN;
    }
    // Default param
    private int connTimeout = 10000;
    private int readTimeout = 15000;
    private int maxRetryTimes = 5;

    public DownloadConnConfigurator() {
    }

    @Override
    public int getRetryCount() {
        return retryCount.get();
    }

    @Override
    public boolean canRetry() {
        long currentTime = SystemClock.elapsedRealtime();
        // If nothing has been written since the last reset, or no time has elapsed, the limits
        // stay as they are.
        if (startTime <= 0 || currentTime - startTime <= 0) {
            DownloadLog.log("TKD_DOWN::Configurator", "[IGNORE_START_EVALUATE]");
        } else {
            long usedTime = currentTime - startTime;
            // Bytes per second. Example: 400000 bytes in 2000 ms gives 200000, which is MEDIUM,
            // because it is at least 153600 and below 563200.
            long speedInBytes = (long) (1f * downloadedBytes / usedTime * 1000);
            Level level = Level.UNKNOWN;

            int newMaxRetryTimes = 5;
            int newReadTimeout = 20000;
            int newConnTimeout = 10000;

            if (speedInBytes < 150 * 1024) {
                level = Level.LOW;
                newMaxRetryTimes = 10;
                newConnTimeout = (int) (connectTime * 2f);
                newReadTimeout = 30000;
            } else if (speedInBytes < 550 * 1024) {
                level = Level.MEDIUM;
                newMaxRetryTimes = 10;
                newConnTimeout = (int) (connectTime * 1.5f);
            } else if (speedInBytes < 2 * 1024 * 1024) {
                level = Level.HIGH;
                newMaxRetryTimes = 5;
                newConnTimeout = (int) (connectTime * 1.2f);
            } else {
                level = Level.EXCELLENT;
                newMaxRetryTimes = 5;
                newConnTimeout = (int) (connectTime);
                newReadTimeout = 15000;
            }
            // The retry limit only grows: once a LOW or MEDIUM reading raises it to 10, later
            // faster readings cannot lower it.
            this.maxRetryTimes = Math.max(this.maxRetryTimes, newMaxRetryTimes);
            // The connect timeout is clamped to 10–30 s. With connectTime 8000 at MEDIUM, the
            // result is 12000; with no request time reported, it is 10000.
            this.connTimeout = Math.min(Math.max(10000, newConnTimeout), 30000);
            this.readTimeout = newReadTimeout;
            DownloadLog.log("TKD_DOWN::Configurator", "[UPDATE_CONFIGURATOR]"
                    + " usedTime=" + "[" + usedTime + "],"
                    + "speed=" + "[" + speedInBytes + "],"
                    + "conn_time=" + "[" + connectTime + "],"
                    + "downloading_bytes=" + "[" + downloadedBytes + "],"
                    + "level=" + "[" + level + "],"
                    + "maxRetryTimes=" + "[" + maxRetryTimes + "],"
                    + "readTimeout=" + "[" + readTimeout + "],"
                    + "connTimeout=" + "[" + connTimeout + "]");

            // Cleared so that the next evaluation covers only the bytes written after this one.
            downloadedBytes = 0;
            startTime = 0;
            connectTime = 0;
        }
        return retryCount.get() < maxRetryTimes;
    }

    @Override
    public int getConnectTimeout() {
        return connTimeout;
    }

    @Override
    public void addRequestTime(long ms) {
        // The new value replaces the old one instead of adding to it, so only the most recent
        // request time counts.
        this.connectTime = ms;
    }

    @Override
    public int getReadTimeout() {
        return readTimeout;
    }

    @Override
    public void addWrittenBytes(long len) {
        this.downloadedBytes += len;
        // The clock starts at the first write after a reset, so the measured time leaves out any
        // wait before data arrived.
        if (startTime == 0) {
            this.startTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public int getRetryDelay() {
        int index = retryCount.incrementAndGet();
        if (index < retryTimeouts.length) {
            return retryTimeouts[index];
        } else {
            return 2000;
        }
    }

}
