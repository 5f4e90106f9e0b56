package com.tencent.qqlive.modules.vb.transportservice.export.listener;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportJsonResponse;

/**
 * Called once when a transport request with a json response finishes.
 */
public interface IVBTransportJsonListener extends IVBTransportBaseListener<VBTransportJsonResponse> {
    void onRequestFinish(VBTransportError error, VBTransportJsonResponse response);
}
