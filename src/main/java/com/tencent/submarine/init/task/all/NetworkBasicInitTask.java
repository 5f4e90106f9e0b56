/*
 * Runs the network module's init in every process, on the main looper at the AttachBase stage.
 */
package com.tencent.submarine.init.task.all;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.network.NetworkInitTask;

public class NetworkBasicInitTask extends InitTask {

    public NetworkBasicInitTask() {
        super(LoadType.AttachBase,
                ThreadStrategy.MainLooper, ProcessStrategy.ALL
        );
    }

    @Override
    public boolean execute() {
        NetworkInitTask.init();
        // Success is reported as soon as NetworkInitTask.init returns; only a thrown exception
        // would stop it.
        return true;
    }

}
