package com.tencent.qqlive.module.launchtask.boost;

/**
 * 任务流程定义类，任务加速器
 */
public interface ITasksConfigBoost {

    /**
     * 配置 Loader 为 LoadType.AttachBase, Executor为 ThreadStrategy.MainLooper 的任务
     */
    void setupAppAttachBaseMainTasks();

    /**
     * 配置 Loader 为 LoadType.AttachBase, Executor为除了 ThreadStrategy.MainLooper 之外的任务
     */
    void setupAppAttachBaseSubTasks();

    /**
     * 配置 Loader 为 LoadType.AppCreate, Executor为 ThreadStrategy.MainLooper 的任务
     */
    void setupAppCreateMainTasks();

    /**
     * 配置 Loader 为 LoadType.AppCreate, Executor为除了 ThreadStrategy.MainLooper 之外的任务
     */
    void setupAppCreateSubTasks();

    /**
     * 配置 Loader 为 LoadType.AppCreated, Executor为 ThreadStrategy.MainLooper 的任务
     */
    void setupAppCreatedMainTasks();

    /**
     * 配置 Loader 为 LoadType.AppCreated, Executor为除了 ThreadStrategy.MainLooper 之外的任务
     */
    void setupAppCreatedSubTasks();

    /**
     * 配置 Loader 为 LoadType.FirstActivityCreate, Executor为 ThreadStrategy.MainLooper 的任务
     */
    void setupFirstActivityCreateMainTasks();

    /**
     * 配置 Loader 为 LoadType.FirstActivityCreate, Executor为除了 ThreadStrategy.MainLooper 之外的任务
     */
    void setupFirstActivityCreateSubTasks();

    /**
     * 配置 Loader 为 LoadType.FirstActivityResume, Executor为 ThreadStrategy.MainLooper 的任务
     */
    void setupFirstActivityResumeMainTasks();

    /**
     * 配置 Loader 为 LoadType.FirstActivityResume, Executor为除了 ThreadStrategy.MainLooper 之外的任务
     */
    void setupFirstActivityResumeSubTasks();

    /**
     * 配置 Loader 为 LoadType.FirstActivityPaused, Executor为 ThreadStrategy.MainLooper 的任务
     */
    void setupFirstActivityPauseMainTasks();

    /**
     * 配置 Loader 为 LoadType.FirstActivityPaused, Executor为除了 ThreadStrategy.MainLooper 之外的任务
     */
    void setupFirstActivityPauseSubTasks();
}
