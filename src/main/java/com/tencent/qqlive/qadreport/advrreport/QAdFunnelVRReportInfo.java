/*
 * Holds the fields of one ad request funnel event, set through chained setters that each return
 * this. QAdFunnelVrReport reads the request id, status, view flag and extra map for both events.
 * It reads the return count, terminal param and failure reason only for the response event. Fields
 * never set stay null, 0 or false.
 */
package com.tencent.qqlive.qadreport.advrreport;

import java.util.Map;

/**
 * One step of the ad request funnel (request sent, response received or failed) for the VR report.
 */
public class QAdFunnelVRReportInfo {

    /**
     * A null id is sent as an empty string.
     */
    private String mRequestId;
    private int mAdReturnNum;
    private String mAdTerminalReportParam;
    /**
     * Merged into the event params before the fixed keys, which override it on a clash.
     */
    private Map<String, String> mVrExtraMap;
    private boolean mIsView;
    /**
     * Sent as-is under REPORT_STAUTS in both events.
     */
    private int mReportStatus;
    private int mFailReason;

    public QAdFunnelVRReportInfo setResuestId(String requestId) {
        mRequestId = requestId;
        return this;
    }

    public String getResuestId() {
        return mRequestId;
    }

    public QAdFunnelVRReportInfo setAdReturnNum(int adReturnNum) {
        mAdReturnNum = adReturnNum;
        return this;
    }

    public int getAdReturnNum() {
        return mAdReturnNum;
    }

    public QAdFunnelVRReportInfo setAdTerminalReportParam(String adTerminalReportParam) {
        mAdTerminalReportParam = adTerminalReportParam;
        return this;
    }

    public String getAdTerminalReportParam() {
        return mAdTerminalReportParam;
    }

    public QAdFunnelVRReportInfo setVrExtraMap(Map<String, String> vrExtraMap) {
        mVrExtraMap = vrExtraMap;
        return this;
    }

    public Map<String, String> getVrExtraMap() {
        return mVrExtraMap;
    }

    public QAdFunnelVRReportInfo setView(boolean isView) {
        mIsView = isView;
        return this;
    }

    public boolean isView() {
        return mIsView;
    }

    public QAdFunnelVRReportInfo setReportStatus(int reportStatus) {
        mReportStatus = reportStatus;
        return this;
    }

    public int getReportStatus() {
        return mReportStatus;
    }

    public QAdFunnelVRReportInfo setFailReason(int failReason) {
        mFailReason = failReason;
        return this;
    }

    public int getFailReason() {
        return mFailReason;
    }
}
