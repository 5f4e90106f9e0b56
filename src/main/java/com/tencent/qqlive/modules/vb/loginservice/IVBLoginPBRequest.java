package com.tencent.qqlive.modules.vb.loginservice;

import com.squareup.wire.Message;

/**
 * VB 登录使用的PB请求接口
 *
 */
public interface IVBLoginPBRequest {
    /**
     * 对PB请求的一层封装
     *
     * @param pbRequest         请求体
     * @param pbRequestListener 请求回调
     * @return 请求 Id 当取消时使用
     */
    <R extends Message, T extends Message> int send(R pbRequest, IVBLoginPBRequestListener<R, T> pbRequestListener);

    /**
     * 对取消请求的封装
     *
     * @param pbRequestId 通过 {@link #send} 获取到的 RequestId
     */
    void cancel(int pbRequestId);
}
