/*
 * Launch task that, on a worker thread in the main process after the application is created,
 * starts AOT profile watching with the application context, but only when the launch-task config
 * allows the launch speeder.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.AotTriggerKit;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.init.config.LaunchTaskConfig;

/**
 * 调用aot工具，提升应用启动速度
 */
public class AotOptTask extends InitTask {

    public AotOptTask() {
        super(LoadType.AppCreated, ThreadStrategy.SubThread, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        // When the config switch is off, nothing is triggered, yet the task still returns true, so
        // a disabled speeder is not reported as a failed task.
        if (LaunchTaskConfig.getInstance().allowLaunchSpeeder()) {
            AotTriggerKit.watchProfile(BasicApplication.getAppContext());
        }
        return true;
    }

}
