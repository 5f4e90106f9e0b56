package com.tencent.qqlive.modules.vb.transportservice.export.listener;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportProtoResponse;

/**
 * Called once when a transport request with a proto response finishes.
 */
public interface IVBTransportProtoListener extends IVBTransportBaseListener<VBTransportProtoResponse> {
    void onRequestFinish(VBTransportError error, VBTransportProtoResponse response);
}
