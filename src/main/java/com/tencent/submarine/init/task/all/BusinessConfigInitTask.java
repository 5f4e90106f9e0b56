/*
 * Init task that runs BusinessConfigHelp.init on the main looper during AttachBase and always
 * returns true.
 */
package com.tencent.submarine.init.task.all;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.config.BusinessConfigHelp;
import com.tencent.submarine.init.strategy.ProcessStrategyImpl;

public class BusinessConfigInitTask extends InitTask {

    public BusinessConfigInitTask() {
        // Runs in the main, :services and mini-game processes; unlike BusinessProxyInitTask, it
        // leaves out the :xg_vip_service process.
        super(LoadType.AttachBase,
                ThreadStrategy.MainLooper,
                ProcessStrategy.MAIN, ProcessStrategyImpl.SERVICES, ProcessStrategyImpl.MINI_GAME
        );
    }

    @Override
    public boolean execute() {
        BusinessConfigHelp.init();
        return true;
    }
}
