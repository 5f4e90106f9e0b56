/*
 * Launch task that initialises ActivityInjectHelper on the main looper in the main process,
 * scheduled with the AttachBase load type.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.ui.ActivityInjectHelper;

/**
 * 初始化ActivityInject任务
 */
public class ActivityInjectInitTask extends InitTask {
    public ActivityInjectInitTask() {
        super(LoadType.AttachBase, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        // There is no failure branch: true is returned as soon as init returns.
        ActivityInjectHelper.init();
        return true;
    }
}
