package com.tencent.rfix.lib.reporter;

import android.content.Context;

import com.tencent.rfix.lib.atta.RFixATTAReporter;
import com.tencent.rfix.lib.config.PatchConfig;
import com.tencent.rfix.loader.log.RFixLog;

import java.util.Map;

/**
 * Quality events of the patch life cycle (launch, install), sent with the patch they concern.
 */
public class RFixQualityReporter {

    private static final String TAG = "RFix.RFixQualityReporter";

    private static final String KEY_CONFIG_ID = "config_id";
    private static final String KEY_CONFIG_TYPE = "config_type";
    private static final String KEY_PATCH_TYPE = "patch_type";
    private static final String KEY_PATCH_VERSION = "patch_version";
    private static final String KEY_EVENT_NAME = "event_name";
    private static final String KEY_EVENT_SUCCESS = "event_success";
    private static final String KEY_EVENT_RESULT = "event_result";
    private static final String KEY_EVENT_SUB_RESULT = "event_sub_result";
    private static final String KEY_EVENT_TIME_COST = "event_time_cost";

    public static boolean launchReport(Context context, PatchConfig config, boolean success, long timeCost) {
        String configId = config == null ? null : String.valueOf(config.configId);
        String configType = config == null ? null : String.valueOf(config.configType);
        String patchType = config == null ? null : config.patchType;
        String patchVersion = config == null ? null : config.patchVersion;
        return reportEvent(context, configId, configType, patchType, patchVersion, "Launch", success,
                success ? "1" : "0", null, timeCost);
    }

    public static boolean reportEvent(Context context, String configId, String configType, String patchType,
            String patchVersion, String eventName, boolean success, String result, String subResult,
            long timeCost) {
        RFixLog.d(TAG, String.format("reportEvent eventName=%s configId=%s success=%s result=%s",
                eventName, configId, success, result));
        if (context == null || eventName == null) {
            return false;
        }
        Map<String, String> map = RFixSLAReporter.buildBaseReportMap(context);
        map.put(KEY_CONFIG_ID, configId);
        map.put(KEY_CONFIG_TYPE, configType);
        map.put(KEY_PATCH_TYPE, patchType);
        map.put(KEY_PATCH_VERSION, patchVersion);
        map.put(KEY_EVENT_NAME, eventName);
        map.put(KEY_EVENT_SUCCESS, success ? "1" : "0");
        map.put(KEY_EVENT_RESULT, result);
        map.put(KEY_EVENT_SUB_RESULT, subResult);
        map.put(KEY_EVENT_TIME_COST, String.valueOf(timeCost));
        return RFixATTAReporter.getInstance(context).reportToATTA(map);
    }
}
