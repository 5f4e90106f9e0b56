/*
 * Small working replacement for the task queue SDK (com.tencent.qqlive.taskqueuev2), which the tree
 * does not hold: the members its callers use, written from those callers.
 */
package com.tencent.qqlive.taskqueuev2.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The queues TaskQueueV2.initialize sets up.
 */
public class TaskQueueV2Configs {
    final List<TaskQueueConfig> mQueueConfigs = new ArrayList<>();

    public TaskQueueV2Configs addTaskQueue(TaskQueueConfig config) {
        mQueueConfigs.add(config);
        return this;
    }

    public List<TaskQueueConfig> getTaskQueueConfigs() {
        return mQueueConfigs;
    }
}
