/*
 * Package-private static facade that forwards each call to the IVBPBNetwork set by setNetworkImpl.
 * Every method dereferences sNetworkImpl, so all of them need VBPBInitTask.init(config) to have
 * run first.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import java.util.List;
import java.util.Map;

class VBPBNetwork {

    /**
     * Public and non-final, so code in the package can also replace it directly.
     */
    public static IVBPBNetwork sNetworkImpl;

    public static void setNetworkImpl(IVBPBNetwork networkImpl) {
        VBPBNetwork.sNetworkImpl = networkImpl;
    }

    public static int getAutoIncrementId() {
        return sNetworkImpl.getAutoIncrementId();
    }

    public static void startMonitor() {
        sNetworkImpl.startMonitor();
    }

    /**
     * Headers are passed as given; the implementation decides how they are attached.
     */
    public static void sendRequest(VBPBNetworkRequest request, IVBPBNetworkListener responseListener, Map<String, String> headers) {
        sNetworkImpl.sendRequest(request, responseListener, headers);
    }

    public static String getDomain() {
        return sNetworkImpl.getDomain();
    }

    public static List<String> getDomainList() {
        return sNetworkImpl.getDomainList();
    }

    public static void cancel(int requestId) {
        sNetworkImpl.cancel(requestId);
    }

    public static void registerFrontBackgroundListener(IVBPBNetworkFrontBackgroundListener FrontBackgroundListener) {
        sNetworkImpl.registerFrontBackgroundListener(FrontBackgroundListener);
    }

    /**
     * VBPBInitTask uses this to register its listener for NAC list and header updates.
     */
    public static void registerNetworkStateListener(IVBPBNetworkStateListener IVBPBNetworkStateListener) {
        sNetworkImpl.registerNetworkStateListener(IVBPBNetworkStateListener);
    }

    /**
     * Only forwards the map to the network implementation.
     */
    public static void setNacList(Map<String, VBPBNetworkNacListInfo> nacList) {
        sNetworkImpl.setNacList(nacList);
    }

    /**
     * Unlike the other getters, a null from the implementation becomes an empty string.
     */
    public static String getClientV4Ip() {
        String clientV4Ip = sNetworkImpl.getClientV4Ip();
        return clientV4Ip == null ? "" : clientV4Ip;
    }

    public static int getOperatorType() {
        return sNetworkImpl.getOperatorType();
    }
}
