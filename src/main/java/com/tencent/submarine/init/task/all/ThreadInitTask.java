/*
 * Initializes the thread helper in every process, on the main looper at the AttachBase stage.
 */
package com.tencent.submarine.init.task.all;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.thread.SubmarineThreadHelper;

/**
 * Thread 初始化
 */
public class ThreadInitTask  extends InitTask {
    public ThreadInitTask() {
        super(LoadType.AttachBase,
                ThreadStrategy.MainLooper, ProcessStrategy.ALL
        );
    }

    @Override
    public boolean execute() {
        // The task reports success as soon as SubmarineThreadHelper.init returns.
        SubmarineThreadHelper.init();
        return true;
    }
}
