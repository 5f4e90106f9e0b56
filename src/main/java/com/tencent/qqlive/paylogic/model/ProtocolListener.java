/*
 * Callback that receives a finished request's id, code, request and response.
 */
package com.tencent.qqlive.paylogic.model;

public interface ProtocolListener {
    void onProtocolRequestFinish(int requestId, int errorCode, Object requestObject, Object responseObject);
}
