package com.tencent.qqlive.modules.vb.pb.export;

import network.VBPBHttpRequest;

/**
 * 请求拦截器，需要在请求前，对请求进行处理的，在这里实现。
 */
public interface IVBPBRequestInterceptor {
    /**
     * Runs on a request before it is sent and returns bytes.
     */
    byte[] intercept(VBPBHttpRequest request);
}
