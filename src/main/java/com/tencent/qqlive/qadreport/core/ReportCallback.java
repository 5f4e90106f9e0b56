package com.tencent.qqlive.qadreport.core;

public interface ReportCallback extends ReportListener {
    /**
     * Receives the result code, message and retry count of a report.
     */
    void onResult(int code, String msg, int retryCount);

    /**
     * A finished report request told as its result: the error code (0 on success) and the answer.
     */
    @Override
    default void onReportFinish(int reporterType, String resultStr, int errCode) {
        onResult(errCode, resultStr, 0);
    }
}
