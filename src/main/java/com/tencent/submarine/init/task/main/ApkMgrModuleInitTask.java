/*
 * Launch task that initialises ApkMgrModule on a worker thread in the main process, scheduled with
 * the AttachBase load type.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.business.apkmanager.ApkMgrModule;

/**
 * APK管理初始化任务
 */
public class ApkMgrModuleInitTask extends InitTask {
    public ApkMgrModuleInitTask() {
        super(LoadType.AttachBase, ThreadStrategy.SubThread, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        // True is returned once init returns; no branch here reports failure.
        ApkMgrModule.init();
        return true;
    }
}
