/*
 * Wires login into the app. init registers a WeChat entry handler that forwards SendAuth responses
 * to LoginAdapter and hands the LoginApi to LoginServer. It can also subscribe static listeners
 * that call LoginServer.get().refreshLogin() when the app returns to the foreground or the network
 * connects or changes. The foreground listener shares the static isFirstSwitchFront flag, so the
 * first return to the foreground does not trigger a refresh. init should run before these
 * listeners fire, since they rely on LoginServer.get().
 */
package com.tencent.submarine.business.loginimpl.init;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.qqlive.utils.AppSwitchObserver;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.adapter.LoginAdapter;
import com.tencent.submarine.business.loginimpl.interfaces.LoginApi;
import com.tencent.submarine.wxapi.WXEntryHandlerManager;
import com.tencent.videolite.android.wxapi.WXEntryActivity;

class LoginModule {
    private static final String TAG = "LoginModule";

    /**
     * 第一次切回前台
     */
    private static boolean isFirstSwitchFront = true;

    /**
     * app切换前后台回调监听
     */
    private static AppSwitchObserver.IFrontBackgroundSwitchListener appSwitchListener = new AppSwitchObserver.IFrontBackgroundSwitchListener() {
        @Override
        public void onSwitchBackground() {
            QQLiveLog.i(TAG, "onSwitchBackground");
        }

        @Override
        public void onSwitchFront() {
            QQLiveLog.i(TAG, "onSwitchFront");
            // The first foreground switch only clears the flag, and every later one refreshes: the
            // first switch gives no refresh, and the second gives one.
            if (!LoginModule.isFirstSwitchFront()) {
                LoginServer.get().refreshLogin();
            }
            LoginModule.setFirstSwitchFront(false);
        }
    };

    /**
     * 网络全程监听
     */
    private static NetworkMonitor.ConnectivityChangeListener mConnectivityChangeListener = new NetworkMonitor.ConnectivityChangeListener() {
        @Override
        public void onConnected(APN apn) {
            // Regaining a connection or switching network type refreshes login, while losing the
            // connection does nothing.
            LoginServer.get().refreshLogin();
        }

        @Override
        public void onDisconnected(APN apn) {
        }

        @Override
        public void onConnectivityChanged(APN oldAPN, APN newAPN) {
            LoginServer.get().refreshLogin();
        }
    };

    public LoginModule() {
    }

    public static void init(LoginApi loginApi, boolean needListener) {
        WXEntryHandlerManager.get().addHandler((baseResp, activity, intent) -> {
            if (baseResp instanceof SendAuth.Resp) {
                QQLiveLog.i(TAG, "entry onResp login handled");
                //微信登录分步回调，LoginImpl解析数据，透出去
                LoginAdapter.getInstance().handleWXIntent(activity, intent);
            }
        });
        LoginServer.set(loginApi);

        // With needListener false, the WeChat handler and LoginApi are still installed, but no
        // automatic refreshes ever happen.
        if (!needListener) {
            return;
        }
        AppSwitchObserver.register(appSwitchListener);
        NetworkMonitor.getInstance().register(mConnectivityChangeListener);
    }

    public static boolean isFirstSwitchFront() {
        return isFirstSwitchFront;
    }

    public static void setFirstSwitchFront(boolean firstSwitchFront) {
        isFirstSwitchFront = firstSwitchFront;
    }
}
