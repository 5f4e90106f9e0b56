package com.tencent.qqlive.modules.vb.networkservice.export;

/**
 * Protocol a network request is sent over.
 */
public enum VBNetworkProtocolType {
    HTTP,
    QUIC
}
