/*
 * Contract for sending a Wire protocol-buffer message with its callback, protocol and operation
 * ids, and header and body maps, and for cancelling a request by int id.
 */
package com.tencent.qqlive.commonmodules;

import com.squareup.wire.Message;
import com.tencent.qqlive.route.v3.pb.IProtocolBufferListener;

import java.util.Map;

public interface IPbManager {
    <T extends Message> int sendRequest(T requestPb, IProtocolBufferListener callback, final String protocolId, final String operationId,
                                          final Map<String, String> headerParams, final Map<String, String> bodyParams);
    void cancelRequest(int requestId);
}
