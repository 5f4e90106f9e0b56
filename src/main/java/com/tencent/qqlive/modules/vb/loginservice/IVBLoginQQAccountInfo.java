package com.tencent.qqlive.modules.vb.loginservice;

/**
 * 从 QQ 获取的信息
 *
 */
public interface IVBLoginQQAccountInfo extends IVBLoginBaseAccountInfo {

    /**
     * 获取 QQ 登录返回的 QQAuthCode
     */
    String getQQAuthCode();

    /**
     * 获取 QQ 登录返回的 QQAccessToken
     */
    String getQQAccessToken();

    /**
     * 获取 QQ 登录返回的用户 OpenId
     */
    String getQQOpenId();

    /**
     * 获取 QQ 返回的 Token 有效期
     */
    long getQQExpireTime();

}
