package com.tencent.qqlive.bridge.info.login.simplelogin;

/**
 * Login state changes of the host app.
 */
public interface IQAdSimpleLoginListener {
    void onLoginSuccess();

    void onLoginCancel();

    void onLogout();

    void onLoginRefresh();
}
