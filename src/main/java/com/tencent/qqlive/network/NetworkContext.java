/*
 * Holds one sub-request's tracer, address and OkHttp Call, so that the object given to the request
 * callback can later cancel that Call.
 */
package com.tencent.qqlive.network;

import com.tencent.qqlive.network.trace.RequestTracer;
import com.tencent.qqlive.route.TaskAddress;

import okhttp3.Call;

/**
 * 用于关联一个子请求的tracer、地址和Call
 */

public class NetworkContext {
    private RequestTracer mTracer;
    private TaskAddress mAddress;
    /**
     * Null until sendRequest creates the Call; cancelRequest does nothing while it is null.
     */
    private Call mCall;

    public TaskAddress getAddress() {
        return mAddress;
    }

    public Call getCall() {
        return mCall;
    }

    public RequestTracer getTracer() {
        return mTracer;
    }

    public void setAddress(TaskAddress address) {
        mAddress = address;
    }

    public void setCall(Call call) {
        mCall = call;
    }

    public void setTracer(RequestTracer tracer) {
        mTracer = tracer;
    }
}
