/*
 * Copies network-layer and transport-layer measurements into a VBJCEReportInfo and hands it to a
 * statically registered IVBJCEReport. Nothing is reported while no implementation is set or when
 * reportInfo is null. Either measurement source may be null, and then its fields in reportInfo are
 * left unchanged.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import com.tencent.qqlive.modules.vb.jce.export.VBJCEReportInfo;

class VBJCEReport {
    private static IVBJCEReport sReportImpl;

    public VBJCEReport() {
    }

    public static void report(VBJCEReportInfo reportInfo, VBJCENetworkReportInfo networkReportInfo, VBJCETransportReportInfo transportReportInfo) {
        if (!(sReportImpl == null || reportInfo == null)) {
            int unpackageErrorCode = reportInfo.getUnpackageErrorCode();
            // A nonzero unpackage code overrides whatever error code reportInfo already held.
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
                // The transport error code fills in only while no error is recorded, so an
                // unpackage code takes priority: unpackage -850 with transport error 5 reports
                // -850.
                if (reportInfo.getErrorCode() == 0) {
                    reportInfo.setErrorCode(transportReportInfo.getErrorCode());
                }
                reportInfo.setIsHttps(transportReportInfo.isIsHttps());
                reportInfo.setRequestDomain(transportReportInfo.getRequestDomain());
                reportInfo.setRequestIp(transportReportInfo.getRequestIp());
                reportInfo.setHttpVersion(transportReportInfo.getHttpVersion());
                reportInfo.setRealCalTimeSpent(transportReportInfo.getRealCallTimeSpent());
                reportInfo.setErrorMessage(transportReportInfo.getErrorMessage());
                reportInfo.setSignalStrengthLevel(transportReportInfo.getSignalStrengthLevel());
                reportInfo.setQUICStatInfo(transportReportInfo.getQUICStatInfo());
            }
            // Runs once the merge is done, so the implementation receives the combined record.
            sReportImpl.report(reportInfo);
        }
    }

    /**
     * Replaces the implementation for every later report; passing null turns reporting off.
     */
    public static void setReportImpl(IVBJCEReport report) {
        sReportImpl = report;
    }
}
