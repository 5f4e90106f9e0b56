/*
 * Relays a login attempt's events from the wrapper login service to an OnLoginListener, converting
 * error codes and account types with ConvertUtils. LoginAdapter builds it with itself as the
 * IAdapterListener and passes it to login(). Start, QR code and scan events are forwarded alone,
 * while cancel, failure and success also call fireUnbindEvent after the listener returns. Each
 * handler traces its arguments and returns early when getListener() yields nothing.
 */
package com.tencent.submarine.business.loginimpl.adapter;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.qqlive.modules.vb.wrapperloginservice.IVBWrapperLoginEventListener;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

public class NXLoginListenerAdapter extends BaseListenerAdapter<OnLoginListener> implements IVBWrapperLoginEventListener {

    public NXLoginListenerAdapter(IAdapterListener adapterListener, OnLoginListener onLoginListener) {
        super(adapterListener, onLoginListener, true);
    }

    @Override
    public void onGetQRCode(long sessionId, int loginType, Bitmap bitmap, long timeout) {
        // sessionId and loginType are only traced; the bitmap and timeout go to onGetCode
        // unchanged.
        SimpleTracer.trace("LoginImpl_Adapter", "", "onGetQRCode, sessionId:" + sessionId + " type:" + loginType);
        final OnLoginListener listener = getListener();
        if (listener == null) {
            return;
        }
        listener.onGetCode(bitmap, timeout);
    }

    @Override
    public void onLoginCancel(long sessionId, int loginType) {
        SimpleTracer.trace("LoginImpl_Adapter", "", "onLoginCancel, sessionId:" + sessionId + " type:" + loginType);
        final OnLoginListener listener = getListener();
        if (listener == null) {
            return;
        }
        listener.onCancel();
        // fireUnbindEvent runs only after the listener call, here and on the failure and success
        // paths.
        fireUnbindEvent();
    }

    @Override
    public void onLoginFailure(long sessionId, int loginType, int errCode, String msg, Bundle additionalData) {
        SimpleTracer.trace("LoginImpl_Adapter", "", "onLoginFailure, sessionId:" + sessionId
                + " type:" + loginType + " errCode:" + errCode + " errorMsg:" + msg + " exData:" + additionalData);
        final OnLoginListener listener = getListener();
        if (listener == null) {
            return;
        }
        // The error code is converted together with the login type, while msg passes through
        // unchanged; additionalData is only traced.
        listener.onFail(ConvertUtils.convertNXLoginErrorCode(errCode, loginType), msg);
        fireUnbindEvent();
    }

    @Override
    public void onLoginStart(long sessionId, int loginType) {
        SimpleTracer.trace("LoginImpl_Adapter", "", "onLoginStart, sessionId:" + sessionId + " type:" + loginType);
        final OnLoginListener listener = getListener();
        if (listener == null) {
            return;
        }
        listener.onStart();
    }

    @Override
    public void onLoginSuccess(long sessionId, int loginType, boolean bMainType, IVBLoginBaseAccountInfo accountInfo) {
        SimpleTracer.trace("LoginImpl_Adapter", "", "onLoginSuccess, sessionId:" + sessionId
                + " type:" + loginType + " mainAccount:" + bMainType + " account:" + accountInfo);
        final OnLoginListener listener = getListener();
        if (listener == null) {
            return;
        }
        // bMainType is not forwarded; the login type and the account info are both converted
        // before onSuc.
        listener.onSuc(ConvertUtils.convertNXAccountType(loginType), ConvertUtils.convertNXUserAccount(accountInfo));
        fireUnbindEvent();
    }

    @Override
    public void onQRCodeScanned(long sessionId, int loginType) {
        SimpleTracer.trace("LoginImpl_Adapter", "", "onQRCodeScanned, sessionId:" + sessionId + " type:" + loginType);
        final OnLoginListener listener = getListener();
        if (listener == null) {
            return;
        }
        listener.onCodeScanned();
    }

    @Override
    public void onLoginByLocalAccountOverdue(long reserved1, int reserved2, int reserved3, String reserved4, Bundle loginBundle) {
        // Nothing is forwarded, because OnLoginListener has no matching callback.
    }
}
