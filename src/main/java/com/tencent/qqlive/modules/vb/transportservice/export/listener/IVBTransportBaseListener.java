package com.tencent.qqlive.modules.vb.transportservice.export.listener;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportBaseResponse;

/**
 * Common type of the transport listeners; each typed subinterface fixes the response type.
 */
public interface IVBTransportBaseListener<R extends VBTransportBaseResponse<?>> {
    void onRequestFinish(VBTransportError error, R response);
}
