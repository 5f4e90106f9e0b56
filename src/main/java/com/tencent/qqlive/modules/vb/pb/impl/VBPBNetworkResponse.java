/*
 * Mutable result of one PB network request: the raw response bytes plus the network-level and
 * transport-level report objects, each null until its setter is called.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

public class VBPBNetworkResponse {
    private VBPBNetworkReportInfo mNetworkReportInfo;
    private VBPBTransportReportInfo mTransportReportInfo;
    private byte[] mResponseBytes;

    public VBPBNetworkReportInfo getNetworkReportInfo() {
        return mNetworkReportInfo;
    }

    public byte[] getResponseBytes() {
        return mResponseBytes;
    }

    public VBPBTransportReportInfo getTransportReportInfo() {
        return mTransportReportInfo;
    }

    public void setNetworkReportInfo(VBPBNetworkReportInfo networkReportInfo) {
        mNetworkReportInfo = networkReportInfo;
    }

    /**
     * Keeps the array reference as given, so later changes to the caller's array show through
     * getResponseBytes.
     */
    public void setResponseBytes(byte[] responseBytes) {
        mResponseBytes = responseBytes;
    }

    public void setTransportReportInfo(VBPBTransportReportInfo transportReportInfo) {
        mTransportReportInfo = transportReportInfo;
    }
}
