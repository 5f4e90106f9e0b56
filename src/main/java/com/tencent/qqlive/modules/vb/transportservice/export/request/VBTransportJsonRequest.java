package com.tencent.qqlive.modules.vb.transportservice.export.request;

/**
 * Transport request whose body is sent as Json.
 */
public class VBTransportJsonRequest extends VBTransportBaseRequest<org.json.JSONObject> {
}
