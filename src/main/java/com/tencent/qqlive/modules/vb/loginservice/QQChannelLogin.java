/*
 * Adapts the QQOpenLogin singleton's callbacks to a QQChannelLoginCallback. The constructor
 * initialises the singleton with this object as its callback. login forwards to the singleton,
 * while onStart, onFinish and onCancel2 relay to the listener.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.content.Context;

class QQChannelLogin implements QQOpenLogin.QQLoginCallback {

    /**
     * Stays null until setListener is called; each callback checks it, so events arriving earlier
     * are dropped.
     */
    private QQChannelLoginCallback listener;

    public interface QQChannelLoginCallback {
        void onQQChannelLoginStart();

        void onQQChannelLoginFinish(int errCode, String errMsg, QQLoginResult data);

        void onQQChannelLoginCancel();
    }

    public QQChannelLogin(Context context, IVBQQLoginConfig config) {
        QQOpenLogin.getInstance().init(context, config, this);
    }

    public void setListener(QQChannelLoginCallback listener) {
        this.listener = listener;
    }

    public void login(Context context, boolean useQrCode) {
        QQOpenLogin.getInstance().login(context, useQrCode);
    }

    @Override
    public void onStart() {
        if (listener != null) {
            listener.onQQChannelLoginStart();
        }
    }

    @Override
    public void onFinish(int errCode, String errMsg, QQLoginResult data) {
        if (listener != null) {
            listener.onQQChannelLoginFinish(errCode, errMsg, data);
        }
    }

    @Override
    public void onCancel2() {
        if (listener != null) {
            listener.onQQChannelLoginCancel();
        }
    }
}
