package com.tencent.qqlive.modules.vb.stabilityguard.impl.memory.report;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardDataReporter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reports the results of the memory cleanups through the host's data reporter. One event name is
 * sent at most once per report interval (in seconds); the sample rate (0 to 1) is handed on with
 * each event as a percentage.
 */
public class MemoryCleanReport {
    private static volatile long sReportIntervalSeconds = 300;
    private static volatile float sSampleRate = 1.0f;
    private static final Map<String, Long> sLastReportTime = new ConcurrentHashMap<>();

    public static void updateReportInterval(long intervalSeconds) {
        sReportIntervalSeconds = intervalSeconds;
    }

    public static void updateMemoryCleanSampleRate(float sampleRate) {
        sSampleRate = sampleRate;
    }

    /** code: 0 cleaned below the baseline, 1 vss unreadable, 2 vss rose too often, 3 timed out. */
    public static void reportCleanStrategyLoopResult(int code, float beforeVssMB, float afterVssMB, int repeatedTimes) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("before_vss", beforeVssMB);
        params.put("after_vss", afterVssMB);
        params.put("repeated_times", repeatedTimes);
        report("memory_clean_strategy_loop", params);
    }

    public static void reportCleanStrategyIfSuccess(float beforeVssMB, long costMs, boolean success) {
        Map<String, Object> params = new HashMap<>();
        params.put("before_vss", beforeVssMB);
        params.put("cost", costMs);
        params.put("success", success);
        report("memory_clean_strategy_result", params);
    }

    /** type: 1 Java heap, 2 vss; leftMemoryMB is what was left below the maximum. */
    public static void reportCleanTrimResult(int type, int trimLevel, float leftMemoryMB) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("trim_level", trimLevel);
        params.put("left_memory", leftMemoryMB);
        report("memory_clean_trim_" + type, params);
    }

    public static void reportCleanWebViewResult(int androidWebViewCount, int x5Count, int originCount) {
        Map<String, Object> params = new HashMap<>();
        params.put("android_webview_count", androidWebViewCount);
        params.put("x5_count", x5Count);
        params.put("origin_count", originCount);
        report("memory_clean_webview", params);
    }

    private static void report(String eventName, Map<String, Object> params) {
        long now = System.currentTimeMillis();
        Long last = sLastReportTime.get(eventName);
        if (last != null && now - last < sReportIntervalSeconds * 1000) {
            return;
        }
        sLastReportTime.put(eventName, now);
        StabilityGuardDataReporter.reportEvent(eventName, params, sSampleRate * 100f);
    }
}
