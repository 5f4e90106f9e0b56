/*
 * Adds four QQ-prefixed getters to IVBAccountInfo: access token, open id, expire time and auth
 * code.
 */
package com.tencent.qqlive.modules.vb.loginservice;

public interface IVBQQAccountInfo extends IVBAccountInfo {
    String getQQAccessToken();
    String getQQOpenId();
    long getQQExpireTime();
    String getQQAuthCode();
}
