/*
 * Launch task that, at FirstActivityResume on the main looper in the MAIN process, calls
 * initUserIdAndQimei on the PMonitorHelper singleton and always reports success.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.privacy.PMonitorHelper;

public class PMonitorHelperTask extends InitTask {

    public PMonitorHelperTask() {
        super(LoadType.FirstActivityResume, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        PMonitorHelper.INSTANCE.initUserIdAndQimei();
        return true;
    }

}
