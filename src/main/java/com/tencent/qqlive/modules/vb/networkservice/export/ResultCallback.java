/*
 * Receives one request's error info and response; NetworkManager hands it to the tasks it creates.
 */
package com.tencent.qqlive.modules.vb.networkservice.export;

public interface ResultCallback {

    /**
     * 请求返回回调
     */
    void onResult(NetworkErrorInfo error, ResponseResult networkResponse);
}
