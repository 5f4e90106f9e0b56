/*
 * Initializes remote config in the main process, on the main looper at AttachBase, then runs the
 * tab-dependent task.
 */
package com.tencent.submarine.init.task.all;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.init.task.main.DependTabInitTask;
import com.tencent.submarine.remoteconfig.RemoteConfigHelper;

/**
 * RemoteConfig 初始化，之后执行依赖 Tab 配置的初始化
 */
public class RemoteConfigInitTask extends InitTask {

    public RemoteConfigInitTask() {
        super(LoadType.AttachBase,
                ThreadStrategy.MainLooper, ProcessStrategy.MAIN
        );
    }

    @Override
    public boolean execute() {
        RemoteConfigHelper.init();
        // DependTabInitTask.execute is called directly, after RemoteConfigHelper.init returns and
        // on the same thread. That task's own scheduling settings are therefore not applied here.
        new DependTabInitTask().execute();
        return true;
    }

}
