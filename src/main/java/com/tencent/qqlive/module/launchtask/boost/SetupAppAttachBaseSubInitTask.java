/*
 * Registers the AttachBase-stage sub-thread setup as a launch task with thread strategy SubThread
 * and process strategy ALL. Running it calls setupAppAttachBaseSubTasks on the supplied config.
 */
package com.tencent.qqlive.module.launchtask.boost;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;

/**
 * attachBaseContext 流程子线程初始化任务入口
 */

public class SetupAppAttachBaseSubInitTask extends InitTask {
    private final ITasksConfigBoost mTasksConfigBoost;

    public SetupAppAttachBaseSubInitTask(ITasksConfigBoost tasksConfigBoost) {
        super(LoadType.AttachBase, ThreadStrategy.SubThread, ProcessStrategy.ALL);
        this.mTasksConfigBoost = tasksConfigBoost;
    }

    @Override
    public boolean execute() {
        mTasksConfigBoost.setupAppAttachBaseSubTasks();
        // Reports true unconditionally; anything thrown by the config propagates out of execute().
        return true;
    }
}
