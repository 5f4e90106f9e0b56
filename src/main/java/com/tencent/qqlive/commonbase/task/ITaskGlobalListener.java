package com.tencent.qqlive.commonbase.task;

import androidx.annotation.NonNull;

import com.tencent.qqlive.taskqueuev2.config.TaskQueueV2Configs;

/**
 * 全局设置Task相关参数
 */
public interface ITaskGlobalListener {
    /**
     * 设置任务队列相关的参数配置
     */
    @NonNull
    TaskQueueV2Configs getTaskQueueConfig();
}
