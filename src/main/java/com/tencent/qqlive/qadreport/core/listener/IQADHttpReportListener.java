package com.tencent.qqlive.qadreport.core.listener;

/**
 * Result of one report request: 0 and the server's answer on success, the error code and its
 * message otherwise.
 */
public interface IQADHttpReportListener {
    void onFinish(int code, String msg);
}
