/*
 * Forwards every TaskController call to one static delegate shared by all proxy instances.
 * setDelegate must run before any forwarded call, or the call throws NullPointerException.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.transportservice.api.TransportCallback;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportRequest;

import java.util.Map;

class TaskControllerProxy implements TaskController {

    /**
     * Static, so one setDelegate call retargets every proxy instance at once.
     */
    static TaskController delegate;

    static void setDelegate(TaskController controller) {
        TaskControllerProxy.delegate = controller;
    }

    @Override
    public void onTransportResult(TransportRequest request, TransportCallback callback, Map<String, Object> extra) {
        delegate.onTransportResult(request, callback, extra);
    }

    @Override
    public void cancelTask(int hashCode) {
        delegate.cancelTask(hashCode);
    }

    @Override
    public void release() {
        delegate.release();
    }
}
