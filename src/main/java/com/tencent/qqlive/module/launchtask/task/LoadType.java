package com.tencent.qqlive.module.launchtask.task;

/**
 * Description: 初始化启动的业务类型。
 *
 */
public enum  LoadType {
    /**
     * attachBaseContext启动场景
     * 注意：初始化任务量尽量要小
     */
    AttachBase,
    /**
     * Application.onCreate之前的场景
     * 注意：不要执行太重的任务，不要做IO操作
     */
    AppCreate,
    /**
     * 首帧之前，如果Application.onCreate函数之后有非常重要的逻辑，可以放在这里
     */
    AppCreated,
    /**
     * 首个Activity创建之前执行
     */
    FirstActivityCreate,
    /**
     * 首个Activity被resume之后执行
     */
    FirstActivityResume,
    /**
     * 首个Activity被pause之后执行
     */
    FirstActivityPaused,
    /**
     * 首页稳定前执行，Dialog后台弹出之前执行
     */
    IdleHigh,
    /**
     * 中等级别的Idle，建议离开首页后再执行的逻辑放在这里
     */
    IdleMiddle,
    /**
     * 低等级的Idle，尽量放在这里执行
     */
    IdleLow,
    /**
     * 非阻塞的预加载， 不要执行太重的任务
     */
    @Deprecated
    Preload,
    /**
     * 当前task并不会执行
     */
    None;

}
