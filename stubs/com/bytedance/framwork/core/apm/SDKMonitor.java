package com.bytedance.framwork.core.apm;

import org.json.JSONObject;

/**
 * Plain stand-in for the outside APM SDK's monitor, which sends service, log and API events to its
 * server; here the events are taken and dropped.
 */
public class SDKMonitor {
    public void monitorService(String serviceName, int status, JSONObject duration, JSONObject category,
            JSONObject metric, JSONObject extraLog, JSONObject filter) {
    }

    public void monitorCommonLogInternal(String logType, JSONObject params, long timestamp) {
    }

    public void monitorApiError(long duration, long sendTime, String url, String ip, String traceCode,
            int status, JSONObject extra) {
    }

    public void monitorSLA(long duration, long sendTime, String url, String ip, String traceCode, int status,
            JSONObject extra) {
    }
}
