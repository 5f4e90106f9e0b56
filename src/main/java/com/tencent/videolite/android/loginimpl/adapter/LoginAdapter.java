package com.tencent.videolite.android.loginimpl.adapter;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.qqlive.modules.vb.loginservice.IVBAccountInfo;
import com.tencent.qqlive.modules.vb.wrapperloginservice.LoginEventCallback;
import com.tencent.videolite.android.log2.TraceLog;

/**
 * Forwards login service events to the LoginCallback returned by getCallback(). Every event is
 * logged first; when no callback is returned the event stops after the log line.
 */
public class LoginAdapter extends AccountCache<LoginCallback> implements LoginEventCallback {

    public LoginAdapter(AccountCache.AccountHolder holder, LoginCallback callback) {
        super(holder, callback, true);
    }

    @Override
    public void onLoginStarted(long sessionId, int loginType) {
        TraceLog.trace("LoginImpl_Adapter", "",
                "onLoginStart, sessionId:" + sessionId + " type:" + loginType);
        LoginCallback callback = getCallback();
        if (callback == null) {
            return;
        }
        callback.onStart();
    }

    @Override
    public void onQrCodeReceived(long sessionId, int loginType, Bitmap qrcode, long expires) {
        TraceLog.trace("LoginImpl_Adapter", "",
                "onGetQRCode, sessionId:" + sessionId + " type:" + loginType);
        LoginCallback callback = getCallback();
        if (callback == null) {
            return;
        }
    }

    @Override
    public void onQrCodeScanned(long sessionId, int loginType) {
        TraceLog.trace("LoginImpl_Adapter", "",
                "onQRCodeScanned, sessionId:" + sessionId + " type:" + loginType);
        LoginCallback callback = getCallback();
        if (callback == null) {
            return;
        }
    }

    @Override
    public void onLoginSuccess(
            long sessionId, int loginType, boolean bMainAccount, IVBAccountInfo vbAccountInfo) {
        TraceLog.trace("LoginImpl_Adapter", "",
                "onLoginSuccess, sessionId:"
                        + sessionId
                        + " type:"
                        + loginType
                        + " mainAccount:"
                        + bMainAccount
                        + " account:"
                        + vbAccountInfo);
        // A null callback returns before clearCache, so the cache is cleared only when a callback
        // was actually told the outcome.
        LoginCallback callback = getCallback();
        if (callback == null) {
            return;
        }
        callback.onSuccess(
                LoginResultConverter.toLoginType(loginType),
                LoginResultConverter.toAccount(vbAccountInfo));
        // Only the three terminal events (success, error, cancel) clear the cache, and always
        // after the callback has run; onStart leaves it in place.
        clearCache();
    }

    @Override
    public void onLoginError(
            long sessionId, int loginType, int errCode, String errMsg, Bundle bundle) {
        TraceLog.trace("LoginImpl_Adapter", "",
                "onLoginFailure, sessionId:"
                        + sessionId
                        + " type:"
                        + loginType
                        + " errCode:"
                        + errCode
                        + " errorMsg:"
                        + errMsg
                        + " exData:"
                        + bundle);
        LoginCallback callback = getCallback();
        if (callback == null) {
            return;
        }
        // The mapped error code depends on both the raw code and the login type, so the same
        // errCode can map differently per type.
        callback.onFailure(LoginResultConverter.toErrorCode(errCode, loginType), errMsg);
        clearCache();
    }

    @Override
    public void onLoginCancelled(long sessionId, int loginType) {
        TraceLog.trace("LoginImpl_Adapter", "",
                "onLoginCancel, sessionId:" + sessionId + " type:" + loginType);
        LoginCallback callback = getCallback();
        if (callback == null) {
            return;
        }
        callback.onCancel();
        clearCache();
    }
}
