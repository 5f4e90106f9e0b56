package com.tencent.qqlive.modules.vb.transportservice.export.request;

/**
 * Transport request whose body is sent as Proto.
 */
public class VBTransportProtoRequest extends VBTransportBaseRequest<byte[]> {
}
