/*
 * Forwards every transport call to one static implementation set through setTransportImpl, so all
 * instances share the same transport.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBytesListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportTextListener;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportJsonRequest;

class VBNetworkTransport implements IVBNetworkTransport {

    /**
     * Must be set before any forwarding method runs, because each one dereferences it without a
     * null check.
     */
    public static IVBNetworkTransport sTransportImpl;

    public VBNetworkTransport() {
    }

    public static void setTransportImpl(IVBNetworkTransport transport) {
        sTransportImpl = transport;
    }

    @Override
    public void sendRequest(VBTransportBytesRequest request, IVBTransportBytesListener listener) {
        sTransportImpl.sendRequest(request, listener);
    }

    @Override
    public void sendRequest(VBTransportJsonRequest request, IVBTransportTextListener listener) {
        sTransportImpl.sendRequest(request, listener);
    }

    @Override
    public void cancel(int requestId) {
        sTransportImpl.cancel(requestId);
    }

    @Override
    public void reset() {
        sTransportImpl.reset();
    }

    /**
     * The id comes from the shared implementation, so all instances draw from one sequence.
     */
    @Override
    public int getAutoIncrementId() {
        return sTransportImpl.getAutoIncrementId();
    }
}
