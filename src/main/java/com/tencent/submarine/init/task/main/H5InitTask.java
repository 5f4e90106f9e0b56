/*
 * Runs H5Helper.init at the AppCreate stage on the main looper in the main process; execute always
 * returns true, so the task reports success.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.webview.H5Helper;

public class H5InitTask extends InitTask {
    public H5InitTask() {
        super(LoadType.AppCreate, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        H5Helper.init();
        return true;
    }
}
