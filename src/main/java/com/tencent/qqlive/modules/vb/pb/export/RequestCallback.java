package com.tencent.qqlive.modules.vb.pb.export;

import com.squareup.wire.Message;

/**
 * R is the request message type and T the response type. reqId is -1 when PbRequestManager rejects
 * a null request before sending.
 */
public interface RequestCallback<R extends Message, T extends Message> {
    /**
     * 请求正确回包
     * @param reqId 请求ID
     * @param request 请求内容
     * @param response 回包内容
     */
    void onResponse(int reqId, R request, T response);

    /**
     * 请求错误回调
     * @param reqId 请求ID
     * @param errCode 错误码
     * @param request 请求内容
     * @param response 回包内容，可能为空
     * @param error 错误详细信息，可能为空
     */
    void onError(int reqId, int errCode, R request, T response, Throwable error);
}
