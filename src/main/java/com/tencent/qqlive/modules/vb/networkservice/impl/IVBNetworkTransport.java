/*
 * Sends requests for the network tasks, either as raw bytes or as a JSON object, and returns the
 * result through the listener type that matches the request. Tasks pass their request id to
 * cancel.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBytesListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportTextListener;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportJsonRequest;

/**
 * IVBNetworkTransport: the operations that its implementations in the project provide.
 */
public interface IVBNetworkTransport {
    void cancel(int autoIncrementId);

    int getAutoIncrementId();

    void reset();

    /**
     * The task turns the bytes response's data and report info into its finish call; a null
     * response gives null for both.
     */
    void sendRequest(VBTransportBytesRequest transportRequest, IVBTransportBytesListener transportListener);

    void sendRequest(VBTransportJsonRequest transportRequest, IVBTransportTextListener transportListener);
}
