/*
 * Receives the stages of one login attempt, keyed by invoke ID: start, QR code delivery with its
 * expiry, success, error, cancellation and timeout. Start, error, QR code and success report the
 * account type, while cancellation and timeout report the login type.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.qqlive.modules.vb.loginservice.IVBAccountInfo;

public interface LoginEventCallback {

    void onLoginStarted(long invokeId, int accountType);

    void onLoginError(long invokeId, int accountType, int errorCode, String errorMsg, Bundle extraData);

    /**
     * @param expirationTimestamp 过期时间
     */
    void onQrCodeReceived(long invokeId, int accountType, Bitmap bitmap, long expirationTimestamp);

    void onLoginSuccess(long invokeId, int accountType, boolean isExchange, IVBAccountInfo waAccount);

    void onLoginCancelled(long invokeId, int loginType);

    void onLoginTimeout(long invokeId, int loginType);

}
