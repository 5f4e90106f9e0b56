package com.tencent.qqlive.modules.vb.transportservice.export.listener;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportBytesResponse;

/**
 * Called once when a transport request with a bytes response finishes.
 */
public interface IVBTransportBytesListener extends IVBTransportBaseListener<VBTransportBytesResponse> {
    void onRequestFinish(VBTransportError error, VBTransportBytesResponse response);
}
