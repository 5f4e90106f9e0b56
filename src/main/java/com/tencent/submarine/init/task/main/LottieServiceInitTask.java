/*
 * Passes the application context to LottieTaskConfigImpl.init during AppCreate on the main looper
 * in the main process; execute reports success unconditionally.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.init.config.LottieTaskConfigImpl;

public class LottieServiceInitTask extends InitTask {


    public LottieServiceInitTask() {
        super(LoadType.AppCreate, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        LottieTaskConfigImpl.init(BasicApplication.getAppContext());
        return true;
    }
}
