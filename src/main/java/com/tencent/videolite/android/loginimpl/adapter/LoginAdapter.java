package com.tencent.videolite.android.loginimpl.adapter;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.qqlive.modules.vb.wrapperloginservice.IVBWrapperLoginEventListener;
import com.tencent.videolite.android.log2.TraceLog;

/**
 * Forwards login service events to the LoginCallback returned by getListener(). Every event is
 * logged first; when no callback is returned the event stops after the log line.
 */
public class LoginAdapter extends BaseListenerAdapter<LoginCallback> implements IVBWrapperLoginEventListener {

    public LoginAdapter(BaseListenerAdapter.UnbindCallback holder, LoginCallback callback) {
        super(holder, callback, true);
    }

    @Override
    public void onLoginStart(long sessionId, int loginType) {
        TraceLog.trace("LoginImpl_Adapter", "",
                "onLoginStart, sessionId:" + sessionId + " type:" + loginType);
        LoginCallback callback = getListener();
        if (callback == null) {
            return;
        }
        callback.onStart();
    }

    @Override
    public void onGetQRCode(long sessionId, int loginType, Bitmap qrcode, long expires) {
        TraceLog.trace("LoginImpl_Adapter", "",
                "onGetQRCode, sessionId:" + sessionId + " type:" + loginType);
        LoginCallback callback = getListener();
        if (callback == null) {
            return;
        }
    }

    @Override
    public void onQRCodeScanned(long sessionId, int loginType) {
        TraceLog.trace("LoginImpl_Adapter", "",
                "onQRCodeScanned, sessionId:" + sessionId + " type:" + loginType);
        LoginCallback callback = getListener();
        if (callback == null) {
            return;
        }
    }

    @Override
    public void onLoginSuccess(
            long sessionId, int loginType, boolean bMainAccount, IVBLoginBaseAccountInfo vbAccountInfo) {
        TraceLog.trace("LoginImpl_Adapter", "",
                "onLoginSuccess, sessionId:"
                        + sessionId
                        + " type:"
                        + loginType
                        + " mainAccount:"
                        + bMainAccount
                        + " account:"
                        + vbAccountInfo);
        // A null callback returns before notifyUnbind, so the adapter is unbound only when a callback
        // was actually told the outcome.
        LoginCallback callback = getListener();
        if (callback == null) {
            return;
        }
        callback.onSuccess(
                AccountConverter.toLoginType(loginType),
                AccountConverter.toBaseAccount(vbAccountInfo));
        // Only the three terminal events (success, error, cancel) unbind the adapter, and always
        // after the callback has run; onStart leaves it in place.
        notifyUnbind();
    }

    @Override
    public void onLoginFailure(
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
        LoginCallback callback = getListener();
        if (callback == null) {
            return;
        }
        // The mapped error code depends on both the raw code and the login type, so the same
        // errCode can map differently per type.
        callback.onFailure(AccountConverter.toLoginErrorCode(errCode, loginType), errMsg);
        notifyUnbind();
    }

    @Override
    public void onLoginCancel(long sessionId, int loginType) {
        TraceLog.trace("LoginImpl_Adapter", "",
                "onLoginCancel, sessionId:" + sessionId + " type:" + loginType);
        LoginCallback callback = getListener();
        if (callback == null) {
            return;
        }
        callback.onCancel();
        notifyUnbind();
    }

    /**
     * A local account that turned out overdue ends the attempt as a failure.
     */
    @Override
    public void onLoginByLocalAccountOverdue(
            long sessionId, int loginType, int errCode, String errMsg, Bundle bundle) {
        onLoginFailure(sessionId, loginType, errCode, errMsg, bundle);
    }
}
