/*
 * Static pass-through to the one PbRequestHandler that PbServiceInitializer.initialize registers;
 * each method forwards a single call to it, and request-head code reads its guid and channel code
 * through here. Every method except setNetworkService uses the handler directly, so calling one
 * before the handler is set throws NullPointerException.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.networkservice.export.NacConfig;
import com.tencent.qqlive.modules.vb.networkservice.export.NetworkStateListener;

import java.util.Map;

class NetworkFacade {

    /**
     * Package-visible and unsynchronized; written at initialization and read by each later call.
     */
    static PbRequestHandler networkService;

    static void setNetworkService(PbRequestHandler networkService) {
        NetworkFacade.networkService = networkService;
    }

    static void addListener(NetworkStateListener listener) {
        networkService.setReport(listener);
    }

    static void start() {
        networkService.cancelAll();
    }

    static void registerHosts(Map<String, NacConfig> hosts) {
        networkService.updateNacList(hosts);
    }

    static String getUserAgent() {
        return networkService.getDomain();
    }

    static String getGuid() {
        return networkService.getClientIp();
    }

    static int getChannelCode() {
        return networkService.getTimeout();
    }

    static void setSwitch(String switchName, boolean enableFeature) {
        networkService.setOption(switchName, enableFeature);
    }

    static void setHost(String domain) {
        networkService.setDomain(domain);
    }
}
