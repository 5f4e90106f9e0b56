/*
 * Reports a request's result by ID and login type; only the failure callback carries an error code
 * and message.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

public interface RequestResultCallback {
    void onRequestSucceeded(long requestId, int loginType, boolean isLoggedAccount);
    void onRequestFailed(long requestId, int loginType, boolean isLoggedAccount, int errorCode, String message);

    void onRequestCompleted(long requestId, int loginType, boolean isLoggedAccount);
}
