/*
 * Receives the stages of one login attempt: start, QR-code delivery and scan, then success,
 * failure, overdue local account or cancel. Each call carries a request id and the login type.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.graphics.Bitmap;
import android.os.Bundle;

public interface IVBLoginEventListener {
    void onLoginStart(long requestId, int loginType);

    void onLoginByLocalAccountOverdue(long requestId,int loginType,int errorCode, String errorMsg, Bundle exData);

    void onLoginFailure(long requestId, int loginType,int errorCode, String errorMsg, Bundle exData);

    void onLoginSuccess(long requestId, int loginType, IVBLoginBaseAccountInfo loginAccountInfo);

    void onLoginCancel(long requestId, int login);

    void onGetQRCode(long requestId, int loginType, Bitmap bitmap,long expiredTime);

    void onQRCodeScanned(long requestId, int mLoginType);
}
