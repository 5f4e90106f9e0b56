/*
 * Builds and sends SLA telemetry for RFix. buildBaseReportMap collects app identity fields into a
 * fresh map. reportEvent adds event code, value and cost to that map and passes it to the
 * RFixATTAReporter instance. reportRFixLaunch sends launch, check and, when the check passed, load
 * events. When the ATTA switch is on, it also records RAFTMeasure metrics under RAFT_COM_CONFIG,
 * which DefaultPatchReporter uses as well.
 */
package com.tencent.rfix.lib.reporter;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.raft.measure.RAFTMeasure;
import com.tencent.raft.measure.config.RAFTComConfig;
import com.tencent.rfix.lib.RFix;
import com.tencent.rfix.lib.RFixParams;
import com.tencent.rfix.lib.atta.RFixATTAReporter;
import com.tencent.rfix.lib.atta.RFixATTASwitch;
import com.tencent.rfix.loader.entity.RFixLoadResult;
import com.tencent.rfix.loader.log.RFixLog;
import com.tencent.rfix.loader.utils.RFixConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * RFix SLA 数据汇报工具类
 */
public class RFixSLAReporter {

    private static final String TAG = "RFix.RFixSLAReporter";

    private static final String COM_NAME = "RFix-Android";

    private static final String COM_VERSION = "0.9.9-stl";

    public static final String EVENT_CHECK = "RFIXInstall";

    public static final String EVENT_LAUNCH = "RFIXLaunch";

    public static final String EVENT_LOAD = "RFIXLoad";

    public static final String SLI_KEY_PATCH_STATUS = "patch_status";

    public static final String SLI_KEY_PATCH_COST = "patch_cost";

    public static final String SLI_KEY_INSTALL_STATUS = "install_status";

    public static final String SLI_KEY_INSTALL_COST = "install_cost";

    public static final String SLI_KEY_INSTALL_RESULT = "install_result";

    private static final String SLI_KEY_INIT_STATUS = "init_status";

    private static final String SLI_KEY_INIT_COST = "init_cost";

    private static final String SLA_ATTA_ID = "YOUR_ATTA_ID";

    private static final String SLA_ATTA_TOKEN = "YOUR_ATTA_TOKEN";

    private static final String KEY_CLIENT_TYPE = "client_type";

    private static final String CLIENT_TYPE_ANDROID = "Android";

    private static final String KEY_APP_NAME = "app_name";

    private static final String KEY_APP_VERSION = "app_version";

    private static final String KEY_APP_BUNDLE_ID = "app_bundle_id";

    private static final String KEY_SDK_VERSION = "sdk_version";

    private static final String KEY_EVENT_CODE = "event_code";

    private static final String KEY_EVENT_VALUE = "event_value";

    private static final String KEY_EVENT_TIME_COST = "event_time_cost";

    /**
     * Component name and version shared by every RAFTMeasure call here and in
     * DefaultPatchReporter.
     */
    public static final RAFTComConfig RAFT_COM_CONFIG = new RAFTComConfig(COM_NAME, COM_VERSION);

    /**
     * Returns a new mutable HashMap on each call, so callers can add event keys without affecting
     * other reports.
     */
    public static Map<String, String> buildBaseReportMap(Context context) {
        String packageName = context.getPackageName();
        String appVersion = RFixParams.getAppVersion(context, RFix.getInstance().getParams());
        String appName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Any exception during the label lookup is swallowed, and the app name then stays
            // null, which HashMap accepts as a value.
            appName = packageManager.getApplicationLabel(
                    InstalledAppListMonitor.getPackageInfo(
                            packageManager,
                            packageName,
                            0).applicationInfo).toString();
        } catch (Exception ignore) {
        }
        Map<String, String> reportMap = new HashMap<>();
        // The id and token travel inside every map, next to the fields, to reportToATTA.
        reportMap.put("attaid", SLA_ATTA_ID);
        reportMap.put("token", SLA_ATTA_TOKEN);
        reportMap.put(KEY_CLIENT_TYPE, CLIENT_TYPE_ANDROID);
        reportMap.put(KEY_APP_NAME, appName);
        reportMap.put(KEY_APP_VERSION, appVersion);
        reportMap.put(KEY_APP_BUNDLE_ID, packageName);
        reportMap.put(KEY_SDK_VERSION, COM_VERSION);
        return reportMap;
    }

    /**
     * 上报日志
     *
     * @param context 应用上下文
     * @param eventCode 事件 ID
     * @param eventValue 事件 Value
     * @param eventTimeCost 事件执行耗时
     * @return 上报结果
     */
    public static boolean reportEvent(Context context, String eventCode, String eventValue,
            long eventTimeCost) {
        RFixLog.d(TAG, String.format("reportEvent eventCode=%s eventValue=%s eventTimeCost=%s",
                eventCode, eventValue, eventTimeCost));
        // Nothing is built or sent without a context and event code; a null eventValue is still
        // reported, as a null entry.
        if (context == null || eventCode == null) {
            return false;
        }
        Map<String, String> map = buildBaseReportMap(context);
        map.put(KEY_EVENT_CODE, eventCode);
        map.put(KEY_EVENT_VALUE, eventValue);
        // The cost is stored as its decimal text, so 35 becomes "35".
        map.put(KEY_EVENT_TIME_COST, String.valueOf(eventTimeCost));
        return RFixATTAReporter.getInstance(context).reportToATTA(map);
    }

    /**
     * RFix启动时间上报
     *
     * @param context Context
     * @param result Patch加载结果
     * @param rfixSuccess 启动是否成功
     * @param initCost 初始化耗时
     * @return boolean
     */
    public static boolean reportRFixLaunch(Context context, RFixLoadResult result, boolean rfixSuccess, long initCost) {
        // Without a context or load result no event is sent and false is returned.
        if (context == null || result == null) {
            return false;
        }
        // The non-short-circuit &= sends every event even after one fails. The result is true only
        // if every sent event succeeded, so true, false, true gives false.
        boolean ret = true;
        ret &= reportEvent(context, EVENT_LAUNCH, rfixSuccess ? "1" : "0", initCost);
        // Check cost is total cost minus loader cost: timeCost 120 and loaderTimeCost 80 give 40.
        ret &= reportEvent(context, EVENT_CHECK, result.isCheckSuccess() ? "1" : "0", result.timeCost - result.loaderTimeCost);
        // When the check failed, the load event and its metrics are skipped and do not affect the
        // returned value.
        if (result.checkResult == RFixConstants.CheckError.CHECK_ERROR_OK) { // Check成功才进行加载上报
            ret &= reportEvent(context, EVENT_LOAD, result.isLoaderSuccess() ? "1" : "0", result.loaderTimeCost);
            // RAFTMeasure calls return nothing that is folded into ret, so only the three ATTA
            // events decide the result.
            if (RFixATTASwitch.isATTAReportEnable()) {
                RAFTMeasure.reportSuccess(context, RAFT_COM_CONFIG, SLI_KEY_PATCH_STATUS, result.isLoaderSuccess());
                RAFTMeasure.reportAvg(context, RAFT_COM_CONFIG, SLI_KEY_PATCH_COST, result.loaderTimeCost);
            }
        }
        // ATTA report
        if (RFixATTASwitch.isATTAReportEnable()) {
            // Crash monitoring is enabled on every launch report made while the switch is on,
            // before the init status and cost metrics are recorded.
            RAFTMeasure.enableCrashMonitor(context, RAFT_COM_CONFIG);
            RAFTMeasure.reportSuccess(context, RAFT_COM_CONFIG, SLI_KEY_INIT_STATUS, rfixSuccess);
            RAFTMeasure.reportAvg(context, RAFT_COM_CONFIG, SLI_KEY_INIT_COST, initCost);
        }
        return ret;
    }

}
