/*
 * Callback that gets a finished HTTP request's id, error code, description and body bytes.
 */
package com.tencent.submarine.basic.network.http;

public interface IHttpRequestTaskListener {

    /**
     * 请求结束回调
     */
    void onFinish(long requestId, int errorCode, String errorDesc, byte[] data);
}
