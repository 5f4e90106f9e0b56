package com.tencent.qqlive.modules.vb.loginservice;

import com.squareup.wire.Message;

/**
 * 网络请求
 */
public interface RequestSender {
    <R extends Message, T extends Message> int sendRequest(R req, ResponseCallback<R, T>  cb);

    /**
     * Takes the id returned by sendRequest, the same id passed to ResponseCallback.
     */
    void cancelRequest(int requestId);
}
