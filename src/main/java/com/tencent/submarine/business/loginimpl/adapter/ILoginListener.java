/*
 * Declares the callbacks for login, cancellation, logout, account expiry, account freeze and token
 * refresh, each of which receives the account type as a LoginConstants.AccountType integer. Freeze
 * is the only callback whose flag is isQQ rather than a video-user flag, and it also receives an
 * expire time.
 */
package com.tencent.submarine.business.loginimpl.adapter;

public interface ILoginListener {
    /**
     * 登录结束回调
     *
     * @param errCode      错误码
     * @param errMsg       错误信息
     */
    void onLoginFinish(boolean isVideoUer, @LoginConstants.AccountType int type, int errCode, String errMsg);

    /**
     * 用户取消登录回调
     */
    void onLoginCancel(boolean isVideoUser, @LoginConstants.AccountType int type);

    /**
     * 用户退出登录回调
     */
    void onLogoutFinish(boolean isVideoUser, @LoginConstants.AccountType int type);


    /**
     * 账号过期回调
     */
    void onAccountOverdue(boolean isVideoUser, @LoginConstants.AccountType int type);

    /**
     * 账号被冻结
     */
    void onAccountFreeze(boolean isQQ, @LoginConstants.AccountType int type, long expireTime);

    /**
     * 刷新Token完成回调
     */
    void onRefreshFinish(boolean isVideoUser, @LoginConstants.AccountType int type, int errCode);
}
