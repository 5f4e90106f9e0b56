/*
 * A mutable holder filled through setters and read by listeners. D fixes the body type in each
 * subclass, for example byte[] or String.
 */
package com.tencent.qqlive.modules.vb.transportservice.export.response;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportReportInfo;

import java.util.List;
import java.util.Map;

/**
 * Response handed to a transport listener: request id, body data, HTTP headers and report info.
 */
public class VBTransportBaseResponse<D> {
    /**
     * Stays 0 until setRequestId is called.
     */
    private long mRequestId;
    private D mData;
    /**
     * Each header name maps to a list because a header can repeat. The setter stores the given map
     * itself, not a copy.
     */
    private Map<String, List<String>> mResponseHeaders;
    private VBTransportReportInfo mReportInfo;

    public long getRequestId() {
        return mRequestId;
    }

    public void setRequestId(long requestId) {
        mRequestId = requestId;
    }

    public D getData() {
        return mData;
    }

    public void setData(D data) {
        mData = data;
    }

    public Map<String, List<String>> getResponseHeaders() {
        return mResponseHeaders;
    }

    public void setResponseHeaders(Map<String, List<String>> responseHeaders) {
        mResponseHeaders = responseHeaders;
    }

    public VBTransportReportInfo getReportInfo() {
        return mReportInfo;
    }

    /**
     * Stored by reference, the same as every other setter here.
     */
    public void setReportInfo(VBTransportReportInfo reportInfo) {
        mReportInfo = reportInfo;
    }
}
