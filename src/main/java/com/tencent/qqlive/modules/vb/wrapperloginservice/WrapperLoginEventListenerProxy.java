/*
 * Wraps a caller's IVBWrapperLoginEventListener as an IVBLoginEventListener. It logs each login
 * event and forwards it to the wrapped listener if that listener has not been garbage-collected.
 * The terminal events (cancel, failure and success) also ask the IWrapperLoginProxyListener to
 * remove the wrapped listener after forwarding, while start, QR-code, scan and overdue events only
 * forward. On success the proxy adds the main-account flag it was built with, which the underlying
 * callback does not carry.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginEventListener;

import java.lang.ref.WeakReference;

class WrapperLoginEventListenerProxy implements IVBLoginEventListener {
    private static final String TAG = "WrapperLoginEventListenerProxy";
    private final boolean mIsMainAccount;
    /**
     * The wrapped listener is held weakly, so the proxy does not keep it alive. Once it is
     * collected, events are only logged.
     */
    private final WeakReference<IVBWrapperLoginEventListener> mListenerReference;
    /**
     * Called only on terminal events, and only when the weak reference still resolves. If the
     * listener was already collected, removeListener is not called from here.
     */
    private final IWrapperLoginProxyListener mLoginProxyListener;

    public WrapperLoginEventListenerProxy(@Nullable IVBWrapperLoginEventListener listener,
                                          boolean isMainAccount,
                                          IWrapperLoginProxyListener loginProxyListener) {
        mListenerReference = new WeakReference<>(listener);
        mIsMainAccount = isMainAccount;
        mLoginProxyListener = loginProxyListener;
    }

    @Override
    public void onGetQRCode(long loginId, int accountType, Bitmap bitmap, long overDueTimestamp) {
        WrapperLoginLog.i(TAG, "onGetQRCode sessionId " + loginId + " type " + accountType);
        IVBWrapperLoginEventListener listener = mListenerReference.get();
        if (listener != null) {
            listener.onGetQRCode(loginId, accountType, bitmap, overDueTimestamp);
        }
    }

    @Override
    public void onLoginByLocalAccountOverdue(long loginId, int accountType, int errCode, String errMsg,
                                             Bundle exBundle) {
        WrapperLoginLog.i(TAG, "onLoginByLocalAccountOverdue sessionId " + loginId + " type " + accountType + " " +
                "errCode " + errCode + " errMsg " + errMsg + " exData " + exBundle);
        IVBWrapperLoginEventListener listener = mListenerReference.get();
        if (listener != null) {
            // An overdue local account is forwarded without calling removeListener, so the
            // listener stays registered for later events.
            listener.onLoginByLocalAccountOverdue(loginId, accountType, errCode, errMsg, exBundle);
        }
    }

    @Override
    public void onLoginCancel(long loginId, int accountType) {
        WrapperLoginLog.i(TAG, "onLoginCancel sessionId " + loginId);
        IVBWrapperLoginEventListener listener = mListenerReference.get();
        if (listener != null) {
            listener.onLoginCancel(loginId, accountType);
            mLoginProxyListener.removeListener(listener);
        }
    }

    @Override
    public void onLoginFailure(long loginId,
                               int accountType,
                               int errCode,
                               String errMsg,
                               Bundle exBundle) {
        WrapperLoginLog.i(TAG, "onLoginFailure sessionId " + loginId + " type " + accountType + " errCode "
                + errCode + " errMsg " + errMsg + " exData " + exBundle);
        IVBWrapperLoginEventListener listener = mListenerReference.get();
        if (listener != null) {
            listener.onLoginFailure(loginId, accountType, errCode, errMsg, exBundle);
            mLoginProxyListener.removeListener(listener);
        }
    }

    @Override
    public void onLoginStart(long loginId, int accountType) {
        WrapperLoginLog.i(TAG, "onLoginStart sessionId " + loginId + " type " + accountType);
        IVBWrapperLoginEventListener listener = mListenerReference.get();
        if (listener != null) {
            listener.onLoginStart(loginId, accountType);
        }
    }

    @Override
    public void onLoginSuccess(long loginId, int accountType, IVBLoginBaseAccountInfo accountInfo) {
        WrapperLoginLog.i(TAG, "onLoginSuccess sessionId " + loginId + " type " + accountType + " account " +
                accountInfo);
        IVBWrapperLoginEventListener listener = mListenerReference.get();
        if (listener != null) {
            // mIsMainAccount is fixed when the proxy is constructed and is passed through
            // unchanged to the wrapped listener.
            listener.onLoginSuccess(loginId, accountType, mIsMainAccount, accountInfo);
            mLoginProxyListener.removeListener(listener);
        }
    }


    @Override
    public void onQRCodeScanned(long loginId, int accountType) {
        WrapperLoginLog.i(TAG, "onQRCodeScanned sessionId " + loginId + " type " + accountType);
        IVBWrapperLoginEventListener listener = mListenerReference.get();
        if (listener != null) {
            listener.onQRCodeScanned(loginId, accountType);
        }
    }
}
