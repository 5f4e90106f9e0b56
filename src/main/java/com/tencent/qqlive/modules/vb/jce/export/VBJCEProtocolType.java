package com.tencent.qqlive.modules.vb.jce.export;

/**
 * Protocol a JCE request prefers.
 */
public enum VBJCEProtocolType {
    /**
     * QUIC优先
     */
    QUIC,
    /**
     * HTTP
     */
    HTTP
}
