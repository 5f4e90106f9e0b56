/*
 * Callback contract for login, logout and login-cancel results, each with a success flag and error
 * code; hosts receive one through IVBTeenGuardianMgr.register.
 */
package com.tencent.qqlive.modules.vb.teenguardian.export;

public interface IVBLoginManagerListener {
    /**
     * 登录回调
     */
    public void onLoginFinish(boolean isLogin, int loginType, int errorCode, String openId);
    /**
     * 登出回调
     */
    public void onLogoutFinish(boolean isLogout, int loginType, int errorCode);


    /**
     * 取消登录回调
     */
    public void onLoginCancel(boolean isLogin, int errorCode);
}
