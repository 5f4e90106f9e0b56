package com.tencent.qqlive.modules.vb.loginservice;

/**
 * 微信的登录配置
 *
 */
public interface IVBWXLoginConfig extends IAppLoginConfig {

    /**
     * 获取微信的唯一 ID
     */
    String getAppID();

    /**
     * 获取微信的 Scope
     */
    String getScope();

}
