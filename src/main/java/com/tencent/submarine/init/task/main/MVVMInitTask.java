/*
 * Calls MVVMInitHelper.init during the AppCreate stage on the main looper in the main process,
 * returning true without checking any result.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.business.mvvm.MVVMInitHelper;

public class MVVMInitTask extends InitTask {

    public MVVMInitTask() {
        super(LoadType.AppCreate, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        MVVMInitHelper.init();
        return true;
    }
}
