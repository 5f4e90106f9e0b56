/*
 * Mutable holder for one request's outcome, returned by VBTransportEngine or built on the task's
 * own error paths and then read by notifyListener. The three constructors cover an error with no
 * body, a result carrying body bytes, and a result carrying the raw okhttp3 Response. Fields a
 * constructor does not take stay at their defaults, and no constructor sets mResponseHttpHeaders.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import java.util.List;
import java.util.Map;

import okhttp3.Response;

class VBTransportTaskResult {
    public int mResultCode;
    public Map<String, List<String>> mResponseHttpHeaders;
    public byte[] mResponseBytes;
    public String mProtocolName;
    public String mErrorDesc;
    public Exception mException;
    public long mRequestId;
    public Response mOriginalResponse;

    public VBTransportTaskResult(long requestId, int errCode, String errorDesc, Exception exception) {
        mRequestId = requestId;
        mResultCode = errCode;
        mErrorDesc = errorDesc;
        mException = exception;
    }

    public VBTransportTaskResult(long requestId, int errCode, byte[] resultBytes, String protocolName, String errorDesc, Exception exception) {
        mRequestId = requestId;
        mResultCode = errCode;
        mResponseBytes = resultBytes;
        mProtocolName = protocolName;
        mErrorDesc = errorDesc;
        mException = exception;
    }

    public VBTransportTaskResult(long requestId, int errCode, Response originalResponse, String protocolName, String errorDesc, Exception exception) {
        mRequestId = requestId;
        mResultCode = errCode;
        mOriginalResponse = originalResponse;
        mProtocolName = protocolName;
        mErrorDesc = errorDesc;
        mException = exception;
    }
}
