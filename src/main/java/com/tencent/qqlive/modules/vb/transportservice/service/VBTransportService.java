package com.tencent.qqlive.modules.vb.transportservice.service;

import com.tencent.qqlive.modules.vb.transportservice.api.TransportCallback;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportRequest;
import com.tencent.qqlive.modules.vb.transportservice.impl.TransportManager;

import java.util.Map;

/**
 * Thin adapter that forwards every call to the shared TransportManager singleton.
 */
class VBTransportService implements IVBTransportService {
    private TransportManager mTransportManager;

    /**
     * The singleton is fetched before the initializer runs, and each new instance runs the
     * initializer again.
     */
    VBTransportService() {
        mTransportManager = TransportManager.getInstance();
        TransportInitializer.initialize();
    }


    @Override
    public void sendRequest(TransportRequest request, TransportCallback callback, Map<String, Object> params) {
        mTransportManager.sendRequest4(request, callback, params);
    }

    @Override
    public void cancel(int cookie) {
        mTransportManager.cancelRequest(cookie);
    }

    @Override
    public void reset() {
        mTransportManager.release();
    }


}
