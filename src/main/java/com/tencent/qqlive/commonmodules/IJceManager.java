/*
 * Contract for JCE traffic behind JceManagerProxy: it creates a request id, sends a command under
 * that id, and cancels a request by id.
 */
package com.tencent.qqlive.commonmodules;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.route.IProtocolListener;
import com.tencent.qqlive.route.ProtocolManager;

public interface IJceManager {
    int createRequestId();
    int sendRequest(int requestId, int cmdId, ProtocolManager.AutoFlag autoFlag,
                    JceStruct requestJce, IProtocolListener requestCallback);
    void cancelRequest(int requestId);
}
