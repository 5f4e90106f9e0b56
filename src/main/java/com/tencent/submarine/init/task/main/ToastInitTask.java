/*
 * Initializes the toast module on the main looper of the main process, once the first activity is
 * created rather than at attach time. execute always reports success.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.config.ToastModuleConfig;

/**
 * Toast组件初始化
 */
public class ToastInitTask extends InitTask {
    public ToastInitTask() {
        super(LoadType.FirstActivityCreate, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute(){
        //初始化Toast模块
        ToastModuleConfig.init();
        return true;
    }
}
