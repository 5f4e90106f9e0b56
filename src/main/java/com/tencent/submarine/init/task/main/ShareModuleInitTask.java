/*
 * Main-process launch task run on a sub thread once the application is created. It initializes
 * ShareModule with the app context and always returns true.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.business.share.ShareModule;

public class ShareModuleInitTask extends InitTask {
    public ShareModuleInitTask() {
        super(LoadType.AppCreated, ThreadStrategy.SubThread, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        ShareModule.initModule(BasicApplication.getAppContext());
        return true;
    }
}
