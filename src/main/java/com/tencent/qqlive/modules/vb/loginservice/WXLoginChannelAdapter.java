/*
 * Joins the WeChat app-switch and QR-code handlers to one channel listener. Each handler is
 * created on first use from the config's app id and scope, takes this adapter as its listener and
 * is reused after that. App-switch events keep the handler's request id 0. QR-code start, finish
 * and cancel are sent through the same fast-login methods with request id 1. QR image and scan
 * events go straight to the listener.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.content.Context;
import android.content.Intent;

class WXLoginChannelAdapter implements WXFastLogin.IWXFastLoginListener,
        WXQRCodeLogin.IWXQRCodeLoginListener {
    private static final String TAG = "WXLoginChannelAdapter";
    public interface IWXLoginChannelAdapterListener {
        void onWXChannelLoginStart(int requestId);

        void onWXChannelLoginFinish(int requestId, int errCode, String errMsg, String wxCode);

        void onWXChannelLoginCancel(int requestId);

        void onWXChannelGetQRCode(String path, byte[] url);

        void onWXChannelQRCodeScanned();
    }
    /**
     * Both handlers are null until the first loginFast or loginQrCode call.
     */
    private WXFastLogin mFastHandler;
    private WXQRCodeLogin mQRCodeHandler;

    private IWXLoginChannelAdapterListener mListener;

    private IVBWXLoginConfig mLoginConfig;

    public WXLoginChannelAdapter(IVBWXLoginConfig loginConfig) {
        mLoginConfig = loginConfig;
    }

    /**
     * Intents are dropped until loginFast has created the fast handler.
     */
    public void handleIntent(Context context, Intent intent) {
        if (mFastHandler != null) {
            mFastHandler.handleIntent(context, intent);
        }
    }

    public void loginFast(Context context) {
        LoginLog.i(TAG, "wx WXFastLogin");
        // With a null config no handler is created, so the call does nothing and no event fires.
        if (mFastHandler == null && mLoginConfig != null) {
            mFastHandler = new WXFastLogin(mLoginConfig.getAppID(), mLoginConfig.getScope());
            mFastHandler.setListener(this);
        }
        if (mFastHandler != null) {
            mFastHandler.login(context);
        }
    }

    public void loginQrCode(String sdkTicket) {
        LoginLog.i(TAG, "loginQrCode, has ticket:" + (sdkTicket != null));
        if (mQRCodeHandler == null) {
            // The handler is kept, so each new ticket restarts auth on the same WXQRCodeLogin.
            mQRCodeHandler = new WXQRCodeLogin(mLoginConfig.getAppID(), mLoginConfig.getScope());
            mQRCodeHandler.setListener(this);
        }
        mQRCodeHandler.login(sdkTicket);
    }

    @Override
    public void onWXFastLoginCancel(int requestId) {
        if (mListener != null) {
            mListener.onWXChannelLoginCancel(requestId);
        }
    }

    @Override
    public void onWXFastLoginFinish(int requestId, int errCode, String errMsg, String wxCode) {
        if (mListener != null) {
            mListener.onWXChannelLoginFinish(requestId, errCode, errMsg, wxCode);
        }
    }

    @Override
    public void onWXFastLoginStart(int requestId) {
        if (mListener != null) {
            mListener.onWXChannelLoginStart(requestId);
        }
    }

    @Override
    public void onWXQRCodeLoginCancel() {
        // Request id 1 marks QR-code events, so listeners can tell them from app-switch events,
        // which carry 0.
        onWXFastLoginCancel(1);
    }

    @Override
    public void onWXQRCodeLoginFinish(int errCode, String errMsg, String wxCode) {
        onWXFastLoginFinish(1, errCode, errMsg, wxCode);
    }

    @Override
    public void onWXQRCodeLoginGetQRCode(String wxOpenId, byte[] qrCodeUrl) {
        if (mListener != null) {
            mListener.onWXChannelGetQRCode(wxOpenId, qrCodeUrl);
        }
    }

    @Override
    public void onWXQRCodeLoginScanned() {
        if (mListener != null) {
            mListener.onWXChannelQRCodeScanned();
        }
    }

    @Override
    public void onWXQRCodeLoginStart() {
        onWXFastLoginStart(1);
    }

    /**
     * Events that arrive while no listener is set are dropped.
     */
    public void setListener(IWXLoginChannelAdapterListener listener) {
        mListener = listener;
    }
}
