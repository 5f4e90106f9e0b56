/*
 * Receives a send result together with its error type, message and cause.
 */
package com.tencent.odk.client.service.dispatch;

public interface ErrorCallback {

    void onError(int sendResult, int errorType, String message, Throwable throwable);
}
