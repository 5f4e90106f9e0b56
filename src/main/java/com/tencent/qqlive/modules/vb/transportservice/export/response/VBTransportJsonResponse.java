package com.tencent.qqlive.modules.vb.transportservice.export.response;

/**
 * Json response of a transport request.
 */
public class VBTransportJsonResponse extends VBTransportBaseResponse<org.json.JSONObject> {
}
