// Plain stand-in for the RAFT measure (SLA reporting) SDK: nothing is sent anywhere; each report
// is written to the Android log under the tag "RAFTMeasure".
package com.tencent.raft.measure;

import android.content.Context;
import android.util.Log;

import com.tencent.raft.measure.config.RAFTComConfig;

public class RAFTMeasure {
    private static final String TAG = "RAFTMeasure";

    public static void enableCrashMonitor(Context context, RAFTComConfig config) {
        Log.i(TAG, "crash monitor " + config);
    }

    public static void reportSuccess(Context context, RAFTComConfig config, String key, boolean success) {
        Log.i(TAG, config + " success " + key + "=" + success);
    }

    public static void reportAvg(Context context, RAFTComConfig config, String key, long value) {
        Log.i(TAG, config + " avg " + key + "=" + value);
    }

    public static void reportDistribution(Context context, RAFTComConfig config, String key, String value) {
        Log.i(TAG, config + " distribution " + key + "=" + value);
    }

    public static void reportDistribution(Context context, RAFTComConfig config, String key, int value, int sampleRate) {
        Log.i(TAG, config + " distribution " + key + "=" + value + " (sample " + sampleRate + ")");
    }
}
