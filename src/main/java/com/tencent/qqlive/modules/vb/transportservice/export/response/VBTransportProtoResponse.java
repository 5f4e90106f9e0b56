package com.tencent.qqlive.modules.vb.transportservice.export.response;

/**
 * Proto response of a transport request.
 */
public class VBTransportProtoResponse extends VBTransportBaseResponse<byte[]> {
}
