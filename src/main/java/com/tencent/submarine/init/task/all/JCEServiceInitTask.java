/*
 * Init task that runs JCEServiceConfigImpl.init in every process at AttachBase on the main looper,
 * always returning true and doing no other work.
 */
package com.tencent.submarine.init.task.all;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.init.config.JCEServiceConfigImpl;

public class JCEServiceInitTask extends InitTask {

    public JCEServiceInitTask() {
        super(
            LoadType.AttachBase,
            ThreadStrategy.MainLooper,
            ProcessStrategy.ALL
        );
    }

    @Override
    public boolean execute() {
        JCEServiceConfigImpl.init();
        return true;
    }
}
