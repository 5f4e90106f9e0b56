/*
 * Initializes the platform info singleton in every process, on the main looper at the AttachBase
 * stage.
 */
package com.tencent.submarine.init.task.all;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.config.PlatformInfoConfig;

/**
 * 设备信息初始化
 */
public class PlatformInfoInitTask extends InitTask {

    public PlatformInfoInitTask() {
        super(LoadType.AttachBase,
                ThreadStrategy.MainLooper, ProcessStrategy.ALL
        );
    }

    @Override
    public boolean execute() {
        // 手机信息初始化
        PlatformInfoConfig.getInstance().init();
        // Returns true unconditionally once init returns; nothing from init is checked.
        return true;
    }

}
