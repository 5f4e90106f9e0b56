package com.tencent.qqlive.qadreport.util;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.IQAdMTAServiceHandler;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the ad SDK's user events (MTA) to the handler that the host hands out through
 * getMTAServiceHandler; without a host handler the events are dropped.
 */
public class QAdMTAReportUtils {
    private static final String TAG = "QAdMTAReportUtils";

    public static void reportUserEvent(String eventName, Map<String, String> params) {
        HashMap<String, String> map = new HashMap<>();
        if (params != null) {
            map.putAll(params);
        }
        QAdLog.d(TAG, "reportUserEvent, event = " + eventName + ", params = " + map);
        IQAdMTAServiceHandler handler = getMTAServiceHandler();
        if (handler != null) {
            handler.reportUserEvent(eventName, map);
        }
    }

    /**
     * Key, value, key, value …, handed on as they are.
     */
    public static void reportUserEvent(String eventName, String... keyValues) {
        QAdLog.d(TAG, "reportUserEvent, event = " + eventName);
        IQAdMTAServiceHandler handler = getMTAServiceHandler();
        if (handler != null) {
            handler.reportUserEvent(eventName, keyValues);
        }
    }

    private static IQAdMTAServiceHandler getMTAServiceHandler() {
        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        return serviceHandler == null ? null : serviceHandler.getMTAServiceHandler();
    }
}
