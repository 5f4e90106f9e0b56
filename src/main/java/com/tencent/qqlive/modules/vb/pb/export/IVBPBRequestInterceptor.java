package com.tencent.qqlive.modules.vb.pb.export;

/**
 * 请求拦截器，需要在请求前，对请求进行处理的，在这里实现。
 */
public interface IVBPBRequestInterceptor {
    /**
     * Builds the encoded video request head for a tRPC request in place of the default one.
     */
    byte[] onTrpcBuildVideoHead(VBPBInterceptorInfo info);
}
