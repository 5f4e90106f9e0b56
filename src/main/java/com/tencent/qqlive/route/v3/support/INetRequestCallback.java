package com.tencent.qqlive.route.v3.support;

/**
 * Told when a network request of the route starts (with the context that cancels it) and when it
 * has finished.
 */
public interface INetRequestCallback {
    void onRequestBegin(Object ctx);

    void onRequestFinish(int moduleId, String url, int httpCode, String contentType, byte[] data, Exception exception);
}
