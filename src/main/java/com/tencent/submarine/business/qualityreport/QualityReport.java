/*
 * Builds quality events for async-task start and end and for 64-bit checks, then sends each as a
 * real-time Beacon event. Each reporter fills a new HashMap and passes it to the two-argument
 * reportQualityEvent, which adds QUALITY_APP_KEY and calls the three-argument form. That form
 * merges the common public params into the same map, builds and submits the event, and logs any
 * failed result. A static appShownFinished flag sits beside the reporters, written and read only
 * through its accessors.
 */
package com.tencent.submarine.business.qualityreport;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.event.open.EventResult;
import com.tencent.beacon.event.open.EventType;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.CommonParamsReport;

import java.util.HashMap;
import java.util.Map;

/**
 * 质量数据上报
 */
public class QualityReport {
    private static final String TAG = "QualityReport";

    /**
     * Process-wide flag that starts false and changes only through setAppShownFinished; no
     * reporter in this class reads it.
     */
    private static boolean appShownFinished = false;

    public static boolean isAppShownFinished() {
        return appShownFinished;
    }

    public static void setAppShownFinished(boolean appShownFinished) {
        QualityReport.appShownFinished = appShownFinished;
    }

    /**
     * 上报异步任务结束事件
     */
    public static void reportAsyncTaskEnd(String task, String id, long startTime, long endTime, long errorCode) {
        Map<String, String> params = new HashMap<>();
        params.put(QualityReportConstants.QUALITY_EVENT_PARAM_REQUEST_TASK_NAME, task);
        params.put(QualityReportConstants.QUALITY_EVENT_PARAM_REQUEST_ID, id);
        params.put(QualityReportConstants.QUALITY_EVENT_PARAM_REQUEST_END_TIME_MS, String.valueOf(endTime));
        // Duration is derived here, not passed in: start 1000 and end 1250 give "250". The end
        // event carries the end time but not the start time.
        params.put(QualityReportConstants.QUALITY_EVENT_PARAM_REQUEST_SPEND_TIME_MS, String.valueOf(endTime - startTime));
        params.put(QualityReportConstants.QUALITY_EVENT_PARAM_ERROR_CODE, String.valueOf(errorCode));

        reportQualityEvent(QualityReportConstants.QUALITY_EVENT_ID_ASYNC_TASK_CHECK, params);
    }

    /**
     * 上报异步任务开始事件
     */
    public static void reportAsyncTaskStart(String task, String id, long startTime) {
        Map<String, String> params = new HashMap<>();
        params.put(QualityReportConstants.QUALITY_EVENT_PARAM_REQUEST_TASK_NAME, task);
        params.put(QualityReportConstants.QUALITY_EVENT_PARAM_REQUEST_ID, id);
        params.put(QualityReportConstants.QUALITY_EVENT_PARAM_REQUEST_START_TIME_MS, String.valueOf(startTime));
        // Start and end share QUALITY_EVENT_ID_ASYNC_TASK_CHECK; the start record is the one with
        // request_start_time_ms and a spend time of "0".
        params.put(QualityReportConstants.QUALITY_EVENT_PARAM_REQUEST_SPEND_TIME_MS, String.valueOf(0));

        reportQualityEvent(QualityReportConstants.QUALITY_EVENT_ID_ASYNC_TASK_CHECK, params);
    }

    //上报设备是否支持64bit和进程是否为64bit
    public static void reportDeviceIs64Bit(boolean isDevice64bit, boolean isProcess64bit) {
        Map<String, String> params = new HashMap<>();
        params.put(QualityReportConstants.QUALITY_EVENT_PARAM_DEVICE_IS64BIT, String.valueOf(isDevice64bit));
        params.put(QualityReportConstants.QUALITY_EVENT_PARAM_PROCESS_IS64BIT, String.valueOf(isProcess64bit));

        reportQualityEvent(QualityReportConstants.QUALITY_EVENT_ID_IS64BIT, params);
    }

    @SuppressLint("DefaultLocale")
    public static void reportQualityEvent(@NonNull String eventId, Map<String, String> params) {
        reportQualityEvent(QualityReportConstants.QUALITY_APP_KEY, eventId, params);
    }

    /**
     * 上报质量数据，附带公共参数，使用指定的appKey
     */
    public static void reportQualityEvent(String appKey, String eventId, Map<String, String> params) {
        // Writes into the caller's map, so params must be non-null and mutable, or putAll throws.
        // Common keys replace any caller entry with the same name.
        params.putAll(CommonParamsReport.generatePublicParams());

        BeaconEvent event = BeaconEvent.builder()
                .withAppKey(appKey)
                .withCode(eventId)
                .withType(EventType.REALTIME)
                .withParams(params)
                .build();

        // A failed report is only logged; the event is not retried and no exception reaches the
        // caller.
        EventResult result = BeaconReport.getInstance().report(event);
        if (!result.isSuccess()) {
            QQLiveLog.e(TAG, String.format("reportWithBeacon failed: eventId %d, errorCode %d, %s",
                    result.eventID, result.errorCode, result.errMsg));
        }
        }
}
