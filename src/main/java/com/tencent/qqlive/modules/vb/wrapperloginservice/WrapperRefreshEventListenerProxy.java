/*
 * Turns the login service's refresh callbacks into wrapper callbacks that add whether the type is
 * the main login type. That value is read from the shared pattern when each callback runs. The
 * caller's listener is held weakly, so if it has been collected, the callback is only logged.
 * After a failure or success, it calls removeListener on the owning proxy, which drops the
 * caller's entry from its map.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.qqlive.modules.vb.loginservice.IVBRefreshEventListener;

import java.lang.ref.WeakReference;

class WrapperRefreshEventListenerProxy implements IVBRefreshEventListener {

    private final static String TAG = "WrapperRefreshEventListenerProxy";
    /**
     * Weak, so this proxy alone does not keep the caller's listener alive.
     */
    private final WeakReference<IVBWrapperRefreshEventListener> mListenerReference;
    private final WrapperAccountPattern mAccountPattern;
    private final IWrapperLoginProxyListener mLoginProxyListener;

    public WrapperRefreshEventListenerProxy(IVBWrapperRefreshEventListener listener, WrapperAccountPattern accountPattern, IWrapperLoginProxyListener loginProxyListener) {
        mListenerReference = new WeakReference<>(listener);
        mAccountPattern = accountPattern;
        mLoginProxyListener = loginProxyListener;
    }

    @Override
    public void onRefreshFailure(long requestId, int type, int errCode, String errMsg) {
        WrapperLoginLog.i(TAG, "onRefreshFailure sessionId " + requestId  + " type " + type + " errCode " + errCode + " errMsg " + errMsg);
        IVBWrapperRefreshEventListener listener = mListenerReference.get();
        if (listener != null) {
            // Passes errCode and errMsg through unchanged.
            listener.onRefreshFailure(requestId, type, mAccountPattern.isMainLoginType(type), errCode, errMsg);
            // Called only after the caller has been notified, so the entry stays in place while
            // the callback runs.
            mLoginProxyListener.removeListener(listener);
        }
    }

    @Override
    public void onRefreshStart(long requestId, int type) {
        WrapperLoginLog.i(TAG, "onRefreshStart sessionId " + requestId  + " type " + type);
        IVBWrapperRefreshEventListener listener = mListenerReference.get();
        if (listener != null) {
            // Start is not a final event, so the caller's entry stays registered for the success
            // or failure that follows.
            listener.onRefreshStart(requestId, type, mAccountPattern.isMainLoginType(type));
        }
    }

    @Override
    public void onRefreshSuccess(long requestId, int type, IVBLoginBaseAccountInfo accountInfo) {
        WrapperLoginLog.i(TAG, "onRefreshSuccess sessionId " + requestId  + " type " + type + " account " + accountInfo);
        IVBWrapperRefreshEventListener listener = mListenerReference.get();
        if (listener != null) {
            // The account info from the service is passed through unchanged, and the entry is
            // removed afterwards.
            listener.onRefreshSuccess(requestId, type, mAccountPattern.isMainLoginType(type), accountInfo);
            mLoginProxyListener.removeListener(listener);
        }
    }
}
