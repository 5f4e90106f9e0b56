/*
 * Singleton map from an int request id to its NetworkReportInfo. addReportInfo creates a fresh
 * record, the setters fill its fields and removeReportInfo drops it. Each setter returns false
 * when the id has no record, such as before add or after remove.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.networkservice.export.NetworkReportInfo;

import java.util.concurrent.ConcurrentHashMap;

class ReportInfoManager {
    private ConcurrentHashMap<Integer, NetworkReportInfo> reportInfoMap = new ConcurrentHashMap<>();

    private ReportInfoManager() {
    }

    static ReportInfoManager getInstance() {
        return InstanceHolder.instance;
    }

    void addReportInfo(int requestId) {
        // Calling this again for the same id replaces the record and discards any values already
        // set.
        reportInfoMap.put(requestId, new NetworkReportInfo());
    }

    void removeReportInfo(int requestId) {
        reportInfoMap.remove(requestId);
    }

    /**
     * Null for an id with no record.
     */
    NetworkReportInfo getReportInfo(int requestId) {
        return reportInfoMap.get(requestId);
    }

    /**
     * The lookup and the update are separate steps. A record removed between them is still
     * updated, but it can no longer be reached through the map.
     */
    boolean setCallTimeSpent(int requestId, long callTimeSpent) {
        NetworkReportInfo reportInfo = reportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setCallTimeSpent(callTimeSpent);
            return true;
        }
        return false;
    }

    boolean setHostState(int requestId, int hostState) {
        NetworkReportInfo reportInfo = reportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setHostState(hostState);
            return true;
        }
        return false;
    }

    boolean setStateMachineState(int requestId, String stateMachineState) {
        NetworkReportInfo reportInfo = reportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setStateMachineState(stateMachineState);
            return true;
        }
        return false;
    }

    private static class InstanceHolder {
        private static ReportInfoManager instance = new ReportInfoManager();
    }
}
