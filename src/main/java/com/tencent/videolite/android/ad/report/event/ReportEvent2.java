package com.tencent.videolite.android.ad.report.event;

import com.tencent.videolite.android.ad.report.datamodel.AdReportBase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

/**
 * One ad report as it is sent and, while it waits for a retry, stored: the URL that is requested,
 * the report's parameters, its action type and how many tries have failed.
 */
public class ReportEvent2 {

    private String id;
    private String failedUrl;
    private HashMap<String, String> params = new HashMap<>();
    private int type;
    private int retryCount;

    public ReportEvent2(String id, String url, HashMap<String, String> params, int type, int retryCount) {
        this.id = id;
        this.failedUrl = url;
        if (params != null) {
            this.params = params;
        }
        this.type = type;
        this.retryCount = retryCount;
    }

    /** The event of a report about to be sent with the given action type. */
    public static ReportEvent2 fromReport(AdReportBase report, int type) {
        return new ReportEvent2(UUID.randomUUID().toString(), report.getUrl(), report.getParams(), type, 0);
    }

    public String getId() {
        return id;
    }

    /** The URL that this report requests (and that failed, when it is retried). */
    public String getFailedUrl() {
        return failedUrl;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public int getType() {
        return type;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void incrementRetry() {
        retryCount++;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("url", failedUrl);
        json.put("type", type);
        json.put("retry", retryCount);
        json.put("params", new JSONObject(params));
        return json;
    }

    public static ReportEvent2 fromJson(JSONObject json) {
        HashMap<String, String> params = new HashMap<>();
        JSONObject paramsJson = json.optJSONObject("params");
        if (paramsJson != null) {
            Iterator<String> keys = paramsJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, paramsJson.optString(key));
            }
        }
        return new ReportEvent2(json.optString("id"), json.optString("url"), params,
                json.optInt("type"), json.optInt("retry"));
    }
}
