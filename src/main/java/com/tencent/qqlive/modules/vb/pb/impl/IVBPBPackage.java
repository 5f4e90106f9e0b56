package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBPackageInterceptor;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBRequestInterceptor;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;

import java.util.Map;

/**
 * 打包和解包实现
 * @param <R> 请求模型
 * @param <T> 返回模型
 */
public interface IVBPBPackage<R extends Message, T extends Message> {

    /** 打包请求消息 */
    VBPBPackageMessageResult packageRequest(
            int biz, R request, String bizName, String bizPath, String requestID,
            Map<String, String> trpcFields, IVBPBPackageInterceptor packageInterceptor,
            IVBPBRequestInterceptor requestInterceptor);

    /** 解包返回消息 */
    VBPBUnPackageMessageResult<T> unpackageResponse(byte[] data, VBPBRequestConfig config, IVBPBPackageInterceptor packageInterceptor);

    /**
     * 是否使用T-RPC打包
     */
    boolean isTRpc();

}
