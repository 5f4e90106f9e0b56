/*
 * Bundles what a listener gets back: body bytes, the transport's report info, and the network
 * report info of the request id. For JSON requests the body is the response text re-encoded as
 * UTF-8. The bytes and the transport report info are null when the transport gave no response.
 */
package com.tencent.qqlive.modules.vb.networkservice.export;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportReportInfo;

/**
 * Response of a network request: body bytes and the network and transport report infos.
 */
public class VBNetworkResponse {
    /**
     * Read from the report manager before onTaskFinish, so it still holds the timings and host
     * state set for this request.
     */
    private VBNetworkReportInfo mNetworkReportInfo;
    private VBTransportReportInfo mTransportReportInfo;
    private byte[] mResponseBytes;

    public VBNetworkReportInfo getNetworkReportInfo() {
        return mNetworkReportInfo;
    }

    public byte[] getResponseBytes() {
        return mResponseBytes;
    }

    public VBTransportReportInfo getTransportReportInfo() {
        return mTransportReportInfo;
    }

    public void setNetworkReportInfo(VBNetworkReportInfo networkReportInfo) {
        mNetworkReportInfo = networkReportInfo;
    }

    public void setResponseBytes(byte[] responseBytes) {
        mResponseBytes = responseBytes;
    }

    public void setTransportReportInfo(VBTransportReportInfo transportReportInfo) {
        mTransportReportInfo = transportReportInfo;
    }
}
