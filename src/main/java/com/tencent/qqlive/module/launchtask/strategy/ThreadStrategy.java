package com.tencent.qqlive.module.launchtask.strategy;

/**
 * Description: 任务待执行的线程策略。
 *
 */
public enum ThreadStrategy {
    /**
     * 在主线程执行
     */
    MainLooper,
    /**
     * 在子线程执行
     */
    SubThread;
}
