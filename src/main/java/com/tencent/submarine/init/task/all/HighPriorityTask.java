/*
 * Init task that runs in every process at AttachBase on the main looper. It starts
 * AsyncPreTaskHelper's priority work with the injected context only when launch config allows the
 * launch speeder. Otherwise it does nothing, and it returns true either way.
 */
package com.tencent.submarine.init.task.all;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.init.config.LaunchTaskConfig;
import com.tencent.submarine.init.manager.AsyncPreTaskHelper;

public class HighPriorityTask extends InitTask {

    public HighPriorityTask() {
        super(
            LoadType.AttachBase,
            ThreadStrategy.MainLooper,
            ProcessStrategy.ALL
        );
    }

    @Override
    public boolean execute() {
        if (LaunchTaskConfig.getInstance().allowLaunchSpeeder()) {
            AsyncPreTaskHelper.doPriorityWork(Config.getContext());
        }
        return true;
    }
}
