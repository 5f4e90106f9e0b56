/*
 * Fixed pair of an IP string and an address type; TaskFactory reads the type to pick the task
 * class, and NetworkTask reads both for host-state reporting.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class ServerAddress {

    private String ip;
    private VBNetworkAddressType addressType;

    ServerAddress(String ip, VBNetworkAddressType addressType) {
        this.ip = ip;
        this.addressType = addressType;
    }

    String getIp() {
        return ip;
    }

    VBNetworkAddressType getAddressType() {
        return addressType;
    }

}
