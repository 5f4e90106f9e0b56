package com.tencent.qqlive.module.launchtask.strategy;

/**
 * Description: 任务待执行的宿主进程策略。
 *
 */
public interface IProcessStrategy {

    /**
     * 是否可执行
     *
     * @param processName 进程名称(不包含包名)
     * @return true， 可执行
     *
     */
    boolean isRun(String processName);
}
