/*
 * Merges a request's network and transport figures into its VBPBReportInfo, then passes that same
 * object to the installed IVBPBReport. Nothing happens until setReportImpl supplies an
 * implementation, or when reportInfo is null. Either figure source may be null and is then
 * skipped.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.pb.export.VBPBReportInfo;

/**
 * 监控数据上报：网络层、传输层数据并入请求的上报信息后交给上报实现
 */
class VBPBReport {
    private static IVBPBReport sReportImpl;

    public static void setReportImpl(IVBPBReport reportImpl) {
        sReportImpl = reportImpl;
    }

    public static void report(VBPBReportInfo reportInfo, VBPBNetworkReportInfo networkReportInfo,
                              VBPBTransportReportInfo transportReportInfo) {
        if (sReportImpl == null || reportInfo == null) {
            return;
        }
        // A non-zero unpackage error code overwrites whatever error code the report already had.
        int unpackageErrorCode = reportInfo.getUnpackageErrorCode();
        if (unpackageErrorCode != 0) {
            reportInfo.setErrorCode(unpackageErrorCode);
        }
        if (networkReportInfo != null) {
            reportInfo.setNetworkTimeSpent(networkReportInfo.getCallTimeSpent());
            reportInfo.setHostState(networkReportInfo.getHostState());
            reportInfo.setStateMachineState(networkReportInfo.getStateMachineState());
            reportInfo.setNetworkStartTs(networkReportInfo.getNetworkStartTs());
            reportInfo.setNetworkEndTs(networkReportInfo.getNetworkEndTs());
        }
        if (transportReportInfo != null) {
            reportInfo.setTransportTimeSpent(transportReportInfo.getCallTimeSpent());
            reportInfo.setTransportStartTs(transportReportInfo.getCallStartTs());
            reportInfo.setTransportEndTs(transportReportInfo.getCallEndTs());
            reportInfo.setDnsTimeSpent(transportReportInfo.getDnsTimeSpent());
            reportInfo.setSocketConnTimeSpent(transportReportInfo.getSocketConnTimeSpent());
            reportInfo.setTlsConnTimeSpent(transportReportInfo.getTlsConnTimeSpent());
            reportInfo.setRttTimeSpent(transportReportInfo.getRttTimeSpent());
            reportInfo.setRequestTimeSpent(transportReportInfo.getRequestTimeSpent());
            reportInfo.setResponseTimeSpent(transportReportInfo.getResponseTimeSpent());
            reportInfo.setRetryTimes(transportReportInfo.getRetryTimes());
            // Runs after the unpackage override, so the transport code is used only when no error
            // is recorded yet. Example: unpackage code 0, report code 0 and transport code 5 give
            // 5, while an unpackage code of 3 keeps 3.
            if (reportInfo.getErrorCode() == 0) {
                reportInfo.setErrorCode(transportReportInfo.getErrorCode());
            }
            reportInfo.setIsHttps(transportReportInfo.isHttps());
            reportInfo.setRequestDomain(transportReportInfo.getRequestDomain());
            reportInfo.setRequestIp(transportReportInfo.getRequestIp());
            reportInfo.setHttpVersion(transportReportInfo.getHttpVersion());
            reportInfo.setRealCalTimeSpent(transportReportInfo.getRealCallTimeSpent());
            // Passed unconditionally, so a transport message that was never set, which is null, is
            // handed on in place of any earlier one.
            reportInfo.setErrorMessage(transportReportInfo.getErrorMessage());
            // A level of -1 here means the transport never set one.
            reportInfo.setSignalStrengthLevel(transportReportInfo.getSignalStrengthLevel());
        }
        // reportInfo was changed in place, so the caller's object also holds the merged values
        // afterwards.
        sReportImpl.report(reportInfo);
    }
}
