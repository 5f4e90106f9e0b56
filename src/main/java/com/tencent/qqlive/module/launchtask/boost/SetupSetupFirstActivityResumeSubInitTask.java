/*
 * Launch task bound to LoadType.FirstActivityResume, with thread strategy SubThread and process
 * strategy ALL. Its execute() forwards to setupFirstActivityResumeSubTasks on the config and
 * reports true.
 */
package com.tencent.qqlive.module.launchtask.boost;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;

/**
 * 首个Activity resume子线程初始化任务入口
 */

public class SetupSetupFirstActivityResumeSubInitTask extends InitTask {

    /**
     * Not null-checked; a null config only surfaces as an exception when execute() runs.
     */
    private final ITasksConfigBoost mTasksConfigBoost;

    public SetupSetupFirstActivityResumeSubInitTask(ITasksConfigBoost tasksConfigBoost) {
        super(LoadType.FirstActivityResume, ThreadStrategy.SubThread, ProcessStrategy.ALL);
        this.mTasksConfigBoost = tasksConfigBoost;
    }

    @Override
    public boolean execute() {
        mTasksConfigBoost.setupFirstActivityResumeSubTasks();
        return true;
    }
}
