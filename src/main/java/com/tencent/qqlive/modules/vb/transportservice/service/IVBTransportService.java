package com.tencent.qqlive.modules.vb.transportservice.service;

import com.tencent.qqlive.modules.vb.transportservice.api.TransportCallback;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBytesListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportProtoListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportTextListener;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportFormRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportJsonRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportProtoRequest;
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportQuicReachabilityProber;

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
     * Cancels the request with the id returned by one of the sendRequestWith methods.
     */
    void cancel(long requestId);

    long sendRequestWithBytes(VBTransportBytesRequest request, IVBTransportBytesListener listener);

    long sendRequestWithForm(VBTransportFormRequest request, IVBTransportTextListener listener);

    long sendRequestWithJson(VBTransportJsonRequest request, IVBTransportTextListener listener);

    long sendRequestWithProto(VBTransportProtoRequest request, IVBTransportProtoListener listener);

    int getTransportAutoIncrementId();

    boolean registerQUICReachabilityProber(String key, VBTransportQuicReachabilityProber prober);

    /**
     * Resets the transport layer by releasing the manager's state.
     */
    void reset();

}
