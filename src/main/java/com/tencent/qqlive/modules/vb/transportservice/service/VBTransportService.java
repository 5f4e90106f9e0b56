/*
 * Implements the transport service interface by handing each call to the process-wide
 * VBTransportManager. The constructor runs the one-time module init, keeps the manager, then
 * installs the context and logger. Every other method passes its arguments straight to that
 * manager and returns its result. Only sendRequest does more: it turns the generic request into a
 * bytes request and maps the listener's error and response back into the generic callback's types.
 */
package com.tencent.qqlive.modules.vb.transportservice.service;

import com.tencent.qqlive.modules.vb.transportservice.api.TransportCallback;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportRequest;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportResponse;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportResult;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportMethod;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBytesListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportProtoListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportTextListener;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportFormRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportJsonRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportProtoRequest;
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportManager;
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportQuicReachabilityProber;

import java.util.Map;

/**
 * Thin adapter that forwards every call to the shared VBTransportManager singleton.
 */
class VBTransportService implements IVBTransportService {
    /**
     * Set once in the constructor and used by every method; all instances hold the same manager
     * singleton.
     */
    private VBTransportManager mTransportManager;

    /**
     * The module is initialised first (once a process), like the network service does, so the
     * manager never starts unconfigured. The singleton is fetched before the initializer runs, and
     * each new instance runs the initializer again.
     */
    VBTransportService() {
        VBTransportServiceInitTask.ensureInit();
        mTransportManager = VBTransportManager.getInstance();
        TransportInitializer.initialize();
    }


    /**
     * Sent through the transport manager as a POST of the request body to its domain; the callback
     * gets the error code (0 on success) and the response bytes.
     */
    @Override
    public void sendRequest(TransportRequest request, TransportCallback callback, Map<String, Object> params) {
        VBTransportBytesRequest bytesRequest = new VBTransportBytesRequest();
        // With a null request no id, address or body is copied, but the bytes request is still
        // sent with only its method set.
        if (request != null) {
            bytesRequest.setRequestId(request.getRequestId());
            bytesRequest.setAddress(request.getDomain());
            bytesRequest.setData(request.getBody());
        }
        // The method is always POST, whatever the generic request holds.
        bytesRequest.setMethod(VBTransportMethod.POST);
        mTransportManager.sendRequestWithBytes(bytesRequest, (error, response) -> {
            // A null callback still lets the request run; its outcome is dropped.
            if (callback == null) {
                return;
            }
            // A null error means success and maps to code 0. Otherwise the error's own code is
            // used, so an error with code 1001 gives code 1001 and a success flag of false.
            int code = error != null ? error.getErrorCode() : 0;
            TransportResult result = new TransportResult(code, code == 0,
                    error != null ? error.getErrorDesc() : null, error != null ? error.getThrowable() : null);
            // The response carries the same code as the result, and null data when the listener
            // got no response object.
            callback.onComplete(result, new TransportResponse(code, response != null ? response.getData() : null));
        });
    }

    @Override
    public void cancel(int cookie) {
        // Java picks this overload for int arguments; a long id from a sendRequestWith method goes
        // to the long overload below.
        mTransportManager.cancel(cookie);
    }

    @Override
    public void reset() {
        mTransportManager.reset();
    }

    @Override
    public void cancel(long requestId) {
        mTransportManager.cancel(requestId);
    }

    @Override
    public long sendRequestWithBytes(VBTransportBytesRequest request, IVBTransportBytesListener listener) {
        // The returned id comes from the manager unchanged.
        return mTransportManager.sendRequestWithBytes(request, listener);
    }

    @Override
    public long sendRequestWithForm(VBTransportFormRequest request, IVBTransportTextListener listener) {
        return mTransportManager.sendRequestWithForm(request, listener);
    }

    @Override
    public long sendRequestWithJson(VBTransportJsonRequest request, IVBTransportTextListener listener) {
        return mTransportManager.sendRequestWithJson(request, listener);
    }

    @Override
    public long sendRequestWithProto(VBTransportProtoRequest request, IVBTransportProtoListener listener) {
        return mTransportManager.sendRequestWithProto(request, listener);
    }

    @Override
    public int getTransportAutoIncrementId() {
        return mTransportManager.getTransportAutoIncrementId();
    }

    @Override
    public boolean registerQUICReachabilityProber(String key, VBTransportQuicReachabilityProber prober) {
        // The boolean is the manager's own answer for registering the prober under this key.
        return mTransportManager.registerQUICReachabilityProber(key, prober);
    }


}
