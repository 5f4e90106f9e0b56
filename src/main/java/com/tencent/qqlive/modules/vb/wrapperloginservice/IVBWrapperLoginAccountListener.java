/*
 * Callbacks for account changes, each carrying the login type and an elector flag; login, refresh,
 * overdue and freeze also pass the account info, while onDaemonReady takes no arguments.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

/**
 * IVBWrapperLoginAccountListener用于监听账号的相关变化（登录、刷新、过期、注销）
 */
public interface IVBWrapperLoginAccountListener {
    /**
     * 账号登录
     *
     * @param loginType    登录类型
     * @param bElector     选举状态
     * @param accountInfo  账号信息
     */
    void onAccountLogin(int loginType, boolean bElector, IVBLoginBaseAccountInfo accountInfo);

    /**
     * Logout carries only the login type and the elector flag, with no account info.
     */
    void onAccountLogout(int loginType, boolean bElector);

    /**
     * 账号刷新
     */
    void onAccountRefresh(int loginType, boolean bElector, IVBLoginBaseAccountInfo accountInfo);

    /**
     * 账号过期
     */
    void onAccountOverdue(int loginType, boolean bElector, IVBLoginBaseAccountInfo accountInfo);

    void onAccountFreeze(int loginType, boolean bElector, IVBLoginBaseAccountInfo accountInfo);

    void onDaemonReady();
}
