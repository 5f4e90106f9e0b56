/*
 * Turns the login service's logout callbacks into wrapper callbacks that add whether the type is
 * the main login type. That value is read from the shared pattern when each callback runs. The
 * caller's listener is held weakly, so events after it is collected are logged and dropped. After
 * a failure or success, it asks the owning proxy to drop its map entry.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import com.tencent.qqlive.modules.vb.loginservice.IVBLogoutEventListener;

import java.lang.ref.WeakReference;

class WrapperLogoutEventListenerProxy implements IVBLogoutEventListener {

    private final static String TAG = "WrapperLogoutEventListenerProxy";
    /**
     * Weak, so this proxy alone does not keep the caller's listener alive; WrapperLoginProxy's
     * weak-keyed map keeps this proxy alive instead.
     */
    private final WeakReference<IVBWrapperLogoutEventListener> mListenerReference;
    private final WrapperAccountPattern mAccountPattern;
    private final IWrapperLoginProxyListener mLoginProxyListener;

    public WrapperLogoutEventListenerProxy(IVBWrapperLogoutEventListener listener, WrapperAccountPattern accountPattern, IWrapperLoginProxyListener loginProxyListener) {
        mListenerReference = new WeakReference<>(listener);
        mAccountPattern = accountPattern;
        mLoginProxyListener = loginProxyListener;
    }

    @Override
    public void onLogoutFailure(long requestId, int type, int errCode, String errMsg) {
        WrapperLoginLog.i(TAG, "onLogoutFailure sessionId " + requestId  + " type " + type);
        IVBWrapperLogoutEventListener listener = mListenerReference.get();
        if (listener != null) {
            listener.onLogoutFailure(requestId, type, mAccountPattern.isMainLoginType(type), errCode, errMsg);
            // Removal comes only after the caller has been notified, and only on the two final
            // outcomes.
            mLoginProxyListener.removeListener(listener);
        }
    }

    @Override
    public void onLogoutStart(long requestId, int type) {
        WrapperLoginLog.i(TAG, "onLogoutStart sessionId " + requestId  + " type " + type);
        IVBWrapperLogoutEventListener listener = mListenerReference.get();
        if (listener != null) {
            // A start event leaves the map entry in place because a success or failure callback is
            // still to come.
            listener.onLogoutStart(requestId, type, mAccountPattern.isMainLoginType(type));
        }
    }

    @Override
    public void onLogoutSuccess(long requestId, int type) {
        WrapperLoginLog.i(TAG, "onLogoutSuccess sessionId " + requestId  + " type " + type);
        IVBWrapperLogoutEventListener listener = mListenerReference.get();
        if (listener != null) {
            listener.onLogoutSuccess(requestId, type, mAccountPattern.isMainLoginType(type));
            mLoginProxyListener.removeListener(listener);
        }
    }
}
