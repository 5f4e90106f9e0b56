package com.tencent.qqlive.modules.vb.loginservice;

import com.squareup.wire.Message;

/**
 * VB 登录的PB请求的回调接口
 *
 */
public interface IVBLoginPBRequestListener<R extends Message, T extends Message> {
    /**
     * 请求成功
     *
     * @param requestId       自定义请求Id
     * @param pbRequestParams 请求体
     * @param pbRspParams     响应体
     */
    void onSuccess(int requestId, R pbRequestParams, T pbRspParams);

    /**
     * 请求失败
     *
     * @param requestId       自定义请求Id
     * @param responseCode    网络返回码
     * @param pbRequestParams 请求体
     * @param pbRspParams     响应体
     * @param tttpRspError    错误体
     */
    void onFailure(int requestId, int responseCode, R pbRequestParams, T pbRspParams, Throwable tttpRspError);
}
