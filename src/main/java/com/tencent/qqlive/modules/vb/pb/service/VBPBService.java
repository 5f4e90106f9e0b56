/*
 * Implements IVBPBService by forwarding each send, lookup, interceptor and cancellation call to
 * one VBPBSender, while init goes to VBPBInitTask instead. The constructor calls
 * VBPBServiceInitTask.ensureInit() before it fetches the sender, so that setup is done before any
 * forwarded call can run. The two-argument send overloads pass null params on to the matching
 * three-argument overloads, which then reach the sender. All other methods pass their arguments
 * straight through and return the sender's result unchanged. The request id that send returns is
 * the value cancel and isRunning expect.
 */
package com.tencent.qqlive.modules.vb.pb.service;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBBytesListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBExtendListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBPackageInterceptor;
import com.tencent.qqlive.modules.vb.pb.export.VBPBBytesRequest;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBInitTask;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBSender;
import com.tencent.raft.raftannotation.RServiceImpl;

import java.util.Map;

@RServiceImpl(bindInterface = IVBPBService.class)
public class VBPBService implements IVBPBService {

    /**
     * Assigned once in the constructor and never reassigned, so every method of this object uses
     * the same sender.
     */
    private VBPBSender mVBPBSender;

    public VBPBService() {
        // Must come before getInstance so that whatever ensureInit sets up is in place before the
        // sender is obtained.
        VBPBServiceInitTask.ensureInit();

        // Every VBPBService built this way holds whatever instance getInstance returns.
        mVBPBSender = VBPBSender.getInstance();
    }

    @Override
    public void init(Map<Class<? extends Message>, ProtoAdapter<? extends Message>> adapters) {
        // Adapter registration bypasses the sender and hands the map as given to VBPBInitTask.
        VBPBInitTask.init(adapters);
    }

    @Override
    public <R extends Message, T extends Message> int send(
            R request, String service, String func, VBPBRequestConfig requestConfig, IVBPBListener<R, T> listener) {
        return mVBPBSender.send(request, service, func, requestConfig, listener);
    }

    @Override
    public <R extends Message, T extends Message> int send(
            R request, String service, String func, VBPBRequestConfig requestConfig, IVBPBExtendListener<R, T> listener) {
        return mVBPBSender.send(request, service, func, requestConfig, listener);
    }

    @Override
    public <R extends Message, T extends Message> int send(R request, String service, String func, IVBPBListener<R, T> listener, Map<String, Object> params) {
        return mVBPBSender.send(request, service, func, listener, params);
    }

    @Override
    public <R extends Message, T extends Message> int send(R request, String service, String func, IVBPBExtendListener<R, T> listener, Map<String, Object> params) {
        return mVBPBSender.send(request, service, func, listener, params);
    }

    @Override
    public <R extends Message, T extends Message> int send(
            R request, IVBPBListener<R, T> listener) {
        // The listener type picks the overload at compile time, so this goes to the IVBPBListener
        // overload with null params.
        return send(request, listener, null);
    }

    @Override
    public <R extends Message, T extends Message> int send(R request, IVBPBExtendListener<R, T> listener) {
        // Same as above, but resolves to the IVBPBExtendListener overload with null params.
        return send(request, listener, null);
    }

    @Override
    public <R extends Message, T extends Message> int send(R request, IVBPBListener<R, T> listener, Map<String, Object> params) {
        return mVBPBSender.send(request, listener, params);
    }

    @Override
    public <R extends Message, T extends Message> int send(R request, IVBPBExtendListener<R, T> listener, Map<String, Object> params) {
        return mVBPBSender.send(request, listener, params);
    }

    @Override
    public <R extends Message, T extends Message> int send(
            R request, VBPBRequestConfig requestConfig, IVBPBListener<R, T> listener) {
        return mVBPBSender.send(request, requestConfig, listener);
    }

    @Override
    public <R extends Message, T extends Message> int send(
            R request, VBPBRequestConfig requestConfig, IVBPBExtendListener<R, T> listener) {
        return mVBPBSender.send(request, requestConfig, listener);
    }

    @Override
    public int send(VBPBBytesRequest bytesRequest, IVBPBBytesListener listener) {
        // Byte requests take their own sender path, which has no service or func arguments.
        return mVBPBSender.send(bytesRequest, listener);
    }

    @Override
    public <R extends Message> String getRequestFunc(R request, String service) {
        return mVBPBSender.getRequestFunc(request, service);
    }

    @Override
    public boolean registInterceptor(IVBPBPackageInterceptor requestInterceptor) {
        // The sender's boolean is returned as is, and its meaning is decided by the sender.
        return mVBPBSender.registInterceptor(requestInterceptor);
    }

    @Override
    public boolean unregistInterceptor(IVBPBPackageInterceptor requestInterceptor) {
        return mVBPBSender.unregistInterceptor(requestInterceptor);
    }

    @Override
    public void cancel(int requestId) {
        // No result is returned, so the caller cannot tell whether the id matched a request.
        mVBPBSender.cancel(requestId);
    }

    @Override
    public boolean isRunning(int requestId) {
        // Takes the id returned by any send overload and reports whatever the sender answers for
        // it.
        return mVBPBSender.isRunning(requestId);
    }
}
