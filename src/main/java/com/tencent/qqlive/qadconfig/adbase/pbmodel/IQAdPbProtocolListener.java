package com.tencent.qqlive.qadconfig.adbase.pbmodel;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

/**
 * Result of a protobuf request.
 */
public interface IQAdPbProtocolListener<R extends Message, T extends Message> {
    void onPbResponseSucc(int requestId, R request, T response);

    void onPbResponseFail(int requestId, R request, T response, int errorCode);

    /**
     * Decodes the response message of the request.
     */
    ProtoAdapter<T> getProtoAdapter();
}
