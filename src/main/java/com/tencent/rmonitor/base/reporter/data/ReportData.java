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

    /**
     * The request id the upload is sent under.
     */
    private final String md5Salt = java.util.UUID.randomUUID().toString();

    /**
     * The row this report is kept in while it waits to be sent; 0 when it is not kept (reports are
     * sent at once).
     */
    private final int dbId = 0;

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

    public String getMd5Salt() {
        return md5Salt;
    }

    public int getDbId() {
        return dbId;
    }
}
