/*
 * Supplies the retry count and retry interval for each refresh type, plus how early to refresh.
 */
package com.tencent.qqlive.modules.vb.loginservice;

/**
 * 登录账户过期后刷新的策略
 *
 */
public interface IVBLoginRefreshSchedule {
    /**
     * 刷新的次数
     */
    int refreshRetryCount(int refreshType);

    /**
     * 获取刷新失败时的重试时间间隔
     */
    int refreshRetryIntervalMs(int refreshType);

    int aheadRefreshMs();
}
