/*
 * Sends one real-time Beacon event, under the quality app key, that carries the device rank.
 * report builds the params from the common public params plus the rank from the IBusinessData
 * proxy, submits them under EVENT_KEY through reportRedLineEvent, and then logs the params.
 */
package com.tencent.submarine.business.redline;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.event.open.EventResult;
import com.tencent.beacon.event.open.EventType;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.proxy.IBusinessData;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.qualityreport.QualityReportConstants;
import com.tencent.submarine.business.report.CommonConstants;
import com.tencent.submarine.business.report.CommonParamsReport;

import java.util.Map;

/**
 * 上报设备红线名字
 */
public class RedLineReport {
    private final static String TAG = "RedLineReport";
    public static final String EVENT_KEY = "Event_RedLineReport";

    private static Map<String, String> generateReportParams(Context context) {
        // The map returned is CommonParamsReport's shared map, not a copy. Putting the redline key
        // here leaves it there for every later generatePublicParams caller, including
        // QualityReport. That map is a ConcurrentHashMap, so getDeviceRank must not return null.
        Map<String, String> reportParams = CommonParamsReport.generatePublicParams();

        IBusinessData businessData = ProxyContainer.get(IBusinessData.class);
        // Without the proxy, the event is still sent, only without the redline key.
        if (businessData != null) {
            reportParams.put(CommonConstants.COMMON_PARAMS_REDLINE, businessData.getDeviceRank(context));
        }

        return reportParams;
    }

    public static void report(Context context) {
        Map<String, String> eventParams = generateReportParams(context);
        reportRedLineEvent(RedLineReport.EVENT_KEY, eventParams);
        // The log line runs after report whatever the result; a failure has already been logged
        // separately.
        QQLiveLog.i(TAG, "Report  => eventKey : " + RedLineReport.EVENT_KEY + "eventParams : " + eventParams);
    }

    /**
     * 使用质量数据的appKey上报红线数据
     */
    private static void reportRedLineEvent(@NonNull String eventId, Map<String, String> params) {
        // Public params are not merged again here because generateReportParams already started
        // from them.
        BeaconEvent event = BeaconEvent.builder()
                .withAppKey(QualityReportConstants.QUALITY_APP_KEY)
                .withCode(eventId)
                .withType(EventType.REALTIME)
                .withParams(params)
                .build();

        EventResult result = BeaconReport.getInstance().report(event);
        if (!result.isSuccess()) {
            QQLiveLog.e(TAG, String.format("reportWithBeacon failed: eventId %d, errorCode %d, %s",
                    result.eventID, result.errorCode, result.errMsg));
        }
    }
}
