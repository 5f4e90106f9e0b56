package com.tencent.qqlive.qadreport.core;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

/**
 * One report request as it is sent and, while it may be retried, stored: the url, GET or POST
 * with its body, the parameters of its user event, the type that picks its result handling, and
 * how often it has failed.
 */
public class ReportEvent {
    private static final String KEY_ID = "id";
    private static final String KEY_URL = "reportUrl";
    private static final String KEY_METHOD = "requestMethod";
    private static final String KEY_BODY = "body";
    private static final String KEY_PARAMS = "reportParams";
    private static final String KEY_TYPE = "reportType";
    private static final String KEY_DP3 = "dp3Scenario";
    private static final String KEY_FAILED = "failedCount";
    private static final String KEY_BASE = "fromReportBase";

    private String id;
    private String reportUrl;
    private int requestMethod = 1;
    private String body;
    private HashMap<String, String> reportParams;
    private int reportType;
    private int dp3Scenario;
    private int failedCount;
    /**
     * true when built from an {@link AdReportBase}, whose results go to a ReportDispatcher;
     * false for a {@link QAdReportBaseInfo}, whose results go to a BaseHttpRequestListener.
     */
    private boolean fromReportBase;

    public ReportEvent(String reportUrl, int requestMethod, String body,
                       HashMap<String, String> reportParams, int reportType, int dp3Scenario) {
        this.id = UUID.randomUUID().toString();
        this.reportUrl = reportUrl;
        this.requestMethod = requestMethod;
        this.body = body;
        this.reportParams = reportParams;
        this.reportType = reportType;
        this.dp3Scenario = dp3Scenario;
    }

    /**
     * Null when there is no info or it yields no url.
     */
    public static ReportEvent fromReportInfo(QAdReportBaseInfo reportInfo, int reportType) {
        if (reportInfo == null) {
            return null;
        }
        String url = reportInfo.getReportUrl();
        if (url == null || url.length() == 0) {
            return null;
        }
        return new ReportEvent(url, reportInfo.getRequestMethod(), reportInfo.getBody(),
                reportInfo.reportParams(), reportType, reportInfo.getDp3Scenario());
    }

    /**
     * Null when there is no report or it yields no url. A report of type 2 is posted with its
     * page name as the body.
     */
    public static ReportEvent fromReportBase(AdReportBase report, int reportType) {
        if (report == null) {
            return null;
        }
        String url = report.getReportUrl2();
        if (url == null || url.length() == 0) {
            return null;
        }
        int method = report.getReportType() == 2 ? 2 : 1;
        ReportEvent event = new ReportEvent(url, method, method == 2 ? report.getPageName() : null,
                report.getParams(), reportType, 0);
        event.fromReportBase = true;
        return event;
    }

    public String getId() {
        return id;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public int getRequestMethod() {
        return requestMethod;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public HashMap<String, String> getReportParams() {
        return reportParams;
    }

    public int getReportType() {
        return reportType;
    }

    public int getDp3Scenario() {
        return dp3Scenario;
    }

    public boolean isFromReportBase() {
        return fromReportBase;
    }

    public int getFailedCount() {
        return failedCount;
    }

    public void increaseFailedCount() {
        failedCount++;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_ID, id);
            json.put(KEY_URL, reportUrl);
            json.put(KEY_METHOD, requestMethod);
            json.put(KEY_BODY, body);
            json.put(KEY_TYPE, reportType);
            json.put(KEY_DP3, dp3Scenario);
            json.put(KEY_FAILED, failedCount);
            json.put(KEY_BASE, fromReportBase);
            if (reportParams != null) {
                json.put(KEY_PARAMS, new JSONObject(reportParams));
            }
        } catch (JSONException e) {
            return null;
        }
        return json.toString();
    }

    /**
     * Null when the text is not a stored event.
     */
    public static ReportEvent fromJson(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            HashMap<String, String> params = null;
            JSONObject paramsJson = json.optJSONObject(KEY_PARAMS);
            if (paramsJson != null) {
                params = new HashMap<>();
                Iterator<String> keys = paramsJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, paramsJson.optString(key));
                }
            }
            ReportEvent event = new ReportEvent(json.optString(KEY_URL, null), json.optInt(KEY_METHOD, 1),
                    json.optString(KEY_BODY, null), params, json.optInt(KEY_TYPE), json.optInt(KEY_DP3));
            event.id = json.optString(KEY_ID, event.id);
            event.failedCount = json.optInt(KEY_FAILED);
            event.fromReportBase = json.optBoolean(KEY_BASE);
            return event;
        } catch (JSONException e) {
            return null;
        }
    }
}
