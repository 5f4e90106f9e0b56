/*
 * Listener for login-state changes and for the results of login, renew, verify and switch
 * operations, each result reported with the login type, a success flag and the affected account.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import com.tencent.qqlive.modules.vb.loginservice.IVBAccountInfo;

public interface LoginStateCallback {
    void onLoginStateChanged(int loginType, boolean isLogin);

    // 登录结果
    void onAccountLoginResult(int loginType, boolean isLogin, IVBAccountInfo account);

    void onAccountRenewResult(int loginType, boolean isRenew, IVBAccountInfo account);

    void onAccountVerifyResult(int loginType, boolean isVerifyPass, IVBAccountInfo account);

    void onAccountSwitchResult(int loginType, boolean isSwitch, IVBAccountInfo account);
}
