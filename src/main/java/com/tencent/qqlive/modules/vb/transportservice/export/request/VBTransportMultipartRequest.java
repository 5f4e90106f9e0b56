package com.tencent.qqlive.modules.vb.transportservice.export.request;

/**
 * Transport request whose body is sent as Multipart.
 */
public class VBTransportMultipartRequest extends VBTransportBaseRequest<okhttp3.RequestBody> {
}
