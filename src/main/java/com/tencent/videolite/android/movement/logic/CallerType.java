package com.tencent.videolite.android.movement.logic;

/**
 * @Description: 请求调用的时机
 */
public enum CallerType {
    /**
     * MovementBuilder defaults to LifeCycle, and MovementInitHelper.start also sets it explicitly.
     */
    LifeCycle, // android生命周期请求， 暂时使用这个
    Active, // 主动请求
    Push, // Push
    Outter // 其他业务
}
