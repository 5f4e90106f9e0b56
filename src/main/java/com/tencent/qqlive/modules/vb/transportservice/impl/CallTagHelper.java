/*
 * Reads the TransportRequest attached as a typed tag to an OkHttp call's request, and returns its
 * trace id or its request id.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import com.tencent.qqlive.modules.vb.transportservice.api.TransportRequest;

import okhttp3.Call;
import okhttp3.Request;

class CallTagHelper {
    static String getRequestTag(Call call) {
        if (call == null) {
            return "";
        }
        Request request = call.request();
        if (request == null) {
            return "";
        }
        // A null call, a null request or a missing tag gives an empty string or 0 instead of
        // throwing.
        TransportRequest tag = request.tag(TransportRequest.class);
        return tag != null ? tag.getTraceId() : "";
    }

    static int getRequestType(Call call) {
        if (call == null) {
            return 0;
        }
        Request request = call.request();
        if (request == null) {
            return 0;
        }
        TransportRequest tag = request.tag(TransportRequest.class);
        return tag != null ? tag.getRequestId() : 0;
    }
}
