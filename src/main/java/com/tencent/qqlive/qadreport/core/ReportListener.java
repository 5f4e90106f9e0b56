package com.tencent.qqlive.qadreport.core;

/**
 * Told when one report request has finished.
 */
public interface ReportListener {
    /**
     * @param reporterType type of the reporter that sent the request
     * @param resultStr    the server's answer, or the error message on failure
     * @param errCode      0 on success
     */
    void onReportFinish(int reporterType, String resultStr, int errCode);
}
