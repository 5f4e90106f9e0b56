/*
 * Builds one monitoring rule for MethodMonitor from a JSON object, filling in a default for each
 * field that is missing.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.methodmonitor;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;

import org.json.JSONObject;

public class MethodMonitorConfig {
    private static final String TAG = "MethodMonitorConfig";
    private String name;
    private boolean enable;
    private double sampleRatio;
    private int dailyReportLimit;
    private int maxDurMs;
    private int minDurMs;
    private boolean onlyMain;

    /**
     * With defaults only, a rule is disabled, has ratio 0.01, limit -1, min 0 ms and max
     * Integer.MAX_VALUE ms, and runs on any thread. A missing "name" becomes an empty string;
     * MethodMonitor uses the name as an exact key or as a regex.
     */
    public static MethodMonitorConfig create(@NonNull JSONObject jsonObject) {
        try {
            MethodMonitorConfig config = new MethodMonitorConfig();
            config.name = jsonObject.optString("name");
            config.enable = jsonObject.optBoolean("enable", false);
            // MethodMonitor passes this to the reporter as a float.
            config.sampleRatio = jsonObject.optDouble("sample_ratio", 0.01);
            config.dailyReportLimit = jsonObject.optInt("daily_report_limit", -1);
            config.maxDurMs = jsonObject.optInt("max_dur_ms", Integer.MAX_VALUE);
            config.minDurMs = jsonObject.optInt("min_dur_ms", 0);
            config.onlyMain = jsonObject.optBoolean("only_main", false);
            return config;
        } catch (Exception e) {
            SGLogger.e(TAG, e);
            return null;
        }
    }

    public int getDailyReportLimit() {
        return dailyReportLimit;
    }

    public int getMaxDurMs() {
        return maxDurMs;
    }

    public int getMinDurMs() {
        return minDurMs;
    }

    public String getName() {
        return name;
    }

    public double getSampleRatio() {
        return sampleRatio;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isOnlyMain() {
        return onlyMain;
    }
}
