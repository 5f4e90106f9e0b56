/*
 * Holds the pending monitor reports between flushes. Every method is synchronized on the store, so
 * MonitorReport can add, check, copy and clear from different threads. Each added report is also
 * mirrored at once as a user event when its error code has a name.
 */
package com.tencent.qqlive.qadsplash.report;

import android.text.TextUtils;

import com.tencent.qqlive.qadreport.util.UserEventReporter;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ReportStore {

    private ArrayList<HashMap<String, Object>> reports;

    /**
     * Package-private, so only classes in this package such as MonitorReport create stores.
     */
    ReportStore() {
        reports = new ArrayList<>();
    }

    synchronized boolean hasErrorCode(int errorCode) {
        try {
            for (int i = 0; i < reports.size(); i++) {
                // A missing or non-Integer "errorcode" makes this cast throw; the exception is
                // logged and the method answers false.
                int curErrorCode = (Integer) reports.get(i).get("errorcode");
                if (curErrorCode == errorCode) {
                    return true;
                }
            }
        } catch (Exception e) {
            QAdLog.error("QAdSplashConnection", "QAdSplashConnection --> check errorcode : exception = "+e.getMessage());
        }
        return false;
    }

    synchronized void addReport(HashMap<String, Object> report) {
        if (report == null) {
            return;
        }
        // The user event is sent before the report is queued, and a report whose code has no name
        // is still queued for the batch upload.
        Object errorObj = report.get("errorcode");
        if (errorObj instanceof Integer) {
            final String eventName = ReportNames.getReportName((Integer) errorObj);
            if (!TextUtils.isEmpty(eventName)) {
                UserEventReporter.reportUserEvent(eventName, toStringMap(report));
            }
        }
        // Duplicates are kept; the same map added twice is uploaded twice.
        reports.add(report);
    }

    /**
     * 清除上报
     */
    public synchronized boolean clearReports() {
        reports.clear();
        return true;
    }


    /**
     * 获取上报内容
     */
    public synchronized ArrayList<HashMap<String, Object>> getReports() {
        // An empty store returns null instead of an empty list. Otherwise it returns a copy
        // of the list.
        if (reports.isEmpty()) {
            return null;
        }
        return new ArrayList<>(reports);
    }

    /**
     * Null values become the text "null". If iterating throws, an empty map is returned and the
     * user event carries no fields.
     */
    private HashMap<String, String> toStringMap(Map<String, Object> objectMap) {
        HashMap<String, String> retMap = new HashMap<>();
        try {
            for (Map.Entry<String, Object> entry : objectMap.entrySet()) {
                if (entry != null) {
                    retMap.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap<>(0);
        }
        return retMap;
    }

}
