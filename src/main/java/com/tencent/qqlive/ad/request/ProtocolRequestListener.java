/*
 * Callback carrying a request's id, error code, request and response.
 */
package com.tencent.qqlive.ad.request;

import com.qq.taf.jce.JceStruct;

public interface ProtocolRequestListener {
    void onProtocolRequestFinish(int requestId, int errCode, JceStruct request, JceStruct response);
}
