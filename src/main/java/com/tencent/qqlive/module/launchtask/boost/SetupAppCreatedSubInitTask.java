/*
 * Launch task for the AppCreated stage, with thread strategy SubThread and process strategy ALL.
 * Its execute() forwards to setupAppCreatedSubTasks on the config passed to the constructor.
 */
package com.tencent.qqlive.module.launchtask.boost;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;

/**
 * Application create后子线程空闲初始化任务入口
 */

public class SetupAppCreatedSubInitTask extends InitTask {

    private final ITasksConfigBoost mTasksConfigBoost;

    public SetupAppCreatedSubInitTask(ITasksConfigBoost tasksConfigBoost) {
        super(LoadType.AppCreated, ThreadStrategy.SubThread, ProcessStrategy.ALL);
        this.mTasksConfigBoost = tasksConfigBoost;
    }

    @Override
    public boolean execute() {
        mTasksConfigBoost.setupAppCreatedSubTasks();
        // Returns true whatever the config did; exceptions from the setup call are not caught.
        return true;
    }
}
