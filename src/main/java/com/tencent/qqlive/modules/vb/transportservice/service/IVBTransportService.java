package com.tencent.qqlive.modules.vb.transportservice.service;

import com.tencent.qqlive.modules.vb.transportservice.api.TransportCallback;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportRequest;

import java.util.Map;

/**
 * Network transport service interface
 */
public interface IVBTransportService {
    /**
     * Network request transport service is based on request-callback mode.
     *
     * @param request  The network request object
     * @param callback The callback of the request
     * @param params   Extended parameters
     */
    void sendRequest(TransportRequest request, TransportCallback callback, Map<String, Object> params);

    /**
     * Cancels the request identified by the given cookie.
     */
    void cancel(int cookie);

    /**
     * Resets the transport layer by releasing the manager's state.
     */
    void reset();

}
