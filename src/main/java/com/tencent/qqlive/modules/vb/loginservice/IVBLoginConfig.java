package com.tencent.qqlive.modules.vb.loginservice;

import androidx.annotation.NonNull;

/**
 * 登录模块配置
 *
 */
public interface IVBLoginConfig {

    /**
     * 获取 QQ 登录配置
     */
    IVBQQLoginConfig getQQLoginConfig();

    /**
     * 获取 WX 登录配置
     */
    IVBWXLoginConfig getWXLoginConfig();

    /**
     * 获取过期账号刷新策略
     */
    @NonNull
    IVBLoginRefreshSchedule getRefreshSchedule();

    /**
     * 是否使用 VideoServerToken 进行登录
     */
    boolean isUseVideoServerToken();

    /**
     * 是否使用快速登录
     */
    boolean isUseQuickLogin();

    /**
     * 是否使用QUIC
     */
    boolean isUseQUIC();

    /**
     * 返回埋点上报接口
     */
    IVBLoginReport getLoginReport();

}
