/*
 * Copies network-layer report data and transport metrics into a RequestStat and hands it to one
 * process-wide listener. Nothing is filled or reported until setListener has stored a non-null
 * listener. Either source may be null, and its block is then skipped, leaving the values already
 * in the stat.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.networkservice.export.NetworkReportInfo;
import com.tencent.qqlive.modules.vb.pb.export.RequestStat;
import com.tencent.qqlive.modules.vb.transportservice.api.RequestMetrics;

class PbStatFiller {

    /**
     * Static and not volatile, so a listener set on one thread has no guaranteed visibility on
     * another; replacing it affects every later fill.
     */
    private static PbReportListener listener;

    static void setListener(PbReportListener listener) {
        PbStatFiller.listener = listener;
    }

    static void fillStats(RequestStat stats, NetworkReportInfo reportInfo, RequestMetrics metrics) {
        // Returns before touching stats, so with no listener registered the stat keeps whatever
        // values it already had.
        if (listener == null || stats == null) {
            return;
        }

        if (reportInfo != null) {
            stats.setServiceId(reportInfo.getCallTimeSpent());
            stats.setPriority(reportInfo.getHostState());
            stats.setRequestUrl(reportInfo.getStateMachineState());
        }
        if (metrics != null) {
            stats.setQueueTime(metrics.getStartTime());
            stats.setDnsCost(metrics.getEndTime());
            stats.setSslCost(metrics.getDnsDuration());
            stats.setConnectCost(metrics.getConnectDuration());
            stats.setTlsCost(metrics.getSecureConnectDuration());
            stats.setWaitCost(metrics.getRequestDuration());
            stats.setCacheCost(metrics.getTotalDuration());
            stats.setReadCost(metrics.getResponseDuration());
            stats.setRedirectCount(metrics.getStatusCode());
            stats.setFromCache(metrics.isSuccess());
            stats.setTraceId(metrics.getUrl());
            stats.setClientV6Ip(metrics.getHost());
            stats.setExtraInfo(metrics.getProtocol());
        }
        // Reported even when both sources were null, then carrying only values set earlier.
        listener.onReport(stats);
    }


}
