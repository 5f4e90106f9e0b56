package com.tencent.qqlive.route;

import com.tencent.qqlive.ona.protocol.jce.ResponseHead;

/**
 * Extra result of a finished JCE request for IProtocolListenerV2: the response head.
 */
public class ProtocolResult {
    public ResponseHead responseHead;
}
