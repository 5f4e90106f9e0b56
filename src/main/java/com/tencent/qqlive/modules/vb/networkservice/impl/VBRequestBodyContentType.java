package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * Content type of a network request body.
 */
public enum VBRequestBodyContentType {
    BINARY,
    JSON
}
