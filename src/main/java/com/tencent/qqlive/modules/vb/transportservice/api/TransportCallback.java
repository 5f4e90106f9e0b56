/*
 * Receives a transport call's result and its response together in one callback.
 */
package com.tencent.qqlive.modules.vb.transportservice.api;

public interface TransportCallback {
    void onComplete(TransportResult result, TransportResponse response);
}
