/*
 * Bridges the QQOpenLogin singleton to a channel listener. The constructor initialises the
 * singleton with this adapter as its listener, and login starts a login. The three QQOpenLogin
 * callbacks pass unchanged to whatever listener setListener installed, and are dropped while none
 * is set.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.content.Context;

/*
 * QQ关联登录渠道适配器
 */
class QQLoginChannelAdapter implements QQOpenLogin.IQQOpenLoginListener {

    public interface IQQLoginChannelAdapterListener {
        void onQQChannelLoginStart(int loginMode);
        void onQQChannelLoginCancel(int loginMode);
        void onQQChannelLoginFinish(int errorCode, String errorMsg, int loginMode,
                                     QQTokenData tokenData);
    }

    private static final String TAG = "QQLoginChannelAdapter";

    private IQQLoginChannelAdapterListener mListener;

    /**
     * The singleton keeps only one listener, so constructing another adapter sends all later login
     * events to the newest adapter.
     */
    public QQLoginChannelAdapter(Context context, IVBQQLoginConfig config) {
        QQOpenLogin.getInstance().init(context, config, this);
    }

    public void login(Context context, boolean useQrCode) {
        QQOpenLogin.getInstance().login(context, useQrCode);
    }

    @Override
    public void onQQOpenLoginCancel(int loginMode) {
        if (mListener != null) {
            mListener.onQQChannelLoginCancel(loginMode);
        }
    }

    @Override
    public void onQQOpenLoginFinish(int errorCode, String errorMsg, int loginMode,
                                      QQTokenData tokenData) {
        if (mListener != null) {
            mListener.onQQChannelLoginFinish(errorCode, errorMsg, loginMode, tokenData);
        }
    }

    @Override
    public void onQQOpenLoginStart(int loginMode) {
        if (mListener != null) {
            mListener.onQQChannelLoginStart(loginMode);
        }
    }

    public void setListener(IQQLoginChannelAdapterListener listener) {
        mListener = listener;
    }
}
