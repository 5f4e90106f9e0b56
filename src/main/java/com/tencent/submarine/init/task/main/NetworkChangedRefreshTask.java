/*
 * Launch task that calls NetworkManager.init with the injected Config context at AttachBase, on
 * the main looper, in the MAIN process, and always returns true.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.basicapi.net.NetworkManager;
import com.tencent.submarine.basic.injector.Config;

public class NetworkChangedRefreshTask extends InitTask {

    public NetworkChangedRefreshTask() {
        super(LoadType.AttachBase, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        // The context comes from Config, as in PMonitorTask, which uses the same AttachBase stage.
        NetworkManager.init(Config.getContext());
        return true;
    }
}
