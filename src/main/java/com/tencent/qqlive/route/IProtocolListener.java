package com.tencent.qqlive.route;

import com.qq.taf.jce.JceStruct;

/**
 * Told when a JCE protocol request has finished, with its id, error code (0 on success), the
 * request sent and the response received.
 */
public interface IProtocolListener {
    void onProtocolRequestFinish(int requestId, int errCode, JceStruct request, JceStruct response);
}
