package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * Protocol a transport request is sent over.
 */
public enum VBTransportProtocolType {
    HTTP,
    QUIC
}
