package com.tencent.qqlive.modules.vb.loginservice;

/**
 * 上报相关的接口
 */
public interface IVBLoginReport {
    /**
     * 实时进行上报
     *
     * @param eventName 事件名称
     * @param extraInfo 额外参数
     */
    void reportUserEvent(String eventName, String... extraInfo);
}
