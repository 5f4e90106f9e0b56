package com.tencent.qqlive.route.v3.pb;

import com.squareup.wire.Message;

/**
 * Told when a protocol-buffer request has finished: with the response on success, or with the
 * error code on failure.
 */
public interface IProtocolBufferListener<R extends Message, T extends Message> {
    void onPbResponseSucc(int requestId, R request, T response);

    void onPbResponseFail(int requestId, R request, T response, int errCode);
}
