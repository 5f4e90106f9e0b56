/*
 * Calls LifeCycleHelper.init at the AttachBase stage on the main looper in the main process and
 * always returns true.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.lifecycle.LifeCycleHelper;

public class LifeCycleInitTask extends InitTask {

    public LifeCycleInitTask() {
        super(LoadType.AttachBase, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        LifeCycleHelper.init();
        return true;
    }
}
