package com.tencent.qqlive.modules.vb.loginservice;

/**
 * QQ 的登录配置
 *
 */
public interface IVBQQLoginConfig extends IAppLoginConfig {

    /**
     * 获取 QQ 的唯一 ID
     */
    long getAppID();

    /**
     * 获取 QQ 的 Scope
     */
    String getScope();

    /**
     * 获取 QQ 的 Authorities
     */
    String getAuthorities();

    /**
     * 是否使用服务端获取Token
     */
    boolean isServerSide();
}
