/*
 * Init task that sets up business proxies on the main looper during AttachBase, in the main
 * process and in all three secondary process kinds from ProcessStrategyImpl.
 */
package com.tencent.submarine.init.task.all;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.basicapi.helper.ProcHelper;
import com.tencent.submarine.init.strategy.ProcessStrategyImpl;
import com.tencent.submarine.proxy.BusinessProxyHelper;

public class BusinessProxyInitTask extends InitTask {

    public BusinessProxyInitTask() {
        super(LoadType.AttachBase,
                ThreadStrategy.MainLooper,
                ProcessStrategy.MAIN, ProcessStrategyImpl.SERVICES, ProcessStrategyImpl.MINI_GAME, ProcessStrategyImpl.XG_VIP_SERVICE
        );
    }

    @Override
    public boolean execute() {
        // Service and mini processes first get the service-process setup. Every process then
        // reaches the common init below, so the service-specific step always comes first.
        if (ProcHelper.isServiceProcess() || ProcHelper.isMiniProcess()) {
            BusinessProxyHelper.initInServiceProc();
        }
        BusinessProxyHelper.init();
        return true;
    }
}
