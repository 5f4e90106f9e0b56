package com.tencent.qqlive.modules.vb.loginservice;

import com.squareup.wire.Message;

/**
 * Receives the outcome of RequestSender.sendRequest, with the original request passed back.
 */
public interface ResponseCallback<R extends Message, T extends Message> {
    void onResponseSuccess(int requestId, R req,  T rsp);

    void onResponseError(final int requestId, final int rspcode, R req,  T errorRsp,  Throwable throwable);
}
