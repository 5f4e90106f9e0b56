/*
 * Bundles the request id, func name, request UUID, Wire request and response classes and a map of
 * extra strings for interceptors to read. All fields are public and mutable, and the constructor
 * stores the map reference without copying it.
 */
package com.tencent.qqlive.modules.vb.pb.export;

import com.squareup.wire.Message;

import java.util.Map;

public class VBPBInterceptorInfo {
    public int mRequestId;
    public String mFunc;
    public String mRequestUUID;
    public Map<String, String> extraMap;
    public Class<? extends Message> mRequestClass;
    public Class<? extends Message> mResponseClass;

    public VBPBInterceptorInfo(int requestId, String func, String requestUUID, Class<? extends Message> requestClass, Class<? extends Message> responseClass, Map<String,String> extraMap) {
        this.mRequestId = requestId;
        this.mFunc = func;
        this.mRequestUUID = requestUUID;
        this.mRequestClass = requestClass;
        this.mResponseClass = responseClass;
        this.extraMap = extraMap;
    }
}
