package com.tencent.qqlive.route.v3.pb;

import com.squareup.wire.Message;

/**
 * Protocol result of a finished protocol-buffer request.
 */
public class PBProtocolResult {
    public Message responseHead;
}
