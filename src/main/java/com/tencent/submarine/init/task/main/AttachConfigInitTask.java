/*
 * Launch task that initialises the AttachConfigInit singleton on the main looper in the main
 * process, scheduled with the AppCreate load type.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.attach.AttachConfigInit;

/**
 * Attach配置初始化任务
 */
public class AttachConfigInitTask extends InitTask {
    public AttachConfigInitTask() {
        super(LoadType.AppCreate, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        // Success is reported once init returns; this task produces no failure result.
        AttachConfigInit.getInstance().init();
        return true;
    }
}
