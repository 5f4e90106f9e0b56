package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.PbInterceptor;

import java.util.Map;

/**
 * encode receives the task's request id. A null return from decode is taken by PbRequestTask as
 * success with a null message.
 */
interface PbCodec<R extends Message, T extends Message> {

    /**
     * pb协议编码
     *
     * @param requestId   请求id
     * @param request     请求协议
     * @param extraParams 业务附加参数
     * @param interceptor 拦截器
     * @return 编码后的二进制数据
     */
    byte[] encode(int requestId, R request, Map<String, String> extraParams, PbInterceptor interceptor);

    /**
     * pb协议解码
     *
     * @param response     请求返回的二进制数据
     * @param interceptor 拦截器
     * @return 解码的pb协议
     */
    PbDecodeResult<T> decode(byte[] response, PbInterceptor interceptor);
}
