package com.tencent.qqlive.modules.vb.pb.export;

import com.squareup.wire.Message;

/**
 * Result of a PB request: onSuccess with the request id, request and response, or onFailure
 * with the request id, the error code, the request, the error response if any, and the cause.
 */
public interface IVBPBListener<R extends Message, T extends Message> extends IVBPBBaseListener<R, T> {
    void onSuccess(int requestId, R request, T response);

    void onFailure(int requestId, int errorCode, R request, T response, Throwable throwable);
}
