/*
 * Process strategies for secondary app processes, with each constant deferring to a
 * ProcessStrategyUtil matcher on the current process name.
 */
package com.tencent.submarine.init.strategy;

import com.tencent.qqlive.module.launchtask.strategy.IProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategyUtil;

public enum ProcessStrategyImpl implements IProcessStrategy {
    SERVICES,
    XG_VIP_SERVICE,
    MINI_GAME,
    ;

    // :services
    private static final IProcessStrategy SERVICES_STRATEGY = ProcessStrategyUtil.eq(":services");
    private static final IProcessStrategy XG_VIP_SERVICE_STRATEGY = ProcessStrategyUtil.eq(":xg_vip_service");
    /**
     * Built with ProcessStrategyUtil.start, where the two strategies above use eq.
     */
    private static final IProcessStrategy MINI_GAME_STRATEGY = ProcessStrategyUtil.start(":mini");


    @Override
    public boolean isRun(String currentProc) {
        // Each constant delegates to its own static matcher. The default branch returns false and
        // is reached only by a constant added without a case here.
        switch (this) {
            case SERVICES:
                return SERVICES_STRATEGY.isRun(currentProc);
            case XG_VIP_SERVICE:
                return XG_VIP_SERVICE_STRATEGY.isRun(currentProc);
            case MINI_GAME:
                return MINI_GAME_STRATEGY.isRun(currentProc);
            default:
                return false;
        }
    }
}
