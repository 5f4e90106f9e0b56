package com.tencent.qqlive.modules.vb.loginservice;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginConstants.VBLoginType;

/**
 * 帐号状态监听
 *
 */
public interface IVBLoginAccountListener {
    /**
     * 正常登录
     *
     * @param loginType 登录方式
     * @param loginAccountInfo 用户信息
     */
    void onAccountLogin(@VBLoginType int loginType, IVBLoginBaseAccountInfo loginAccountInfo);

    /**
     * 有缓存但是过期了,需要重新登录
     *
     * @param loginType 登录方式
     * @param loginAccountInfo 用户信息
     */
    void onAccountOverdue(@VBLoginType int loginType, IVBLoginBaseAccountInfo loginAccountInfo);


    /**
     * 正常登出
     *
     * @param loginType 登录方式
     */
    void onAccountLogout(@VBLoginType int loginType);

    /**
     * token刷新
     *
     * @param loginType 登录方式
     * @param loginAccountInfo 用户信息
     */
    void onAccountRefresh(@VBLoginType int loginType, IVBLoginBaseAccountInfo loginAccountInfo);

    /**
     *账号已被冻结
     *
     * @param loginType 登录方式
     * @param loginAccountInfo 用户信息
     */
    void onAccountFreeze(@VBLoginType int loginType, IVBLoginBaseAccountInfo loginAccountInfo);
}
