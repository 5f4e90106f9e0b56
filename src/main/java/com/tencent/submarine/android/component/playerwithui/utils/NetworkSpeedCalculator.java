/*
 * Measures the device's total received-byte rate as a single shared instance. Each call compares
 * TrafficStats total rx bytes and elapsed realtime with the previous reading and then stores the
 * current reading as the new baseline. The result is the average over the time since the last
 * call, or since construction for the first call. The method is synchronized so that reading and
 * updating the baseline are never interleaved.
 */
package com.tencent.submarine.android.component.playerwithui.utils;

import android.net.TrafficStats;
import android.os.SystemClock;

import com.tencent.submarine.basic.log.QQLiveLog;

public class NetworkSpeedCalculator {
    private static final String TAG = "NetWorkSpeedCalculator";
    private long lastReadBytes;
    private long lastReadTime;

    public static class InstanceHolder {
        private static final NetworkSpeedCalculator INSTANCE = new NetworkSpeedCalculator();

        private InstanceHolder() {}

        public static NetworkSpeedCalculator getInstance() {
            return INSTANCE;
        }
    }

    public static NetworkSpeedCalculator getInstance() {
        return InstanceHolder.getInstance();
    }

    private NetworkSpeedCalculator() {
        try {
            // If this throws, neither baseline is set and both stay 0, so the first speed covers
            // all time since boot.
            lastReadBytes = TrafficStats.getTotalRxBytes();
            lastReadTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }
    }

    public synchronized long getNetworkSpeed() {
        // Falls back to the baseline, so a failed read counts as zero bytes received.
        long currentReadBytes = lastReadBytes;
        try {
            currentReadBytes = TrafficStats.getTotalRxBytes();
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }
        long currentReadTime = SystemClock.elapsedRealtime();
        if (currentReadTime - lastReadTime <= 0) {
            // 时间未前进时不计算网速，直接返回 0
            lastReadTime = currentReadTime;
            return 0;
        }
        // Gives KB per second. Example: 2,048,000 bytes over 2000 ms gives 2000 KB, times 1000 is
        // 2,000,000, divided by 2000 is 1000. Dividing by 1024 first truncates to whole KB.
        long speed = (currentReadBytes - lastReadBytes) / 1024 * 1000 / (currentReadTime - lastReadTime);
        lastReadBytes = currentReadBytes;
        lastReadTime = currentReadTime;
        return speed;
    }
}
