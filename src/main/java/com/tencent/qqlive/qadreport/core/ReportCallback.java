package com.tencent.qqlive.qadreport.core;

public interface ReportCallback {
    /**
     * Receives the result code, message and retry count of a report.
     */
    void onResult(int code, String msg, int retryCount);
}
