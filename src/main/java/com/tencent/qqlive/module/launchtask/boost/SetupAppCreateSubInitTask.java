/*
 * Turns the AppCreate-stage sub-thread setup into a launch task with thread strategy SubThread and
 * process strategy ALL. Its execute() hands off to setupAppCreateSubTasks on the config.
 */
package com.tencent.qqlive.module.launchtask.boost;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;

/**
 * Application create后子线程初始化任务入口
 */

public class SetupAppCreateSubInitTask extends InitTask {

    /**
     * The config is not null-checked here, so a null argument only fails when execute() runs.
     */
    private final ITasksConfigBoost mTasksConfigBoost;

    public SetupAppCreateSubInitTask(ITasksConfigBoost tasksConfigBoost) {
        super(LoadType.AppCreate, ThreadStrategy.SubThread, ProcessStrategy.ALL);
        this.mTasksConfigBoost = tasksConfigBoost;
    }

    @Override
    public boolean execute() {
        mTasksConfigBoost.setupAppCreateSubTasks();
        return true;
    }
}
