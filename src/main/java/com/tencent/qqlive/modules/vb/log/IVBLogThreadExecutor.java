/*
 * Single hook that runs the module's IO runnables on whatever thread the host chooses.
 */
package com.tencent.qqlive.modules.vb.log;

/**
 * 执行日志模块的IO任务
 */
public interface IVBLogThreadExecutor {
    void execIOTask(Runnable runnable);
}
