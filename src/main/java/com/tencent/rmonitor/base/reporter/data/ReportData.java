package com.tencent.rmonitor.base.reporter.data;

import org.json.JSONObject;

/**
 * One report: its type, event name, parameters and whether it is sent at once.
 */
public class ReportData {

    private final int reportType;

    private final String eventName;

    private final JSONObject params;

    private final boolean isRealTime;

    public ReportData(int reportType, String eventName, JSONObject params, boolean isRealTime) {
        this.reportType = reportType;
        this.eventName = eventName;
        this.params = params;
        this.isRealTime = isRealTime;
    }

    public int getReportType() {
        return reportType;
    }

    public String getEventName() {
        return eventName;
    }

    public JSONObject getParams() {
        return params;
    }

    public boolean isRealTime() {
        return isRealTime;
    }
}
