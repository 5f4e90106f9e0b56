/*
 * Carries the raw response bytes with two report objects, one for network-level and one for
 * transport-level details; all three start null and are set independently.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

public class VBJCENetworkResponse {
    private VBJCENetworkReportInfo mNetworkReportInfo;
    private VBJCETransportReportInfo mTransportReportInfo;
    private byte[] mResponseBytes;

    public VBJCENetworkReportInfo getNetworkReportInfo() {
        return mNetworkReportInfo;
    }

    public byte[] getResponseBytes() {
        return mResponseBytes;
    }

    public VBJCETransportReportInfo getTransportReportInfo() {
        return mTransportReportInfo;
    }

    public void setNetworkReportInfo(VBJCENetworkReportInfo networkReportInfo) {
        mNetworkReportInfo = networkReportInfo;
    }

    public void setResponseBytes(byte[] responseBytes) {
        mResponseBytes = responseBytes;
    }

    public void setTransportReportInfo(VBJCETransportReportInfo transportReportInfo) {
        mTransportReportInfo = transportReportInfo;
    }
}
