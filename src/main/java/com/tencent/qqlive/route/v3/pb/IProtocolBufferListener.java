package com.tencent.qqlive.route.v3.pb;

import com.squareup.wire.Message;

/**
 * Builds and decodes a protocol-buffer request and is told when it has finished: with the
 * response on success, or with the error code on failure.
 */
public interface IProtocolBufferListener<R extends Message, T extends Message> {
    R generatorPbRequest();

    T generatorPbResponse(byte[] data);

    void onPbResponseSucc(int requestId, R request, T response);

    void onPbResponseFail(int requestId, R request, T response, int errCode);
}
