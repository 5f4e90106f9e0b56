package com.tencent.qqlive.route.v3.pb;

import com.squareup.wire.Message;

/**
 * A protocol-buffer listener that is also handed the protocol result of a failed request.
 */
public interface IProtocolBufferListener2<R extends Message, T extends Message> extends IProtocolBufferListener<R, T> {
    void onPbResponseFailV2(int requestId, R request, T response, int errCode, PBProtocolResult pbProtocolResult);
}
