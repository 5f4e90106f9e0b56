/*
 * Describes the network layer the PB module relies on. It sends a request with extra params and
 * reports the outcome to a listener, and it cancels requests by id. It also supplies domains, the
 * client IP and the operator type, and it takes network-state and foreground listeners.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import java.util.List;
import java.util.Map;

/**
 * IVBPBNetwork: the operations that its implementations in the project provide.
 */
public interface IVBPBNetwork {
    void cancel(int requestId);

    int getAutoIncrementId();

    String getClientV4Ip();

    String getDomain();

    List<String> getDomainList();

    int getOperatorType();

    void registerFrontBackgroundListener(IVBPBNetworkFrontBackgroundListener iVBPBNetworkFrontBackgroundListener);

    void registerNetworkStateListener(IVBPBNetworkStateListener iVBPBNetworkStateListener);

    void sendRequest(VBPBNetworkRequest vbpbNetworkRequest, IVBPBNetworkListener iVBPBNetworkListener, Map<String, String> map);

    void setNacList(Map<String, VBPBNetworkNacListInfo> map);

    void startMonitor();
}
