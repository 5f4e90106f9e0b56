/*
 * Packages the FirstActivityCreate-stage sub-thread setup as a launch task with strategies
 * SubThread and ALL. Its execute() delegates to setupFirstActivityCreateSubTasks on the held
 * config and then returns true.
 */
package com.tencent.qqlive.module.launchtask.boost;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;

/**
 * 首个Activity create子线程初始化任务入口
 */

public class SetupSetupFirstActivityCreateSubInitTask extends InitTask {

    /**
     * Held for the task's whole life and never null-checked, so a null argument fails only once
     * execute() runs.
     */
    private final ITasksConfigBoost mTasksConfigBoost;

    public SetupSetupFirstActivityCreateSubInitTask(ITasksConfigBoost tasksConfigBoost) {
        super(LoadType.FirstActivityCreate, ThreadStrategy.SubThread, ProcessStrategy.ALL);
        this.mTasksConfigBoost = tasksConfigBoost;
    }

    @Override
    public boolean execute() {
        mTasksConfigBoost.setupFirstActivityCreateSubTasks();
        return true;
    }
}
