/*
 * Runs SubmarineLogBusinessHelper.init on a sub-thread at the AppCreated stage in the main
 * process, and reports success regardless of what init does.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.log.SubmarineLogBusinessHelper;

public class LogBusinessInitTask extends InitTask {

    public LogBusinessInitTask() {
        super(LoadType.AppCreated, ThreadStrategy.SubThread, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        SubmarineLogBusinessHelper.init();
        return true;
    }
}
