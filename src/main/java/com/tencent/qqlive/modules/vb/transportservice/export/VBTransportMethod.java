package com.tencent.qqlive.modules.vb.transportservice.export;

/**
 * HTTP method of a transport request.
 */
public enum VBTransportMethod {
    GET,
    POST
}
