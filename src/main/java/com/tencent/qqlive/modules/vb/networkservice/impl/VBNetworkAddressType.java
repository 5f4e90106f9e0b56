package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * Kind of address a request is sent to: the domain, or an IPv4 or IPv6 address.
 */
public enum VBNetworkAddressType {
    DOMAIN,
    V4,
    V6
}
