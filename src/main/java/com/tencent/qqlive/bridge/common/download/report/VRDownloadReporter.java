/*
 * Turns download and install callbacks into VR report events named "download", "install" or
 * "install_query_apkoptz_temp". Each event carries a property map built from the state info, the
 * download info and optional caller params. An event is dropped unless the download info has app
 * info with a non-empty vrReportInfo JSON string, which is parsed and merged in. Download events
 * also keep per-package timing in a shared concurrent map: start creates a record, pause, fail and
 * finish add the elapsed segment, and fail or finish remove the record after reporting it.
 */
package com.tencent.qqlive.bridge.common.download.report;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.qqlive.bridge.common.download.QADDownloadInfo;
import com.tencent.qqlive.bridge.info.download.QADStateInfo;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;
import com.tencent.qqlive.qadreport.advrreport.VRReportDefine;
import com.tencent.qqlive.qadreport.util.QAdMapTypeAdapter;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class VRDownloadReporter implements IVRDownloadReporter {

    public static final String TAG = "VRDownloadReporter";

    /**
     * One shared Gson instance with the map type adapter factory registered, used only to parse
     * vrReportInfo; Gson instances can be reused across threads.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapterFactory(QAdMapTypeAdapter.FACTORY)
            .create();

    /**
     * Timing records keyed by package name; an entry is added only on a start event and removed
     * after a fail or finish event is reported.
     */
    private ConcurrentHashMap<String, DownloadTimeRecord> downloadDurationMap = new ConcurrentHashMap<>();

    @Override
    public void reportDownloadComplete(QADDownloadInfo downloadInfo, QADStateInfo stateInfo) {
        reportDownloadVrEvent(downloadInfo, stateInfo, "finish");
    }

    @Override
    public void reportDownloadFailed(QADDownloadInfo downloadInfo, QADStateInfo stateInfo) {
        Map<String, Object> params = new HashMap<>();
        // The numeric error code is sent as a string; the install error path below puts a message
        // under the same key.
        params.put("error_code", String.valueOf(stateInfo.getErrCode()));
        reportDownloadVrEvent(downloadInfo, stateInfo, "fail", params);
    }

    @Override
    public void reportDownloadPause(QADDownloadInfo downloadInfo, QADStateInfo stateInfo) {
        reportDownloadVrEvent(downloadInfo, stateInfo, "pause");
    }

    @Override
    public void reportDownloadStart(QADDownloadInfo downloadInfo, QADStateInfo stateInfo) {
        // A first-time task reports start and creates its timing record; any later start reports
        // continue, which only restarts the segment clock.
        if (stateInfo.isFirstAddTask()) {
            reportDownloadVrEvent(downloadInfo, stateInfo, "start");
            // 只用在vr上报的下载start事件
            QADDownloadFunnelReport.reportEvent("vrAdDownloadStart", downloadInfo, stateInfo);
        } else {
            reportDownloadVrEvent(downloadInfo, stateInfo, "continue");
        }
    }

    @Override
    public void reportInstallComplete(QADDownloadInfo downloadInfo, QADStateInfo stateInfo) {
        reportInstallVrEvent(downloadInfo, stateInfo, "finish");
    }

    @Override
    public void reportInstallDetectOptComplete(QADDownloadInfo downloadInfo, QADStateInfo stateInfo) {
        reportInstallDetectOptVrEvent(downloadInfo, stateInfo, "finish", null);
    }

    @Override
    public void reportLaunchInstallApk(QADDownloadInfo downloadInfo, QADStateInfo stateInfo) {
        reportInstallVrEvent(downloadInfo, stateInfo, "success");
    }

    @Override
    public void reportLaunchInstallApkError(QADDownloadInfo downloadInfo, QADStateInfo stateInfo) {
        Map<String, Object> params = new HashMap<>();
        // Here error_code carries the state's error message text, not a number.
        params.put("error_code", stateInfo.getErrMsg());
        reportInstallVrEvent(downloadInfo, stateInfo, "fail", params);
    }

    // 累计下载耗时：start时开始记录，pause/fail/finish时累加本段耗时
    private void calculateDownloadConsuming(QADDownloadInfo downloadInfo, @VRReportDefine.DownloadStatus String reportType) {
        // Timing works in segments: each event stamps timeStart with now, and pause, fail and
        // finish first add now minus the previous stamp. Example: start at 1000 ms, pause at 4000
        // adds 3000, continue at 10000 only restamps, finish at 12000 adds 2000, giving 5000 ms.
        String packageName = downloadInfo.mAppInfo.packageName;
        // Without a package name there is no map key, so the task gets no timing.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        DownloadTimeRecord record = downloadDurationMap.get(packageName);
        // A fresh record is stored only in the start case below; for any other event it is dropped
        // after this call.
        if (record == null) {
            record = new DownloadTimeRecord();
        }

        long startTime = record.timeStart;
        long endTime = record.timeStart = System.currentTimeMillis();

        switch (reportType) {
            case "finish":
            case "fail":
            case "pause":
                record.timeConsuming += endTime - startTime;
                break;
            case "start":
                // Falls through into default, which only breaks; a repeated start re-stores the
                // same record with a fresh stamp.
                downloadDurationMap.put(packageName, record);
            default:
                break;
        }
    }

    private void reportDownloadVrEvent(final QADDownloadInfo aDownloadInfo, QADStateInfo stateInfo, @VRReportDefine.DownloadStatus String eventId) {
        reportDownloadVrEvent(aDownloadInfo, stateInfo, eventId, null);
    }

    private void reportDownloadVrEvent(final QADDownloadInfo aDownloadInfo, QADStateInfo stateInfo, @VRReportDefine.DownloadStatus String eventId, Map<String, Object> propertyMap) {
        // The guard runs before any timing work, so tasks without VR data never get a timing
        // record.
        if (aDownloadInfo == null || aDownloadInfo.mAppInfo == null || TextUtils.isEmpty(aDownloadInfo.mAppInfo.vrReportInfo)) {
            QAdLog.d(TAG,"downloadMap is null, should not do VR report");
            return;
        }
        // Timing is updated before the properties are built, so time_consuming already includes
        // the segment ending with this event.
        calculateDownloadConsuming(aDownloadInfo, eventId);
        reportVrEvent("download", getDownloadReportProperty(aDownloadInfo, stateInfo, eventId, propertyMap));
    }

    private void reportInstallDetectOptVrEvent(final QADDownloadInfo aDownloadInfo, QADStateInfo stateInfo, @VRReportDefine.InstallStatus String eventId, Map<String, Object> propertyMap) {
        if (aDownloadInfo == null || aDownloadInfo.mAppInfo == null || TextUtils.isEmpty(aDownloadInfo.mAppInfo.vrReportInfo)) {
            QAdLog.d(TAG,"downloadMap is null, should not do VR report");
            return;
        }
        Map<String, Object> properties = getInstallProperty(aDownloadInfo, stateInfo, eventId, propertyMap);
        properties.put("install_query_type", stateInfo.getInstallQueryType());
        reportVrEvent("install_query_apkoptz_temp", properties);
    }

    private void reportInstallVrEvent(final QADDownloadInfo aDownloadInfo, QADStateInfo stateInfo, @VRReportDefine.InstallStatus String eventId) {
        reportInstallVrEvent(aDownloadInfo, stateInfo, eventId, null);
    }

    private void reportInstallVrEvent(final QADDownloadInfo aDownloadInfo, QADStateInfo stateInfo, @VRReportDefine.InstallStatus String eventId, Map<String, Object> propertyMap) {
        if (aDownloadInfo == null || aDownloadInfo.mAppInfo == null || TextUtils.isEmpty(aDownloadInfo.mAppInfo.vrReportInfo)) {
            QAdLog.d(TAG,"downloadMap is null, should not do VR report");
            return;
        }
        reportVrEvent("install", getInstallProperty(aDownloadInfo, stateInfo, eventId, propertyMap));
    }

    private void reportVrEvent(String eventName, Map<String, Object> properties) {
        QAdVideoReportUtils.reportEvent(eventName, properties);
    }

    private Map<String, Object> getInstallProperty(final QADDownloadInfo aDownloadInfo, QADStateInfo stateInfo,
                                                   @VRReportDefine.InstallStatus String installStatus, Map<String, Object> propertyMap) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("download_route", ReportDataUtils.getReportDownloadRoute(stateInfo));
        properties.put("install_type", installStatus);

        if (!Utils.isEmpty(propertyMap)) {
            properties.putAll(propertyMap);
        }

        if (stateInfo != null) {
            // 1表示首次添加任务后进入安装，否则为0
            String installRoute = "0";
            if (stateInfo.isFirstAddTask()) {
                installRoute = "1";
            }
            properties.put("install_route", installRoute);
        }

        properties.putAll(getDownloadInfoReportProperty(aDownloadInfo));
        return properties;
    }

    private Map<String, Object> getDownloadReportProperty(final QADDownloadInfo aDownloadInfo, QADStateInfo stateInfo,
                                                          @VRReportDefine.DownloadStatus String vrDownloadType,
                                                          Map<String, Object> propertyMap) {
        // Later puts replace earlier ones on a shared key: download_type, state properties, caller
        // params, time_consuming, then download info properties last, so packagename ends up taken
        // from the app info.
        Map<String, Object> properties = new HashMap<>();
        properties.put("download_type", vrDownloadType);
        properties.putAll(getStateInfoReportProperty(stateInfo));
        if (!Utils.isEmpty(propertyMap)) {
            properties.putAll(propertyMap);
        }

        // The lookup uses the state's package name while calculateDownloadConsuming keys by the
        // app info's package name, so both must match for time_consuming to be sent.
        DownloadTimeRecord record = downloadDurationMap.get(stateInfo.getPackageName());
        if (record != null) {
            properties.put("time_consuming", record.timeConsuming);
        }
        // Pause keeps the record so the next segment adds onto it; fail and finish drop it after
        // its total was read above.
        if ("fail".equals(vrDownloadType) || "finish".equals(vrDownloadType)) {
            downloadDurationMap.remove(stateInfo.getPackageName());
        }
        properties.putAll(getDownloadInfoReportProperty(aDownloadInfo));
        return properties;
    }

    private Map<String, Object> getStateInfoReportProperty(QADStateInfo stateInfo) {
        Map<String, Object> extraDataMap = new HashMap<>();
        if (stateInfo != null) {
            // Flags are sent as "1" or "0" strings; keys from the extra VR map are copied last and
            // can replace any entry set here.
            extraDataMap.put("is_predownload", stateInfo.isPreDwonload() ? "1" : "0");
            extraDataMap.put("download_route", ReportDataUtils.getReportDownloadRoute(stateInfo));
            extraDataMap.put("packagename", stateInfo.getPackageName());
            if (stateInfo.getExtraVrMap() != null) {
                extraDataMap.putAll(stateInfo.getExtraVrMap());
            }
        }
        return extraDataMap;
    }

    private Map<String, Object> getDownloadInfoReportProperty(final QADDownloadInfo aDownloadInfo) {
        Map<String, Object> extraDataMap = new HashMap<>();
        if (aDownloadInfo.mApkSize > 0) {
            extraDataMap.put("package_size", aDownloadInfo.mApkSize);
        }
        QAdAppInfo appInfo = aDownloadInfo.mAppInfo;
        if (appInfo != null) {
            extraDataMap.put("scene_type", String.valueOf(appInfo.sceneType));
            // Keys parsed from the vrReportInfo JSON go in before packagename and business, so
            // those two override same-named JSON keys.
            if (!TextUtils.isEmpty(appInfo.vrReportInfo)) {
                Map<String, Object> vrGlobalInfo = getCommonClickProperty(appInfo.vrReportInfo);
                if (!Utils.isEmpty(vrGlobalInfo)) {
                    extraDataMap.putAll(vrGlobalInfo);
                }
            }

            extraDataMap.put("packagename", appInfo.packageName);
            extraDataMap.put("business", "ad");
        }

        return QAdVideoReportUtils.addCommonVrParams(extraDataMap);
    }

    private Map<String, Object> getCommonClickProperty(String vrReportInfo) {
        try {
            // Malformed JSON or any other exception is logged with the raw string and yields an
            // empty immutable map, so the event is still sent without these keys.
            return GSON.fromJson(vrReportInfo, Map.class);
        } catch (Exception e) {
            QAdLog.i(TAG, e, "getCommonClickProperty failed from : "+ vrReportInfo);
            return Collections.EMPTY_MAP;
        }
    }

    /**
     * Timing for one package: timeStart is the millisecond stamp of the last event, timeConsuming
     * the summed download milliseconds; the private constructor limits creation to this reporter.
     */
    public class DownloadTimeRecord {
        public long timeStart;
        public long timeConsuming;

        private DownloadTimeRecord() {}
    }

}
