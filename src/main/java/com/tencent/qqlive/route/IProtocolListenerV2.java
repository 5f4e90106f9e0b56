package com.tencent.qqlive.route;

import com.qq.taf.jce.JceStruct;

/**
 * A protocol listener that is also given the ProtocolResult (response head); ProtocolManager
 * calls this method instead of onProtocolRequestFinish for it.
 */
public interface IProtocolListenerV2 extends IProtocolListener {
    void onProtocolRequestFinishV2(int requestId, int errCode, JceStruct request, JceStruct response, ProtocolResult protocolResult);
}
