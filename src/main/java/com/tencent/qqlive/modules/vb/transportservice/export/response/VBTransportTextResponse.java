package com.tencent.qqlive.modules.vb.transportservice.export.response;

/**
 * Text response of a transport request.
 */
public class VBTransportTextResponse extends VBTransportBaseResponse<String> {
}
