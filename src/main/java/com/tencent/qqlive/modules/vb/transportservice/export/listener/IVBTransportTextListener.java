package com.tencent.qqlive.modules.vb.transportservice.export.listener;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportTextResponse;

/**
 * Called once when a transport request with a text response finishes.
 */
public interface IVBTransportTextListener extends IVBTransportBaseListener<VBTransportTextResponse> {
    void onRequestFinish(VBTransportError error, VBTransportTextResponse response);
}
