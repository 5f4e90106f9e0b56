/*
 * Selects a request's transport: QUIC preferred, HTTP, or QUIC forced.
 */
package com.tencent.qqlive.modules.vb.pb.export;

public enum VBPBProtocolType {
    /**
     * QUIC优先
     */
    QUIC,
    /**
     * HTTP
     */
    HTTP,
    /**
     * 强制使用QUIC
     */
    FORCEQUIC
}
