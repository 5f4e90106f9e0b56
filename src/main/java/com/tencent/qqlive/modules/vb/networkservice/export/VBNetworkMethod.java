package com.tencent.qqlive.modules.vb.networkservice.export;

/**
 * HTTP method of a network request.
 */
public enum VBNetworkMethod {
    GET,
    POST
}
