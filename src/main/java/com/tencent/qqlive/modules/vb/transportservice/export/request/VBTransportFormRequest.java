package com.tencent.qqlive.modules.vb.transportservice.export.request;

/**
 * Transport request whose body is sent as Form.
 */
public class VBTransportFormRequest extends VBTransportBaseRequest<java.util.Map<String, String>> {
}
